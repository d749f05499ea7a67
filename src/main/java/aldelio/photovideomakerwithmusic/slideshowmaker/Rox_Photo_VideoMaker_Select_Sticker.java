/*
 * Shows the images in the assets "sticker" folder in a three-column grid and hands the tapped one
 * back to the screen that opened this one. onCreate lists the asset names into sticker and gives
 * them to Rox_Photo_VideoMaker_StickerAdapter. On a tap the chosen asset is decoded into a
 * Drawable and its bitmap is written to the static stickBit of one of four screens, picked by
 * Rox_Photo_VideoMaker_Edit.act. The activity then sets RESULT_OK and finishes, and the caller
 * reads that static field. The banner ad follows the same show-or-hide rules as the other screens.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_StickerAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerSelectStickerBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_Select_Sticker extends BaseActivity {
    GridView grid;
    Rox_Photo_VideoMaker_StickerAdapter adapter;
    ImageView back;
    /**
     * is and d are reused across taps; d keeps the previous tap's drawable if a later decode
     * fails.
     */
    InputStream is;
    Drawable d;
    /**
     * Asset file names relative to folder, in the order returned by the asset listing.
     */
    String[] sticker;
    TextView title;
    Typeface font1;
    String folder;
    RoxPhotoVideomakerSelectStickerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerSelectStickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        grid = findViewById(R.id.grid);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        title.setTextSize(18);
        binding.mainbanner.shimmerEffect.startShimmer();
        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getApplicationContext());
        // nextActivity shows the ad only if the network is available at that moment; loadToFail
        // hides the shimmer, the container and the banner root.
        adsBannerUtils.callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_select_sticker, Rox_Photo_VideoMaker_Select_Sticker.this, new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                if (isNetworkAvailable()) {
                    binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                    binding.mainbanner.getRoot().setVisibility(View.GONE);
                }

            }

            @Override
            public void loadToFail() {
                binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                binding.mainbanner.getRoot().setVisibility(View.GONE);
            }
        });

        try {
            grid.setNumColumns(3);
            title.setText(R.string.sticker);
            folder = "sticker";
            // If listing throws, the error is printed and sticker stays null when it is passed to
            // the adapter.
            sticker = getResources().getAssets().list("sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new Rox_Photo_VideoMaker_StickerAdapter(Rox_Photo_VideoMaker_Select_Sticker.this, sticker, folder);

        grid.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is used directly as an index into sticker.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    is = getAssets().open(folder + "/" + sticker[position]);
                    d = Drawable.createFromStream(is, null);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cast requires the asset to decode as a bitmap drawable.
                BitmapDrawable b = (BitmapDrawable) d;
                // act is always read from Rox_Photo_VideoMaker_Edit: 0 goes to
                // Rox_Photo_VideoMaker_Edit, 1 to Rox_Photo_VideoMaker_Video_Edit, 2 to
                // Rox_Photo_VideoMaker_Start_Page_Image, and any other value to
                // Rox_Photo_VideoMaker_End_Page_Image.
                if (Rox_Photo_VideoMaker_Edit.act == 0) {
                    Rox_Photo_VideoMaker_Edit.stickBit = b.getBitmap();

                    // The component in this intent does not start that activity; setResult
                    // delivers it to whichever activity started this one for a result.
                    Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Edit.class);

                    // The returned intent carries no extras.
                    setResult(RESULT_OK, i);
                    finish();
                } else if (Rox_Photo_VideoMaker_Edit.act == 1) {
                    Rox_Photo_VideoMaker_Video_Edit.stickBit = b.getBitmap();

                    Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Video_Edit.class);

                    setResult(RESULT_OK, i);
                    finish();
                } else if (Rox_Photo_VideoMaker_Edit.act == 2) {
                    Rox_Photo_VideoMaker_Start_Page_Image.stickBit = b.getBitmap();

                    Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Start_Page_Image.class);

                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    Rox_Photo_VideoMaker_End_Page_Image.stickBit = b.getBitmap();

                    Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_End_Page_Image.class);

                    setResult(RESULT_OK, i);
                    finish();
                }

            }
        });

        setLayout();
    }

    /**
     * Scales the back button from a 1080 x 1920 design; on a 1440 x 2560 screen it becomes
     * 1440*95/1080 = 126 by 2560*95/1920 = 126 px, with a 40 px left margin.
     */
    void setLayout() {
        RelativeLayout.LayoutParams lp_back = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 95 / 1080, getResources().getDisplayMetrics().heightPixels * 95 / 1920);
        lp_back.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_back.setMargins(getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0, 0, 0);
        back.setLayoutParams(lp_back);
    }

    /**
     * True only when an active network exists and is connected; used only by the banner callback.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


}
