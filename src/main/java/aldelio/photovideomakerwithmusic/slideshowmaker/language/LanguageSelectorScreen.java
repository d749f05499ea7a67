/*
 * Lets the user pick an app language from a fixed list and saves the choice. onCreate builds the
 * list and hands it to LanguageAdapter_new with this activity as the click listener. onClickItem
 * keeps the tapped model in globalLanguage and redraws the rows. The done button applies the
 * locale, writes the chosen code and name through BOOKER_SpManager, and opens either the main
 * screen or the intro screen. The static checknback flag of the splash activity picks that target,
 * and it also decides whether the back button shows and where back goes.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.HelperResizer;
import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_MainActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsNativeBigUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsPreloadUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.ActivityMainNewBinding;

public class LanguageSelectorScreen extends BaseActivity implements LanguageAdapter_new.OnClickItemListener {
    ActivityMainNewBinding binding;
    LanguageAdapter_new adapter;
    Context context1;
    Resources resourcesLang;
    private long mLastClickTime = 0;
    /**
     * Taken from the "from" intent extra, or -1 when the extra is missing.
     */
    int From = -1;
    List<LanguageModel_new> languageList = new ArrayList<>();
    String selectedCode = "en";

    /**
     * Stays null until a row is tapped; done uses it to tell a new pick apart from keeping the
     * stored language.
     */
    private LanguageModel_new globalLanguage = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        // Must come before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        From = getIntent().getIntExtra("from", -1);

        // When checknback equals 1 the back button is made visible; otherwise it keeps the
        // visibility the layout gives it.
        if (Rox_Photo_VideoMaker_SplashActivity.checknback == 1) {
            binding.backBtnAll.setVisibility(View.VISIBLE);
        }
        binding.backBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts preloading a native ad for the native_info slot into a static holder;
        // PrefIntroScreen passes this same holder to its own ad call for that slot.
        AdsVariable.adsPreloadUtilsintro = new AdsPreloadUtils(LanguageSelectorScreen.this);
        AdsVariable.adsPreloadUtilsintro.callPreloadSmallNative(AdsVariable.native_info);

        AdsNativeBigUtils adsNativeBigUtils = new AdsNativeBigUtils(this);
        binding.mainNative.constraintAds.setBackground(adsNativeBigUtils.getRoundRectForBg());
        // The ad container is shown at once with a shimmer; nextActivity swaps the shimmer for the
        // loaded ad, and loadToFail hides the whole container.
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        binding.mainNative.shimmerEffect.startShimmer();
        adsNativeBigUtils.callAdMobNative(AdsVariable.adsPreloadUtilslanguage,binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_language, this, new AdsNativeBigUtils.AdsInterface() {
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


        // A grid with a span count of 1 lays the rows out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list is filled before the adapter is built; the adapter keeps this same list and
        // takes its row count from its size.
        getAllData();

        adapter = new LanguageAdapter_new(languageList, this, this);
        binding.recyclerView.setAdapter(adapter);

        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: after tapping the French row and then done, the locale is set to "fr",
                // "French (Français)" goes to setLanguageCode and "fr" goes to
                // setLanguageCodeSnip.
                if (globalLanguage != null) {
                    BOOKER_SpManager.initializingSharedPreference(LanguageSelectorScreen.this);

                    setLocale(LanguageSelectorScreen.this, globalLanguage.lan_code);
                    BOOKER_SpManager.setLanguageCode(globalLanguage.lan_name);
                    BOOKER_SpManager.setLanguageCodeSnip(globalLanguage.lan_code);
                    BOOKER_SpManager.setLanguageSelected(true);
                }
                else {
                    // With no tap, the selected flag is still set and the stored code is written
                    // back unchanged.
                    BOOKER_SpManager.initializingSharedPreference(LanguageSelectorScreen.this);


                    BOOKER_SpManager.setLanguageSelected(true);
                    BOOKER_SpManager.setLanguageCodeSnip(BOOKER_SpManager.getLanguageCodeSnip());


                }
                // With checknback at 1, the main screen opens and this activity is not finished;
                // otherwise the intro screen opens and this activity is finished.
                if (Rox_Photo_VideoMaker_SplashActivity.checknback == 1) {
                    Intent back = new Intent(LanguageSelectorScreen.this, Rox_Photo_VideoMaker_MainActivity.class);
                    startActivity(back);
                } else {
                    startActivity(new Intent(LanguageSelectorScreen.this, PrefIntroScreen.class));
                    finish();
                }
            }
        });

        resize();
    }

    /**
     * Fills languageList in display order, with every entry unselected, so the adapter's
     * first-time check against the stored code decides the initial mark.
     */
    private void getAllData() {

        languageList.add(new LanguageModel_new("en", "English (Default)", false, R.drawable.english));
        languageList.add(new LanguageModel_new("es", "Spanish (Española)", false, R.drawable.spanish));
        languageList.add(new LanguageModel_new("pt", "Portuguese (Português)", false, R.drawable.portuguese));
        languageList.add(new LanguageModel_new("hi", "Hindi (हिंदी)", false, R.drawable.hindi));
        languageList.add(new LanguageModel_new("fr", "French (Français)", false, R.drawable.french));
        languageList.add(new LanguageModel_new("de", "German (Deutsch)", false, R.drawable.german));
        languageList.add(new LanguageModel_new("pa", "Punjabi (ਪੰਜਾਬੀ)", false, R.drawable.punjabi));
        languageList.add(new LanguageModel_new("ru", "Russian (Русский)", false, R.drawable.russian));
        languageList.add(new LanguageModel_new("in", "Indonesian (Indonesia)", false, R.drawable.indonesian));
        languageList.add(new LanguageModel_new("ja", "Japanese (日本)", false, R.drawable.japanese));
        languageList.add(new LanguageModel_new("ko", "Korean (한국인)", false, R.drawable.korean));
    }

    private void resize() {
        // The screen width and height are looked up first, then the three views below are sized.
        HelperResizer.getwidth(this);
        HelperResizer.getHeight(this);

        HelperResizer.setSize(binding.constraintLayout3, 1080, 150, true);
        HelperResizer.setSize(binding.done, 90, 90, true);
        HelperResizer.setSize(binding.backBtnAll, 70, 70, true);
    }

    /**
     * Back opens the same target that done would choose from checknback, but it stores nothing and
     * does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (Rox_Photo_VideoMaker_SplashActivity.checknback == 1) {
            startActivity(new Intent(LanguageSelectorScreen.this, Rox_Photo_VideoMaker_MainActivity.class));
        } else {
            startActivity(new Intent(LanguageSelectorScreen.this, PrefIntroScreen.class));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which redraws the marks after the adapter's tap
     * handler has changed the select flags.
     */
    @Override
    public void onClickItem(LanguageModel_new itemModel) {
        this.globalLanguage = itemModel;
        adapter.notifyDataSetChanged();
    }


}
