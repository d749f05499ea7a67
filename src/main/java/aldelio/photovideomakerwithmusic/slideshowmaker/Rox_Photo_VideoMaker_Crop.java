/*
 * Lets the user crop the picture at Rox_Photo_VideoMaker_Utils.uri with a free aspect ratio and
 * hands the result back to the calling screen. The crop view loads the image asynchronously. The
 * done button stores the cropped bitmap in the static Rox_Photo_VideoMaker_Edit.selected_Bitmap,
 * because the result intent carries no data, and then finishes with RESULT_OK. A banner ad is
 * loaded at the same time, with a shimmer placeholder that either callback replaces.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.cropper.CropImageView;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerCropBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_Crop extends BaseActivity {

    CropImageView img;
    ImageView back, done;
    TextView title;
    Typeface font1;
    RoxPhotoVideomakerCropBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        img = (CropImageView) findViewById(R.id.img);
        back = (ImageView) findViewById(R.id.back);
        done = (ImageView) findViewById(R.id.done);
        title = (TextView) findViewById(R.id.title);
        title.setTextSize(18);
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        // The image comes from the static Utils.uri, not from the launching intent.
        img.setImageUriAsync(Rox_Photo_VideoMaker_Utils.uri);
        // false lets the crop window take any width-to-height ratio.
        img.setFixedAspectRatio(false);
        // The shimmer runs as a placeholder until one of the callbacks below hides it.
        binding.mainbanner.shimmerEffect.startShimmer();
        new AdsBannerUtils(getApplicationContext()).callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_crop, this, new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // The banner is shown only when a connected network exists. Otherwise the whole
                // banner area is set to GONE, so it takes up no space.
                if (isNetworkAvailable()) {
                    binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.getRoot().setVisibility(View.VISIBLE);
                }else {
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                    binding.mainbanner.getRoot().setVisibility(View.GONE);
                }
            }
            @Override
            public void loadToFail() {
                // On failure, the shimmer, the container and the banner root are all hidden.
                binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                binding.mainbanner.getRoot().setVisibility(View.GONE);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap travels through a static field; the intent below holds no extras and
                // only goes back with the result code.
                Rox_Photo_VideoMaker_Edit.selected_Bitmap = img.getCroppedImage();
                Intent intent = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Edit.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setLayout();
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
        finish();
    }

    void setLayout() {
        // Sizes are scaled from a 1080x1920 reference. On a 1440-wide screen the button is
        // 95*1440/1080 = 126 px wide, with a 30*1440/1080 = 40 px margin.
        RelativeLayout.LayoutParams lp150 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 95 / 1080, getResources().getDisplayMetrics().heightPixels * 95 / 1920);
        lp150.addRule(RelativeLayout.CENTER_VERTICAL);
        int margin = (getResources().getDisplayMetrics().widthPixels * 30 / 1080);
        lp150.setMargins(margin, 0, 0, 0);
        back.setLayoutParams(lp150);

        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 95 / 1080, getResources().getDisplayMetrics().heightPixels * 95 / 1920);
        lp11.addRule(RelativeLayout.CENTER_VERTICAL);
        lp11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp11.setMargins(0, 0, margin, 0);
        done.setLayoutParams(lp11);
    }

    private boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself as connected; the banner
        // callback uses this to decide whether to show the ad area.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
