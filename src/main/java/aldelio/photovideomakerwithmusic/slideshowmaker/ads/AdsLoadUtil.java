/*
 * Decides where the interstitial comes from and then shows it. callAdMobAds takes the ad waiting
 * in AdsPreloadUtils.interstitialAd when there is one. Otherwise it passes to callAdMobAdsSplash,
 * which loads an ad on demand. Both paths end in show, which registers the close and show-failure
 * callbacks and then displays the ad over the given activity. The waiting slot is a static field,
 * so the first screen to call takes the preloaded ad.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows a fullscreen (interstitial) ad before the caller moves on. An id of "11" means the slot
 * is switched off. The caller always hears back once: nextActivity() after the ad is closed,
 * loadToFail() when there is no ad to show.
 */
public class AdsLoadUtil {

    private static final String TAG = "AdsLoadUtil";
    /**
     * This context is used for loading and for the ad request; showing uses the activity passed in
     * each call.
     */
    Context context;

    public AdsLoadUtil(Context context) {
        this.context = context;
    }

    /**
     * Uses the interstitial preloaded by AdsPreloadUtils when there is one, otherwise loads one
     * for id.
     */
    public void callAdMobAds(String id, Activity activity, FullscreenAds fullscreenAds) {
        if ("11".equals(id)) {
            fullscreenAds.loadToFail();
            return;
        }
        // The ad is read into a local before the slot is cleared, so it is still at hand after the
        // shared field is emptied.
        InterstitialAd preloaded = AdsPreloadUtils.interstitialAd;
        if (preloaded != null) {
            // Each ad is shown once, so the slot is emptied before showing.
            AdsPreloadUtils.interstitialAd = null;
            show(preloaded, activity, fullscreenAds);
        } else {
            // A missing preload is not a failure: the same id is loaded now, and the user waits
            // for that load instead.
            callAdMobAdsSplash(id, activity, fullscreenAds);
        }
    }

    /**
     * Loads an interstitial for id and shows it as soon as it arrives.
     */
    public void callAdMobAdsSplash(String id, Activity activity, FullscreenAds fullscreenAds) {
        // This check is repeated because the method is public and can be called directly, not only
        // from callAdMobAds.
        if ("11".equals(id)) {
            fullscreenAds.loadToFail();
            return;
        }
        // Nothing is shown until the load callback fires. On failure, only loadToFail is reported.
        InterstitialAd.load(context, id, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                show(interstitialAd, activity, fullscreenAds);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                fullscreenAds.loadToFail();
            }
        });
    }

    private void show(InterstitialAd interstitialAd, Activity activity, FullscreenAds fullscreenAds) {
        // The callback is set before show so that closing the ad or failing to show it always
        // reaches the caller.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fullscreenAds.nextActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                fullscreenAds.loadToFail();
            }
        });
        interstitialAd.show(activity);
    }

    /**
     * nextActivity() runs after an ad was shown and closed; loadToFail() when none could be shown.
     */
    public interface FullscreenAds {
        void nextActivity();

        void loadToFail();
    }
}
