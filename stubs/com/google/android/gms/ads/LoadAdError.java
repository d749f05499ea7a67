/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError. The stand-in SDK has
 * no ad service, so every load ends with NO_FILL.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * The real SDK's code for "the request succeeded but no ad was returned".
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * The error every stand-in load reports.
     */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service on this host.");
    }
}
