/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd: the text assets
 * of a native ad. The stand-in AdLoader never produces one.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
