/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.AdView (a banner). It stays empty:
 * every loadAd ends in the listener's onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, which throws if the ad size or unit id is unset, this loads without them.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            AdListener.failOnMainThread(adListener);
        }
    }
}
