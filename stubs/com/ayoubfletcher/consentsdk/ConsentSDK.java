/*
 * Stands in for ConsentSDK (com.ayoubfletcher.consentsdk.ConsentSDK), the GDPR consent helper.
 * The user is never inside the EEA here, so no consent form is needed and requests are plain.
 */
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    private final Context context;
    private final String logTag;
    private final String privacyUrl;
    private final String publisherId;

    private ConsentSDK(Builder builder) {
        this.context = builder.context;
        this.logTag = builder.logTag;
        this.privacyUrl = builder.privacyUrl;
        this.publisherId = builder.publisherId;
    }

    /**
     * No consent is asked for, so the callback is told at once that the user is not in the EEA.
     */
    public void checkConsent(ConsentCallback callback) {
        callback.onResult(false);
    }

    /**
     * This always gives false, whatever the device's location; the library's answer depends on
     * where the user is.
     */
    public static boolean isUserLocationWithinEea(Context context) {
        return false;
    }

    /**
     * Outside the EEA the request needs no non-personalised-ads extra.
     */
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        /**
         * The consent form's dialog. It is created by build but never shown, so dismissing it
         * after checkConsent is harmless.
         */
        public static Dialog dialog;

        private final Context context;
        private String logTag;
        private String privacyUrl;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            dialog = new Dialog(context);
            return new ConsentSDK(this);
        }
    }
}
