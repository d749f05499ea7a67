/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback, the base of the
 * full-screen formats' load callbacks. Both methods do nothing unless overridden.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Like the real SDK, the stand-in answers a load later on the main thread; with no ad
     * service the answer is always onAdFailedToLoad.
     */
    public static void failOnMainThread(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
