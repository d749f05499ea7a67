/*
 * Runs the splash-screen startup sequence, and constructing the object is enough to start it. It
 * first copies cached ad settings from the app's shared preferences into static AdsVariable
 * fields. When a network is up, it fetches fresh settings from serverLink with OkHttp, overwrites
 * and saves them, and hops back to the UI thread. next() may then run a ConsentSDK consent check
 * before goToMain(), which either polls for an app-open ad with a countdown or asks AdsLoadUtil
 * for the splash fullscreen ad. Paths hand control back to the host through
 * SplashInterface.nextActivity().
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public class AdsSplashUtils {
    /**
     * Used for preferences, system services, string resources, the UI thread and the MyApplication
     * cast, so it must stay valid until the flow hands off.
     */
    Activity activity;
    /**
     * Fetched once in getOnlineIds; its body is parsed as '#'-separated key$value entries.
     */
    String serverLink;
    AdsLoadUtil adsLoadUtil;
    /**
     * Rebuilt by initConsentSDK on each next() call, so it always carries the pubId in effect at
     * that moment, including one just fetched from the server.
     */
    private ConsentSDK consentSDK;
    /**
     * Host hooks: callNativePreload is called only on the online path of goToMain, and
     * nextActivity is the exit of the flow.
     */
    SplashInterface splashInterface;
    /**
     * Set to 0 in goToMain and onFinish and recomputed on every countdown tick.
     */
    private long secondsRemaining;
    /**
     * Preferences file named after the app_name string resource; the editor is created once and
     * reused by the save in the response callback.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;

    /**
     * Fetching starts inside the constructor, and callbacks can arrive after it returns, so the
     * host must be ready for SplashInterface calls as soon as it creates this object.
     */
    public AdsSplashUtils(Activity activity, String serverLink, SplashInterface splashInterface) {
        this.activity = activity;
        this.serverLink = serverLink;
        this.splashInterface = splashInterface;
        adsLoadUtil = new AdsLoadUtil(activity);
        getOnlineIds();
    }

    public void getOnlineIds() {

        // The file name comes from the app_name resource, so changing that string starts from the
        // defaults again.
        sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        // Cached values, or these defaults on first launch, are applied before any request, so the
        // offline and failure paths below still see a full set. main_click_AdFlagOnline has no
        // case in the parser further down, so it keeps its cached value and is written back
        // unchanged.
        AdsVariable.ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "11");
        AdsVariable.ads_loading_flg_all = sharedPreferences.getString("ads_loading_flg_all", "11");
        AdsVariable.gallery_app_open = sharedPreferences.getString("gallery_app_open", "1");
        AdsVariable.appOpen = sharedPreferences.getString("appOpen", "11");
        AdsVariable.appOpen_on_splash = sharedPreferences.getString("appOpen_on_splash", "11");
        AdsVariable.fullscreen_preload_normal = sharedPreferences.getString("fullscreen_preload_normal", "11");
        AdsVariable.pubId = sharedPreferences.getString("pubId", "11");
        AdsVariable.native_bg_color = sharedPreferences.getString("native_bg_color", "#e6fefb");
        AdsVariable.native_text_color_title = sharedPreferences.getString("native_text_color_title", "#168DFB");
        AdsVariable.native_text_color_body = sharedPreferences.getString("native_text_color_body", "#787676");
        AdsVariable.native_text_color_app_name = sharedPreferences.getString("native_text_color_app_name", "#ACACAC");
        AdsVariable.native_text_color_sp_con = sharedPreferences.getString("native_text_color_sp_con", "#ACACAC");
        AdsVariable.native_button_color = sharedPreferences.getString("native_button_color", "#1199E5");
        AdsVariable.native_button_text_color = sharedPreferences.getString("native_button_text_color", "#ffffff");
        AdsVariable.native_ad_tag_bg = sharedPreferences.getString("native_ad_tag_bg", "#7E88FB");
        AdsVariable.native_ad_tag_text = sharedPreferences.getString("native_ad_tag_text", "#E6FEFB");
        AdsVariable.full_Splash = sharedPreferences.getString("full_Splash", "11");
        AdsVariable.fullscreen_edit = sharedPreferences.getString("fullscreen_edit", "11");
        AdsVariable.fullscreen_edit_moviemaker = sharedPreferences.getString("fullscreen_edit_moviemaker", "11");
        AdsVariable.fullscreen_main = sharedPreferences.getString("fullscreen_main", "11");
        AdsVariable.banner_photos = sharedPreferences.getString("banner_photos", "11");
        AdsVariable.banner_arrange_img = sharedPreferences.getString("banner_arrange_img", "11");
        AdsVariable.banner_edit = sharedPreferences.getString("banner_edit", "11");
        AdsVariable.banner_crop = sharedPreferences.getString("banner_crop", "11");
        AdsVariable.banner_my_work = sharedPreferences.getString("banner_my_work", "11");
        AdsVariable.banner_save_video = sharedPreferences.getString("banner_save_video", "11");
        AdsVariable.banner_select_sticker = sharedPreferences.getString("banner_select_sticker", "11");
        AdsVariable.banner_video_edit = sharedPreferences.getString("banner_video_edit", "11");
        AdsVariable.banner_folder = sharedPreferences.getString("banner_folder", "11");
        AdsVariable.main_click_AdFlagOnline = sharedPreferences.getString("main_click_AdFlagOnline", "11");
        AdsVariable.native_main = sharedPreferences.getString("native_main", "11");
        AdsVariable.native_info = sharedPreferences.getString("native_info", "11");
        AdsVariable.native_language = sharedPreferences.getString("native_language", "11");
        AdsVariable.native_choose_image = sharedPreferences.getString("native_choose_image", "11");

        // Offline skips the request entirely and only waits before moving on.
        if (isNetworkAvailable()) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(serverLink).build();
                // enqueue runs the call on an OkHttp worker thread and the callbacks arrive there,
                // which is why each path posts next() to the UI thread.
                client.newCall(request).enqueue(new Callback() {
                    // Reached for network errors and also called directly below for non-2xx
                    // responses and body read errors, so every fetch failure continues with the
                    // cached values.
                    public void onFailure(Call call, IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TAG", "run: 123 onFailure");
                                next();
                            }
                        });
                    }

                    public void onResponse(Call call, Response myResponse) throws IOException {
                        // isSuccessful is true only for 2xx codes; the response is closed before
                        // falling back so its connection is released.
                        if (!myResponse.isSuccessful()) {
                            Log.d("TAG", "run: 123 !response.isSuccessful()");
                            myResponse.close();
                            onFailure(call, new IOException("Unexpected code " + myResponse));
                            return;
                        }
                        // Prints each header to standard output; nothing else reads them.
                        Headers responseHeaders = myResponse.headers();
                        for (int i = 0; i < responseHeaders.size(); i++) {
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }
                        String myResponseStr;
                        String body;
                        try {
                            // string() reads the whole body into memory and can throw while
                            // reading; that case is routed to the same failure path.
                            body = myResponse.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        // Trimming drops surrounding whitespace such as a trailing newline, which
                        // would otherwise stick to the last value.
                        myResponseStr = body.trim();
                        // The response holds '#'-separated entries of the form key$value.
                        String[] entries = myResponseStr.split("#");
                        int entryCount = entries.length;
                        for (int index = 0; index < entryCount; ++index) {
                            String entry = entries[index];
                            // Only the first two pieces after splitting on '$' are used, so
                            // "a$b$c" yields value "b", and an entry with no '$' gives key "" and
                            // matches no case. Example: " banner_edit $ 12 " splits into "
                            // banner_edit " and " 12 ", giving key "banner_edit" and, in the case
                            // below, value "12".
                            String key = entry.split("\\$").length > 1 ? entry.split("\\$")[0].trim() : "";
                            // Unknown keys, and entries with nothing after the '$', are ignored. If
                            // a key appears twice, the later entry wins because the loop assigns in
                            // order.
                            switch (key) {
                                // String switch matching is exact and case-sensitive, so "PubId"
                                // would be ignored.
                                case "ads_loading_flg":
                                    AdsVariable.ads_loading_flg = entry.split("\\$")[1].trim();
                                    break;
                                case "gallery_app_open":
                                    AdsVariable.gallery_app_open = entry.split("\\$")[1].trim();
                                    break;
                                case "ads_loading_flg_all":
                                    AdsVariable.ads_loading_flg_all = entry.split("\\$")[1].trim();
                                    break;
                                // pubId also feeds the ConsentSDK builder, which runs after this
                                // parse completes.
                                case "pubId":
                                    AdsVariable.pubId = entry.split("\\$")[1].trim();
                                    break;
                                case "appOpen_on_splash":
                                    AdsVariable.appOpen_on_splash = entry.split("\\$")[1].trim();
                                    break;
                                case "appOpen":
                                    AdsVariable.appOpen = entry.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_preload_normal":
                                    AdsVariable.fullscreen_preload_normal = entry.split("\\$")[1].trim();
                                    break;
                                case "full_Splash":
                                    AdsVariable.full_Splash = entry.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_edit":
                                    AdsVariable.fullscreen_edit = entry.split("\\$")[1].trim();
                                    break;

                                case "fullscreen_edit_moviemaker":
                                    AdsVariable.fullscreen_edit_moviemaker = entry.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_main":
                                    AdsVariable.fullscreen_main = entry.split("\\$")[1].trim();
                                    break;
                                // '#' is prepended to every color value, so the server sends bare
                                // hex digits: "1199E5" becomes "#1199E5". The cached defaults
                                // above already include the '#'.
                                case "native_bg_color":
                                    AdsVariable.native_bg_color = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_title":
                                    AdsVariable.native_text_color_title = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_body":
                                    AdsVariable.native_text_color_body = "#" + entry.split("\\$")[1].trim();
                                    break;
                                 case "native_text_color_app_name":
                                    AdsVariable.native_text_color_app_name = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_sp_con":
                                    AdsVariable.native_text_color_sp_con = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_button_color":
                                    AdsVariable.native_button_color = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_button_text_color":
                                    AdsVariable.native_button_text_color = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_ad_tag_bg":
                                    AdsVariable.native_ad_tag_bg = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "native_ad_tag_text":
                                    AdsVariable.native_ad_tag_text = "#" + entry.split("\\$")[1].trim();
                                    break;
                                case "banner_edit":
                                    AdsVariable.banner_edit = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_crop":
                                    AdsVariable.banner_crop = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_photos":
                                    AdsVariable.banner_photos = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_arrange_img":
                                    AdsVariable.banner_arrange_img = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_my_work":
                                    AdsVariable.banner_my_work = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_save_video":
                                    AdsVariable.banner_save_video = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_select_sticker":
                                    AdsVariable.banner_select_sticker = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_video_edit":
                                    AdsVariable.banner_video_edit = entry.split("\\$")[1].trim();
                                    break;
                                case "banner_folder":
                                    AdsVariable.banner_folder = entry.split("\\$")[1].trim();
                                    break;
                                case "native_main":
                                    AdsVariable.native_main = entry.split("\\$")[1].trim();
                                    break;
                                case "native_info":
                                    AdsVariable.native_info = entry.split("\\$")[1].trim();
                                    break;
                                case "native_language":
                                    AdsVariable.native_language = entry.split("\\$")[1].trim();
                                    break;
                                case "native_choose_image":
                                    AdsVariable.native_choose_image = entry.split("\\$")[1].trim();
                                    break;
                            }
                        }
                        // Every field is written back, including ones absent from the response, so
                        // the next launch starts from the latest combined state.
                        myEdit.putString("ads_loading_flg", AdsVariable.ads_loading_flg);
                        myEdit.putString("ads_loading_flg_all", AdsVariable.ads_loading_flg_all);
                        myEdit.putString("main_click_AdFlagOnline", AdsVariable.main_click_AdFlagOnline);
                        myEdit.putString("appOpen", AdsVariable.appOpen);
                        myEdit.putString("appOpen_on_splash", AdsVariable.appOpen_on_splash);
                        myEdit.putString("pubId", AdsVariable.pubId);
                        myEdit.putString("gallery_app_open", AdsVariable.gallery_app_open);
                        myEdit.putString("fullscreen_preload_normal", AdsVariable.fullscreen_preload_normal);
                        myEdit.putString("full_Splash", AdsVariable.full_Splash);
                        myEdit.putString("fullscreen_main", AdsVariable.fullscreen_main);
                        myEdit.putString("fullscreen_edit", AdsVariable.fullscreen_edit);
                        myEdit.putString("fullscreen_edit_moviemaker", AdsVariable.fullscreen_edit_moviemaker);
                        myEdit.putString("native_bg_color", AdsVariable.native_bg_color);
                        myEdit.putString("native_text_color_title", AdsVariable.native_text_color_title);
                        myEdit.putString("native_text_color_body", AdsVariable.native_text_color_body);
                        myEdit.putString("native_text_color_app_name", AdsVariable.native_text_color_app_name);
                        myEdit.putString("native_text_color_sp_con", AdsVariable.native_text_color_sp_con);
                        myEdit.putString("native_button_color", AdsVariable.native_button_color);
                        myEdit.putString("native_button_text_color", AdsVariable.native_button_text_color);
                        myEdit.putString("native_ad_tag_bg", AdsVariable.native_ad_tag_bg);
                        myEdit.putString("native_ad_tag_text", AdsVariable.native_ad_tag_text);
                        myEdit.putString("banner_edit", AdsVariable.banner_edit);
                        myEdit.putString("banner_crop", AdsVariable.banner_crop);
                        myEdit.putString("banner_photos", AdsVariable.banner_photos);
                        myEdit.putString("banner_arrange_img", AdsVariable.banner_arrange_img);
                        myEdit.putString("banner_my_work", AdsVariable.banner_my_work);
                        myEdit.putString("banner_save_video", AdsVariable.banner_save_video);
                        myEdit.putString("banner_select_sticker", AdsVariable.banner_select_sticker);
                        myEdit.putString("banner_video_edit", AdsVariable.banner_video_edit);
                        myEdit.putString("banner_folder", AdsVariable.banner_folder);
                        myEdit.putString("native_main", AdsVariable.native_main);
                        myEdit.putString("native_info", AdsVariable.native_info);
                        myEdit.putString("native_language", AdsVariable.native_language);
                        myEdit.putString("native_choose_image", AdsVariable.native_choose_image);
                        // commit() writes synchronously on the worker thread, so the values are
                        // stored before next() is posted.
                        myEdit.commit();
                        // next() builds consent dialogs and timers, which need the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Catches exceptions thrown while building or enqueuing the request, such as
                // Request.Builder.url rejecting a malformed URL; next() then runs directly on the
                // calling thread.
                next();
            }
        } else {
            // A no-argument Handler binds to the calling thread's looper, so next() runs about one
            // second later on the thread that built this object.
            new Handler().postDelayed(() -> next(), 1 * 1000);
        }
    }

    /**
     * initConsentSDK must run first so consentSDK is non-null for checkConsent and carries the
     * current pubId. The consent check runs only when no decision has been recorded, a network is
     * up, and ConsentSDK reports the user inside the EEA. Otherwise the flow goes straight to
     * goToMain().
     */
    void next() {
        initConsentSDK();


        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(activity)) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // The flag is recorded for any result value, so isConsentDone returns true and
                    // the check is not repeated on later launches.
                    setPref();
                    // The dialog is closed through ConsentSDK.Builder's static dialog field before
                    // navigating.
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Offline goes straight to the next screen with no ads. Online, it starts the host's native
     * preload and begins loading an app-open ad only if none is already available, so an ad loaded
     * earlier is reused.
     */
    public void goToMain() {
        if (isNetworkAvailable()) {

            splashInterface.callNativePreload();

            secondsRemaining = 0;
            MyApplication application = (MyApplication) activity.getApplication();
            if (!MyApplication.appOpenAdManager.isAdAvailable()) {
                application.appOpenAdManager.loadAd(activity);
            }


            // Any value other than "11" (ignoring case) starts a countdown of
            // AdsVariable.appOpenSplashTime seconds that waits on the app-open ad. "11" skips the
            // countdown and requests the full_Splash fullscreen ad, where both success and load
            // failure lead to nextactivity.
            if (!AdsVariable.appOpen_on_splash.equalsIgnoreCase("11")) {
                createTimer(AdsVariable.appOpenSplashTime);
            } else {
                // runOnUiThread runs the block immediately when already on the UI thread, and
                // posts it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                            @Override
                            public void nextActivity() {
                                nextactivity();
                            }

                            @Override
                            public void loadToFail() {
                                nextactivity();
                            }
                        });
                    }
                });
            }

        } else {
            nextactivity();
        }
    }

    /**
     * Ticks once per second for the given number of seconds. With seconds = 5, the first tick
     * arrives with slightly under 5000 ms left, giving 4 + 1 = 5, which is not below 5, so nothing
     * happens. About a second later, roughly 3990 ms gives 4 and the checks begin. This leaves the
     * app-open ad about a second to load before any decision.
     */
    private void createTimer(final long seconds) {

        CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Remaining whole seconds of the countdown.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // Branches are checked in order: connection lost, then app-open load
                        // failed, then app-open ad ready. If none holds, the tick does nothing and
                        // polling continues until onFinish. Losing the connection mid-countdown
                        // falls back to the splash fullscreen ad.
                        if (secondsRemaining < seconds && !isNetworkAvailable()) {
                            MyApplication.needToShow = false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    nextactivity();
                                }
                            });
                            // cancel stops further ticks and also prevents onFinish, so this
                            // fallback is not followed by a second navigation from the timer.
                            cancel();
                        } else if (secondsRemaining < seconds && ((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            // The failure flag is cleared before the fallback, so a later check of
                            // isFaildLoadingAd does not see the same failure again.
                            MyApplication.needToShow = false;
                            ((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    nextactivity();
                                }
                            });
                            cancel();
                        } else if (secondsRemaining < seconds && ((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {

                            Application application = activity.getApplication();
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();
                                        }
                                    });
                                } else {
                                    nextactivity();
                                }
                                cancel();
                            } else if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                                adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                                    @Override
                                    public void nextActivity() {
                                        nextactivity();
                                    }

                                    @Override
                                    public void loadToFail() {
                                        nextactivity();
                                    }
                                });
                            } else {
                                // Interstitials are preloaded according to
                                // fullscreen_preload_normal before the app-open ad is shown.
                                // Navigation happens only from the completion listener, which also
                                // clears MyApplication.needToShow.
                                new AdsPreloadUtils(activity).callPreloadInterstitialDouble(AdsVariable.fullscreen_preload_normal);
                                ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        MyApplication.needToShow = false;
                                        nextactivity();
                                    }
                                });
                                // Stops ticking once showing has started, so showAdIfAvailable is
                                // not called again by the next tick.
                                cancel();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        Application application = activity.getApplication();

                        // An Application that is not MyApplication skips all ads and continues
                        // immediately.
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            nextactivity();
                        } else if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.full_Splash, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    nextactivity();
                                }
                            });
                        } else {
                            new AdsPreloadUtils(activity).callPreloadInterstitialDouble(AdsVariable.fullscreen_preload_normal);
                            ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    MyApplication.needToShow = false;
                                    nextactivity();
                                }
                            });
                        }
                    }
                };
        // The first onTick fires right after start, not after a full second.
        countDownTimer.start();
    }

    /**
     * Single exit to the host. It can be reached from the offline path, AdsLoadUtil callbacks,
     * app-open completion listeners and the timer.
     */
    private void nextactivity() {
        splashInterface.nextActivity();
    }


    /**
     * Stored in a separate "consentpreff" file. apply() writes to disk asynchronously, but the
     * in-memory value is visible to isConsentDone at once.
     */
    void setPref() {
        SharedPreferences.Editor editor = activity.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Defaults to false, so a first launch, or one after app data is cleared, is eligible for the
     * consent check.
     */
    boolean isConsentDone() {
        return activity.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false);
    }

    /**
     * Built with the privacy_link resource and the pubId current at call time, which may be the
     * server value parsed just before.
     */
    private void initConsentSDK() {
        consentSDK = new ConsentSDK.Builder(activity)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag.
                .addPrivacyPolicy(activity.getString(R.string.privacy_link)) // Add your privacy policy url.
                .addPublisherId(AdsVariable.pubId) // Add your admob publisher id
                .build();
    }

    /**
     * True only when an active network exists and reports itself connected; it does not prove
     * serverLink is reachable. It is rechecked on every call, including each countdown tick, so
     * connectivity changes during the countdown are noticed.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Implemented by the hosting screen: callNativePreload starts native ad preloading when
     * online, and nextActivity receives the final hand-off from nextactivity().
     */
    public interface SplashInterface {
        void nextActivity();

        void callNativePreload();
    }
}
