/*
 * Runs a three-page intro, opened from the language screen, on a ViewPager fed by
 * IntroViewPagerAdapter with a TabLayout bound to it. Page changes arrive through the tab
 * listener, which swaps the indicator image. On the last page that listener hides the next button
 * and shows get started. The next button moves forward one page at a time. Get started and back
 * both open the main screen, store "firstrun" as false in the package-named preferences and finish
 * this activity. A small native ad below uses the holder preloaded by the language screen.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.HelperResizer;
import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_MainActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsNativeSmallUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsPreloadUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.ActivityIntroScreenBinding;

public class PrefIntroScreen extends BaseActivity {
    ActivityIntroScreenBinding binding;
    ConstraintLayout btnNext;
    int position = 0;
    TextView btnGetStarted;

    Animation btnAnim;

    TextView tvSkip;
    TabLayout tabIndicator;
    IntroViewPagerAdapter introViewPagerAdapter;
    private ViewPager screenPager;
    TextView nextText;
    Context context;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        // Opens a preferences file named after the package, private to the app; only the
        // "firstrun" key is written here.
        prefs = getSharedPreferences(context.getPackageName(), MODE_PRIVATE);

        // The three entries are built from string resources, so their text comes from the
        // resources of the current configuration.
        final List<ScreenItem> mList = new ArrayList<>();
        String head1 = getString(R.string.guidance_screen1_head_text);
        String sub1 = getString(R.string.guidance_screen1_sub_text);
        String head2 = getString(R.string.guidance_screen2_head_text);
        String sub2 = getString(R.string.guidance_screen2_sub_text);
        String head3 = getString(R.string.guidance_screen3_head_text);
        String sub3 = getString(R.string.guidance_screen3_sub_text);

        mList.add(new ScreenItem(head1, sub1, R.drawable.logo_1));
        mList.add(new ScreenItem(head2, sub2, R.drawable.logo_2));
        mList.add(new ScreenItem(head3, sub3, R.drawable.logo_3));

        screenPager = (ViewPager) findViewById(R.id.screen_viewpager);
        introViewPagerAdapter = new IntroViewPagerAdapter(this, mList);
        // The adapter is set before setupWithViewPager below, since the tabs are created from the
        // pager adapter's pages.
        screenPager.setAdapter(introViewPagerAdapter);

        setSize();

        // Preloads a native ad for the native_main slot into a static holder; this class does not
        // read that holder back.
        AdsVariable.adsPreloadUtilsmain = new AdsPreloadUtils(this);
        AdsVariable.adsPreloadUtilsmain.callPreloadSmallNative(AdsVariable.native_main);

        AdsNativeSmallUtils adsNativeSmallUtils = new AdsNativeSmallUtils(this);
        binding.mainNative.constraintAds.setBackground(adsNativeSmallUtils.getRoundRectForBg());
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        // Uses the holder filled by LanguageSelectorScreen for the same native_info slot;
        // nextActivity replaces the shimmer with the ad, and loadToFail hides the container.
        adsNativeSmallUtils.callAdMobNative(AdsVariable.adsPreloadUtilsintro,binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_info, this, new AdsNativeSmallUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                binding.mainNative.shimmerEffect.setVisibility(View.GONE);
            }

            @Override
            public void loadToFail() {
                binding.mainNative.getRoot().setVisibility(View.GONE);

            }
        });



        binding.tabIndicator.setupWithViewPager(screenPager);

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a click on page 0 moves to page 1; a click on page 1 moves to 2, which
                // equals mList.size() - 1, so the last-page controls are shown here as well as by
                // the tab callback.
                position = screenPager.getCurrentItem();
                if (position < mList.size()) {
                    position++;
                    screenPager.setCurrentItem(position);
                }

                if (position == mList.size() - 1) {

                    loaddLastScreen();

                }


            }
        });

        // Fires on page changes because setupWithViewPager keeps the selected tab in step with the
        // pager.
        binding.tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("TAG1212", "onTabSelected: " + tab.getPosition());
                // Only positions 0 to 2 have an indicator image; any other position leaves the
                // current image in place.
                if (tab.getPosition() == 0) {
                    binding.indicatorImg.setImageResource(R.drawable.intro_pages_1);
                } else if (tab.getPosition() == 1) {
                    binding.indicatorImg.setImageResource(R.drawable.intro_pages_2);
                } else if (tab.getPosition() == 2) {
                    binding.indicatorImg.setImageResource(R.drawable.intro_pages_3);
                }

                if (tab.getPosition() == mList.size() - 1) {

                    loaddLastScreen();

                }
                // With three entries, index size - 2 is the middle page; coming back to it, for
                // example by swiping back from the last page, restores the next button and hides
                // get started.
                if (tab.getPosition() == mList.size() - 2) {
                    binding.btnNext.setVisibility(View.VISIBLE);
                    binding.btnGetStarted.setVisibility(View.INVISIBLE);
                    binding.tabIndicator.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets a static ad flag on the main activity before opening it.
                Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag = 0;

                Intent mainActivity = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MainActivity.class);
                startActivity(mainActivity);

                // commit writes the preference synchronously, so the value is stored before finish
                // is called.
                prefs.edit().putBoolean("firstrun", false).commit();

                finish();


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setSize() {


        // The screen size is looked up before setSize sizes the indicator image.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.indicatorImg, 160, 40);

    }


    /**
     * Hides the navigation bar, and on KitKat and later also sets sticky immersive mode.
     */
    private void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    /**
     * Switches to the last-page controls: the next button and the tab strip are hidden and get
     * started is shown.
     */
    private void loaddLastScreen() {
        binding.btnNext.setVisibility(View.INVISIBLE);
        binding.btnGetStarted.setVisibility(View.VISIBLE);
        binding.tabIndicator.setVisibility(View.INVISIBLE);

        binding.btnGetStarted.setAnimation(btnAnim);

    }

    /**
     * Back leaves the intro with the same result as get started, except that main_click_AdFlag is
     * not reset.
     */
    @Override
    public void onBackPressed() {

        Intent slideMainActivity = new Intent(PrefIntroScreen.this, Rox_Photo_VideoMaker_MainActivity.class);
        startActivity(slideMainActivity);
        prefs.edit().putBoolean("firstrun", false).commit();

        finish();

    }

}
