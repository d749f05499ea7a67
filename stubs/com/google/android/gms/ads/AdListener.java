/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.AdListener (banner and native load
 * events). Both methods do nothing unless overridden.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Posts onAdFailedToLoad to the main thread, as the stand-in answers every load.
     */
    static void failOnMainThread(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
