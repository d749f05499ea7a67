/*
 * Shows the images of one folder from Rox_Photo_VideoMaker_FolderActivity.al_images in a
 * two-column grid and lets the user toggle each one in or out of the shared
 * Rox_Photo_VideoMaker_Utils.photos selection. The folder is chosen by the "value" index in the
 * intent, so al_images must already hold an entry at that index. Each tap either removes a
 * selected path from both the list and the thumbnail strip at the same position, or adds it to the
 * front of both, which keeps strip child i aligned with photos entry i. Done opens
 * Rox_Photo_VideoMaker_Edit once at least two photos are selected.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_GridViewAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsNativeSmallUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerActFolederBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;

public class Rox_Photo_VideoMaker_PhotosActivity extends Activity {

    public static Activity mActivity;
    Rox_Photo_VideoMaker_GridViewAdapter adapter;
    LinearLayout addlay;
    RoxPhotoVideomakerActFolederBinding binding;
    ImageView back;
    RelativeLayout clicklay;
    ImageView done;
    Typeface font1, font2;
    ImageLoader imageLoader;
    /**
     * Index of the shown folder in al_images; it defaults to 0 when the intent carries no value.
     */
    int int_position;
    TextView listtotal, title;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the folder screen's layout binding, so the grid here is the view with id
        // gv_folder.
        binding = RoxPhotoVideomakerActFolederBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.initImageLoader();
        mActivity = this;
        back = findViewById(R.id.back);
        clicklay = findViewById(R.id.clicklay);
        gridView = findViewById(R.id.gv_folder);

        int_position = getIntent().getIntExtra("value", 0);
        adapter = new Rox_Photo_VideoMaker_GridViewAdapter(Rox_Photo_VideoMaker_PhotosActivity.this, Rox_Photo_VideoMaker_FolderActivity.al_images, int_position);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(2);


        AdsNativeSmallUtils cl = new AdsNativeSmallUtils(Rox_Photo_VideoMaker_PhotosActivity.this);
        binding.mainNative.constraintAds.setBackground(cl.getRoundRectForBg());
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        cl.callAdMobNative(AdsVariable.adsPreloadUtilsfolder, binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_choose_image, Rox_Photo_VideoMaker_PhotosActivity.this, new AdsNativeSmallUtils.AdsInterface() {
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

        addlay = findViewById(R.id.addlay);
        done = findViewById(R.id.done);
        listtotal = findViewById(R.id.listtotal);
        title = findViewById(R.id.title);
        // Throws if al_images has no entry at int_position.
        title.setText(Rox_Photo_VideoMaker_FolderActivity.al_images.get(int_position).getStr_folder());

        font1 = Typeface.createFromAsset(getAssets(),
                "Montserrat-Regular_0.otf");
        font2 = Typeface.createFromAsset(getAssets(),
                "Montserrat-Light_0.otf");
        title.setTypeface(font1);
        title.setTextSize(18);
        listtotal.setTypeface(font2);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The grid position is used directly as the index into this folder's path list.
                String imagePath = Rox_Photo_VideoMaker_FolderActivity.al_images.get(int_position).getAl_imagepath().get(position);

                boolean deselected = false;
                // Every selected entry equal to the tapped path is removed from photos and from
                // the strip at the same index, which relies on the strip mirroring the order of
                // photos. For example, photos [x, y] and a tap on y leaves [x].
                for (int z = 0; z < Rox_Photo_VideoMaker_Utils.photos.size(); z++) {
                    if (Rox_Photo_VideoMaker_Utils.photos.get(z).equals(Rox_Photo_VideoMaker_FolderActivity.al_images.get(int_position).getAl_imagepath().get(position))) {
                        Rox_Photo_VideoMaker_Utils.photos.remove(z);
                        addlay.removeViewAt(z);
                        listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
                        deselected = true;
                    }
                }
                // An unselected path goes to the front of photos, and addLay puts its tile at
                // strip index 0, so the two orders stay matched. Tapping w with [x] selected gives
                // [w, x].
                if (!deselected) {
                    Rox_Photo_VideoMaker_Utils.photos.add(0, imagePath);
                    addLay(imagePath);
                }

                adapter.notifyDataSetChanged();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than two selected photos, a toast is shown instead of opening the
                // editor.
                if (Rox_Photo_VideoMaker_Utils.photos.size() >= 2) {
                    Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Edit.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Add min 2 pics", Toast.LENGTH_SHORT).show();
                }
            }
        });
        clicklay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done.performClick();
            }
        });


        // Click listeners
        back.setOnClickListener(v -> {
            onBackPressed();
        });
        setLayout();
    }

    /**
     * Same sizing as the folder screen against a 1080x1920 reference. On a display of that size,
     * back is 95x95 pixels with 30-pixel left and right margins, and done is 75x75.
     */
    void setLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 95 / 1080,
                getResources().getDisplayMetrics().heightPixels * 95 / 1920);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0, 30, 0);
        back.setLayoutParams(lp);
        lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080,
                getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        done.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        // Iterating from the end while addLay inserts at index 0 reproduces the order of photos.
        // For [a, b, c], the tiles go in as c, then b, then a, which leaves a, b, c.
        addlay.removeAllViews();
        listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
        for (int i = Rox_Photo_VideoMaker_Utils.photos.size() - 1; i >= 0; i--) {
            addLay(Rox_Photo_VideoMaker_Utils.photos.get(i));
        }
        super.onResume();
    }

    /**
     * Builds one thumbnail tile for path s, inserts it at the front of the strip and refreshes the
     * count. Callers keep photos in the same order as the strip.
     */
    void addLay(String s) {
        View traillay = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rox_photo_videomaker_add_trail_hv, null, false);
        RoundedImageView imgtrail = traillay.findViewById(R.id.imgtrail);
        ImageView closetrail = traillay.findViewById(R.id.closetrail);

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();
        // The plain options passed here replace the loader defaults for this thumbnail.
        ImageLoader.getInstance().displayImage("file:///" + s, imgtrail, defaultOptions);

        imgtrail.setCornerRadius(getResources().getDisplayMetrics().widthPixels * 25 / 1080);
        imgtrail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080,
                getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closetrail.setLayoutParams(relativeParams);

        closetrail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the path at the tile's current strip index, which is valid while the
                // strip and photos share order, then refreshes the grid to reflect the smaller
                // selection.
                int index = addlay.indexOfChild(traillay);
                Rox_Photo_VideoMaker_Utils.photos.remove(index);
                adapter.notifyDataSetChanged();
                listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
                addlay.removeView(traillay);
            }
        });

        addlay.addView(traillay, 0);
        listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
    }

    //Function to Initials Image Loader.
    private void initImageLoader() {

        // Configures the shared loader with memory and disk caching and view reset as defaults;
        // the thumbnails in addLay pass their own options instead.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }


    //Function to check Network Status.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network that reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
