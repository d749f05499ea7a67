/*
 * Starts ad loads early so that a later screen can show them at once. The interstitial goes into a
 * static field that AdsLoadUtil reads and clears. The native ad goes into this instance's
 * nativeAd, which AdsNativeSmallUtils takes when it is given this instance. Loads run without
 * feedback: success fills the slot, failure only logs or does nothing, and callers are never told.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.content.Context;
import android.util.Log;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Requests ads ahead of the screen that shows them. A native ad waits in this instance (kept in
 * one of the AdsVariable slots) for AdsNativeSmallUtils / AdsNativeBigUtils; an interstitial waits
 * process-wide for AdsLoadUtil.callAdMobAds. An id of "11" means the slot is off: nothing is
 * requested.
 */
public class AdsPreloadUtils {

    private static final String TAG = "AdsPreloadUtils";

    /**
     * The preloaded interstitial, or null. AdsLoadUtil takes it and clears the slot.
     */
    static InterstitialAd interstitialAd;

    Context context;

    /**
     * The preloaded native ad, or null while loading, after a failed load, or once it was shown.
     */
    NativeAd nativeAd;

    public AdsPreloadUtils(Context context) {
        this.context = context;
    }

    /**
     * Loads an interstitial for id unless one is already waiting.
     */
    public void callPreloadInterstitialDouble(String id) {
        // An ad that is already waiting is kept rather than replaced by a new load.
        if ("11".equals(id) || interstitialAd != null) {
            return;
        }
        InterstitialAd.load(context, id, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Fills the shared slot that AdsLoadUtil.callAdMobAds checks.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "interstitial onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * The big and the small card show the same native ad, so both preloads are one request.
     */
    public void callPreloadBigNative(String id) {
        callPreloadSmallNative(id);
    }

    /**
     * Each call starts a new request, and when an ad arrives it overwrites any ad still waiting in
     * nativeAd. No failure listener is attached, so after a failed load nativeAd stays as it was.
     */
    public void callPreloadSmallNative(String id) {
        if ("11".equals(id)) {
            return;
        }
        new AdLoader.Builder(context, id)
                .forNativeAd(ad -> nativeAd = ad)
                .build()
                .loadAd(ConsentSDK.getAdRequest(context));
    }
}
