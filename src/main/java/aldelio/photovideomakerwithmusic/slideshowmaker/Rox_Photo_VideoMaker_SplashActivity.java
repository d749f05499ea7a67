/*
 * Shows a full-screen splash with a logo and animated GIF sized to the display, then passes
 * AdsSplashUtils a SplashInterface whose two callbacks do the follow-up work. callNativePreload
 * preloads a native ad into the shared AdsVariable slot that matches the next screen. nextActivity
 * sets the main-click ad flag before nextactivity routes on the stored language and guide flags.
 * Routing runs on the UI thread at once when a network is connected, or after 3000 ms otherwise.
 * The static checkAds fields here and in Rox_Photo_VideoMaker_Utils are both set to 1 at creation.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.droidsonroids.gif.GifImageView;

import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsPreloadUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsSplashUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BOOKER_SpManager;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.LanguageSelectorScreen;

public class Rox_Photo_VideoMaker_SplashActivity extends BaseActivity {

    ImageView iv_logo;
    GifImageView gif;
    Context mContext;
    public static int checkAds = 0;
    public static int checknback = 0;
    /**
     * Read from the "firstrun" preference in onCreate, with true as the default; nothing in this
     * class writes that preference back.
     */
    public boolean fisttime = true;


    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rox_photo_video_maker_activity_splash);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Rox_Photo_VideoMaker_Utils.checkAds = 1;

        mContext = Rox_Photo_VideoMaker_SplashActivity.this;
        checkAds = 1;
        init();
        // ReSize must follow init because it sets layout params on the views init looks up; in the
        // other order iv_logo and gif would still be null.
        ReSize();
        fisttime = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("firstrun", true);
        new AdsSplashUtils(Rox_Photo_VideoMaker_SplashActivity.this,
                "https://config.example/slideshowmaker_V7.txt", new AdsSplashUtils.SplashInterface() {
            @Override
            public void nextActivity() {
                Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag = 1;
                nextactivity();
            }

            @Override
            public void callNativePreload() {
                // On a first run a big native for the language screen is preloaded here; when no
                // language is selected yet, the block below assigns a fresh preloader to the same
                // slot.
                if (fisttime) {
                    AdsVariable.adsPreloadUtilslanguage = new AdsPreloadUtils(Rox_Photo_VideoMaker_SplashActivity.this);
                    AdsVariable.adsPreloadUtilslanguage.callPreloadBigNative(AdsVariable.native_language);
                }
                runOnUiThread(() -> {
                    BOOKER_SpManager.initializingSharedPreference(Rox_Photo_VideoMaker_SplashActivity.this);
                    // Without a chosen language the next screen is the language selector, so its
                    // big native is preloaded; otherwise the main screen's small native goes into
                    // adsPreloadUtilsmain, whether or not the guide is done.
                    if (!BOOKER_SpManager.getLanguageSelected()) {
                        AdsVariable.adsPreloadUtilslanguage = new AdsPreloadUtils(Rox_Photo_VideoMaker_SplashActivity.this);
                        AdsVariable.adsPreloadUtilslanguage.callPreloadBigNative(AdsVariable.native_language);
                    } else {
                        if (BOOKER_SpManager.getGuideCompleted()) {
                            AdsVariable.adsPreloadUtilsmain = new AdsPreloadUtils(Rox_Photo_VideoMaker_SplashActivity.this);
                            AdsVariable.adsPreloadUtilsmain.callPreloadSmallNative(AdsVariable.native_main);
                        } else {
                            AdsVariable.adsPreloadUtilsmain = new AdsPreloadUtils(Rox_Photo_VideoMaker_SplashActivity.this);
                            AdsVariable.adsPreloadUtilsmain.callPreloadSmallNative(AdsVariable.native_main);
                        }
                    }
                });
            }
        });
    }

    private void nextactivity() {
        // Both branches route the same way: to the language selector with extra from=1 when no
        // language is stored, leaving the splash on the back stack, and otherwise to the main
        // screen with the splash finished. Offline, the same route runs 3000 ms later through a
        // Handler.
        if (isNetworkAvailable()) {
            runOnUiThread(() -> {
                BOOKER_SpManager.initializingSharedPreference(Rox_Photo_VideoMaker_SplashActivity.this);
                if (!BOOKER_SpManager.getLanguageSelected()) {
                    startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, LanguageSelectorScreen.class)
                            .putExtra("from", 1));
                } else {
                    if (BOOKER_SpManager.getGuideCompleted()) {
                        startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, Rox_Photo_VideoMaker_MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, Rox_Photo_VideoMaker_MainActivity.class));
                        finish();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> runOnUiThread(() -> {
                BOOKER_SpManager.initializingSharedPreference(Rox_Photo_VideoMaker_SplashActivity.this);
                if (!BOOKER_SpManager.getLanguageSelected()) {
                    startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, LanguageSelectorScreen.class)
                            .putExtra("from", 1));
                } else {
                    if (BOOKER_SpManager.getGuideCompleted()) {
                        startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, Rox_Photo_VideoMaker_MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(Rox_Photo_VideoMaker_SplashActivity.this, Rox_Photo_VideoMaker_MainActivity.class));
                        finish();
                    }
                }
            }), 3000);
        }
    }

    private void init() {
        iv_logo = (ImageView) findViewById(R.id.logo);
        gif = (GifImageView) findViewById(R.id.gif);
    }

    private void ReSize() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // Sizes come from a 1080x1920 design: the logo spans the full width and 1147/1920 of the
        // height, and the GIF spans 350/1080 by 350/1920. On a 1080x2340 screen that gives a
        // 1080x1397 logo and a 350x426 GIF after integer division.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1080 * w / 1080, 1147 * h / 1920);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        iv_logo.setLayoutParams(params);

        LinearLayout.LayoutParams parak = new LinearLayout.LayoutParams(350 * w / 1080, 350 * h / 1920);
        gif.setLayoutParams(parak);
    }
}
