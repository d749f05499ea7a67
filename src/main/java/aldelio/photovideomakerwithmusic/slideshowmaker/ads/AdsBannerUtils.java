/*
 * Puts one standard-size AdMob banner into a container and reports the result through
 * AdsInterface. callAdMobBanner first checks the off switch. It then builds an AdView with the
 * unit id, attaches the listener and swaps the view into the container. Only after that does it
 * start the load, using the request from ConsentSDK.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads a banner into a screen's ad container. An id of "11" means the slot is off.
 */
public class AdsBannerUtils {

    private static final String TAG = "AdsBannerUtils";
    /**
     * This context is used only to build the ad request; the AdView itself is created on the
     * activity.
     */
    Context context;

    public AdsBannerUtils(Context context) {
        this.context = context;
    }

    /**
     * Puts a banner for id into container and loads it: nextActivity() when it has loaded,
     * loadToFail() when the slot is off or the load fails.
     */
    public void callAdMobBanner(FrameLayout container, String id, Activity activity, AdsInterface adsInterface) {
        if ("11".equals(id)) {
            adsInterface.loadToFail();
            return;
        }
        // With the slot on, this is the only path: there is no preloaded banner.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(id);
        adView.setAdSize(AdSize.BANNER);
        // The listener is set before loadAd so that neither outcome can be missed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsInterface.nextActivity();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                adsInterface.loadToFail();
            }
        });
        // Clearing the container first leaves at most one banner in it, even when this is called
        // again for the same screen.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(ConsentSDK.getAdRequest(context));
    }

    /**
     * nextActivity() when the banner has loaded, loadToFail() when there is none.
     */
    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }
}
