/*
 * Runs the home screen. It fills a native ad slot behind a shimmer placeholder, wires the
 * language, create, my-work and privacy buttons, and asks for storage read and write access on
 * Android 6 and up. The create and my-work buttons go on only when both permissions are granted.
 * They share the static counter main_click_AdFlag, so unless main_click_AdFlagOnline is "0" a
 * fullscreen ad is tried on every second tap across both buttons, and the next screen opens
 * whether the ad shows or fails. Each time the screen resumes with storage access, it wipes the
 * temp folder and the shared photo list.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsLoadUtil;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsNativeSmallUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsPreloadUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerActivityMainBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.LanguageSelectorScreen;

public class Rox_Photo_VideoMaker_MainActivity extends BaseActivity {
    /*when "0", interstitial ads are shown on every click instead of every second one*/
    public static String main_click_AdFlagOnline = "1";
    /**
     * Static, so the count lasts for the whole process and is shared by both buttons; an even
     * value means an ad is tried, so counts 0, 1 and 2 give ad, skip, ad.
     */
    public static int main_click_AdFlag = 0;
    RoxPhotoVideomakerActivityMainBinding binding;
    RelativeLayout start,mywork,idr1,idtvlangP;
    ImageView logo,lang_bt,privacy;
    Typeface font1;
    String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*Reference to the containing view*/
        binding = RoxPhotoVideomakerActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        /*set custom font style from assets folder*/
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        /*Disable strick mode*/
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        /*Hide status bar*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stores a new preloader in the shared AdsVariable field and asks it ahead of time for the
        // small native ad keyed by AdsVariable.native_choose_image.
        AdsVariable.adsPreloadUtilsfolder = new AdsPreloadUtils(Rox_Photo_VideoMaker_MainActivity.this);
        /*Preload native ads for mapping on runtime*/
        AdsVariable.adsPreloadUtilsfolder.callPreloadSmallNative(AdsVariable.native_choose_image);
        /*Set up the native ad container*/
        AdsNativeSmallUtils adsNativeSmallUtils = new AdsNativeSmallUtils(Rox_Photo_VideoMaker_MainActivity.this);
        // The shimmer placeholder runs and the block is made visible before the ad request, so the
        // slot shows a loading state until one of the callbacks below swaps it out or hides it.
        binding.mainNative.constraintAds.setBackground(adsNativeSmallUtils.getRoundRectForBg());
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        /*Google native ads banner*/
        adsNativeSmallUtils.callAdMobNative(AdsVariable.adsPreloadUtilsmain , binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_main, this, new AdsNativeSmallUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // On a loaded ad the ad frame replaces the shimmer; the ad itself is requested
                // through AdsVariable.adsPreloadUtilsmain, not through the preloader made above.
                binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                binding.mainNative.shimmerEffect.setVisibility(View.GONE);
            }

            @Override
            public void loadToFail()
            {
                // On failure the whole ad block, placeholder included, is hidden so no empty space
                // remains.
                binding.mainNative.getRoot().setVisibility(View.GONE);
            }
        });
        /*find button by id*/
        start = findViewById(R.id.start);
        mywork = findViewById(R.id.mywork);
        logo = findViewById(R.id.logo);
        privacy = findViewById(R.id.policy);
        idr1 = findViewById(R.id.idr1);
        idtvlangP = findViewById(R.id.idtvlangP);
        lang_bt = findViewById(R.id.lang_bt);
        /*on language selector button click listener*/
        lang_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static checknback on the splash activity to 1 just before the language
                // selector opens.
                Rox_Photo_VideoMaker_SplashActivity.checknback = 1;
                startActivity(new Intent(Rox_Photo_VideoMaker_MainActivity.this, LanguageSelectorScreen.class));
            }
        });
        /*on create button click listener*/
        start.setOnClickListener(new View.OnClickListener() {
            // Goes on only when both read and write storage are granted; the else branch checks
            // the version first, so nothing is requested below Android 6.
            @Override
            public void onClick(View view) {
                /*check permission granted or not*/
                if (ContextCompat.checkSelfPermission(Rox_Photo_VideoMaker_MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Rox_Photo_VideoMaker_MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    /*if permission is granted then this flag is 0*/
                    Rox_Photo_VideoMaker_Edit.edit_click_AdFlag = 0;
                    /*check online ads flag for show*/
                    if (main_click_AdFlagOnline.equalsIgnoreCase("0")) {
                        // With the online flag at "0" the counter is forced back to 0, so the even
                        // test below always holds and every tap tries an ad.
                        main_click_AdFlag = 0;
                    }
                    if (main_click_AdFlag % 2 == 0) {
                        // Both callbacks open the same folder screen, so navigation happens
                        // whether the ad is shown or fails to load.
                        new AdsLoadUtil(Rox_Photo_VideoMaker_MainActivity.this).callAdMobAds(AdsVariable.fullscreen_main, Rox_Photo_VideoMaker_MainActivity.this, new AdsLoadUtil.FullscreenAds() {
                            @Override
                            public void nextActivity() {
                                startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_FolderActivity.class));
                            }

                            @Override
                            public void loadToFail() {
                                startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_FolderActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_FolderActivity.class));
                    }
                    // Counted on each granted tap, whether or not an ad was tried, so odd and even
                    // taps alternate.
                    main_click_AdFlag++;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Request code 100 is also used by the request made at startup; the answer
                        // arrives in onRequestPermissionsResult and the tap itself does not go on,
                        // so the user taps again after granting.
                        requestPermissions(permission, 100);
                    }
                }

            }
        });
        /*mywork button click listener*/
        mywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission gate and alternating-ad rule as the create button, with the same
                // shared counter, but it leads to the saved-videos screen and leaves the editor's
                // counter alone.
                if (ContextCompat.checkSelfPermission(Rox_Photo_VideoMaker_MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Rox_Photo_VideoMaker_MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    /*check online ads flag for show*/
                    if (main_click_AdFlagOnline.equalsIgnoreCase("0")) {
                        main_click_AdFlag = 0;
                    }
                    if (main_click_AdFlag % 2 == 0) {
                        new AdsLoadUtil(Rox_Photo_VideoMaker_MainActivity.this).callAdMobAds(AdsVariable.fullscreen_main, Rox_Photo_VideoMaker_MainActivity.this, new AdsLoadUtil.FullscreenAds() {
                            @Override
                            public void nextActivity() {
                                startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MyWork.class));
                            }

                            @Override
                            public void loadToFail() {
                                startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MyWork.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MyWork.class));
                    }
                    main_click_AdFlag++;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permission, 100);
                    }
                }
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Policy.class);
                Rox_Photo_VideoMaker_MainActivity.this.startActivity(intent);
            }
        });
        // Asks at startup for any missing storage permission, so the first tap on create or my
        // work usually finds both granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*if permission is not granted*/
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                /*request for permission*/
                requestPermissions(permission, 100);
            }
        }
        setLayout();
    }
    /**
     * Sizes the header views and buttons through HelperResizer after getheightandwidth is called
     * on this activity; start and mywork share 400 by 401, and privacy and lang_bt share 121 by
     * 121.
     */
    void setLayout()
    {
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(logo,862,581,true);
        HelperResizer.setSize(idr1,1080,250,true);
        HelperResizer.setSize(idtvlangP,258,133,true);
        HelperResizer.setSize(privacy,121,121,true);
        HelperResizer.setSize(lang_bt,121,121,true);
        HelperResizer.setSize(start,400,401,true);
        HelperResizer.setSize(mywork,400,401,true);


    }
    /**
     * Nothing here starts navigation; the buttons read the permission state again on each tap, so
     * a grant takes effect on the next tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0) {
                int read_permission = grantResults[0];
                int write_permission = grantResults[1];
            }
        }
    }

    @Override
    protected void onResume() {
        // With at least one storage permission granted, removes the temp folder inside the app
        // output directory and empties the shared photo list, so returning here drops any
        // unfinished selection.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String output_dir_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name));
            deleteRecursive(new File(output_dir_path + "/" + getString(R.string.temp_folder)));
            Rox_Photo_VideoMaker_Utils.photos.clear();
        }
        super.onResume();
    }

    /**
     * Deletes depth-first, children before their directory, since File.delete fails on a directory
     * that still has entries. A path that does not exist is not a directory and its delete just
     * returns false, so a missing temp folder throws nothing.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Back from home closes this activity and those below it in the task through finishAffinity,
     * without calling super.
     */
    @Override
    public void onBackPressed() {
        /*close the app*/
        finishAffinity();
    }
}
