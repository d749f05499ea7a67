/*
 * Sets up Mobile Ads, Firebase Analytics and OneSignal push handling when the process starts, and
 * drives app open ads. It records the current foreground activity through activity lifecycle
 * callbacks and listens for the process-wide ON_START event. When the app returns to the
 * foreground outside the splash, end page and policy screens, and needToShow is false, it asks the
 * inner AppOpenAdManager to show its cached ad. The manager keeps at most one ad and treats an ad
 * older than four hours as unusable. It reloads after each dismissal or failed show, and whenever
 * a show finds no usable ad.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.Date;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_End_Page_Image;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Policy;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.notification.ClickNotification;
import aldelio.photovideomakerwithmusic.slideshowmaker.notification.NotificationView;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    public static MyApplication instance;
    /**
     * While true, foreground entries show no app open ad; this class only reads the flag.
     */
    public static boolean needToShow;
    /**
     * Static so other classes can reach the single manager created in onCreate; it is null until
     * onCreate runs.
     */
    public static AppOpenAdManager appOpenAdManager;
    /**
     * The last activity started while no ad was showing. It is the target for foreground ads and
     * the context for the consent-aware ad request. It stays null until the first activity starts.
     */
    public Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static handle to the live application object, set first so code running during the rest
        // of startup can reach it.
        instance = this;
        // Any exception from Mobile Ads initialization is swallowed so the rest of startup still
        // runs; the completion callback does nothing.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
        } catch (Exception e) {
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Registered here so onActivityStarted sees every activity from the first one on.
        registerActivityLifecycleCallbacks(this);
        // ON_START here fires when the whole app returns to the foreground, not for each activity,
        // and reaches onMoveToForeground through the generated adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // The foreground-display and open handlers are set before OneSignal is initialized with
        // this context and app id.
        OneSignal.setNotificationWillShowInForegroundHandler(new NotificationView(MyApplication.this));
        OneSignal.setNotificationOpenedHandler(new ClickNotification(MyApplication.this));
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Splash, end page and policy screens never get an app open ad, and needToShow being true
        // suppresses the ad on every screen.
        if (!(currentActivity instanceof Rox_Photo_VideoMaker_SplashActivity) && !(currentActivity instanceof Rox_Photo_VideoMaker_End_Page_Image) && !(currentActivity instanceof Rox_Photo_VideoMaker_Policy) && !needToShow) {
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, activity starts are ignored, so currentActivity keeps the
        // app's own activity that the ad was shown over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    /**
     * Entry point for callers that must wait for the ad. The listener fires once the ad is
     * dismissed or fails to show, or at once when no usable ad is cached. If an ad is already
     * showing, the call returns without calling the listener.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * A non-static inner class, so it shares the outer loadCallback field and reads
     * currentActivity when building the ad request.
     */
    public class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";
        /**
         * Holds at most one loaded ad; null means nothing is cached. It is cleared after each
         * dismissal or failed show, so a cached ad is shown at most once.
         */
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        /**
         * Set when the last load failed and reset when a new load starts; it is public and is also
         * returned by isFaildLoadingAd().
         */
        public boolean isFaildLoadingAd = false;
        /**
         * Becomes true only in onAdShowedFullScreenContent and false again on dismissal or on a
         * failed show.
         */
        private boolean isShowingAd = false;
        /**
         * Wall-clock milliseconds of the last successful load, used by the four-hour freshness
         * check.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        public void loadAd(Context context) {
            // Keeps loads from stacking: a call made while a load is in flight, or while a fresh
            // ad is cached, does nothing.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isFaildLoadingAd = false;
            isLoadingAd = true;

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(appOpenAd);
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // Stamps the load time for isAdAvailable; the ad counts as usable for four
                    // hours from this point.
                    loadTime = (new Date()).getTime();
                    Log.d(LOG_TAG, "onAdLoaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    isLoadingAd = false;
                    // No retry happens here; the next load starts only when showAdIfAvailable
                    // finds no usable ad.
                    isFaildLoadingAd = true;
                    Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                }
            };
            AdRequest request = getAdRequest();
            // Requests a portrait app open ad with AdsVariable.appOpen as the unit; the result
            // arrives in loadCallback.
            AppOpenAd.load(
                    context, AdsVariable.appOpen, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        private AdRequest getAdRequest() {
            AdRequest adRequest = null;
            try {
                // Builds a consent-aware request from the current activity; if that throws any
                // exception, a plain default request is used instead.
                adRequest = ConsentSDK.getAdRequest(currentActivity);
            } catch (Exception e){
                adRequest = new AdRequest.Builder().build();
            }
            return adRequest;
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 5
            // hours ago gives a difference of 18,000,000 ms, which is not less, so the ad is
            // stale.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * An ad counts as available only if one is cached and it loaded less than four hours ago.
         */
        public boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        /**
         * Used by onMoveToForeground, which has nothing to run after the ad, so it passes a
         * listener that does nothing.
         */
        private void showAdIfAvailable(@NonNull final Activity activity) {
            showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        private void showAdIfAvailable(@NonNull final Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }
            // With no usable ad, the caller is released at once and a load starts for next time,
            // so nothing waits on the network.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before reloading is required: loadAd returns early
                            // while isAdAvailable is true, so keeping the used ad would block the
                            // next load for up to four hours.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: "
                                    + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is actually on screen; from here on,
                            // onActivityStarted stops updating currentActivity.
                            isShowingAd = true;
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    };
            // The callback is attached before show so that dismissal and show failure are reported
            // to it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
        }

    }

}
