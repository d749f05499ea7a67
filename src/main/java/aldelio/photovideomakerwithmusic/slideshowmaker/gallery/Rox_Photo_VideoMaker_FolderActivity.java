/*
 * Lists the device's images grouped by folder and lets the user manage the shared photo selection
 * for a slideshow. A background thread queries the media store, groups the paths by folder name
 * into the static al_images list, and then hands that list to a grid adapter on the UI thread.
 * Tapping a folder opens Rox_Photo_VideoMaker_PhotosActivity with the folder's index, and that
 * screen reads the same static list. The addlay strip mirrors Rox_Photo_VideoMaker_Utils.photos,
 * one tile per path in the same order, and is rebuilt on every resume. The done button opens
 * Rox_Photo_VideoMaker_Edit only when at least two photos are selected.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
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

import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Adapter_PhotosFolder;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsNativeSmallUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerActFolederBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;

public class Rox_Photo_VideoMaker_FolderActivity extends BaseActivity {

    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Holds the most recently created instance of this screen; onCreate sets it, and the progress
     * dialog is built from it.
     */
    public static Activity mActivity;
    /**
     * Folder groups built by fn_imagespath, one Model_images per folder name with its image paths.
     * The list is static so Rox_Photo_VideoMaker_PhotosActivity can look up a folder by the grid
     * position it receives.
     */
    public static ArrayList<Model_images> al_images = new ArrayList<>();
    LinearLayout addlay;
    RoxPhotoVideomakerActFolederBinding binding;
    ImageView back;
    RelativeLayout clicklay;
    ImageView done;
    Typeface font1, font2;
    GridView gv_folder;
    ImageLoader imageLoader;
    TextView listtotal;
    Rox_Photo_VideoMaker_Adapter_PhotosFolder obj_adapter;
    ProgressDialog progressDialog;
    TextView title;
    /**
     * Set during the folder search in fn_imagespath to tell whether the current row's folder
     * already has an entry in al_images.
     */
    boolean boolean_folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerActFolederBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity = this;
        Rox_Photo_VideoMaker_Utils.checkAds = 0;
        // The image loader is configured here, before onResume calls addLay, which asks the loader
        // to display thumbnails.
        initImageLoader();

        back = findViewById(R.id.back);
        clicklay = findViewById(R.id.clicklay);
        addlay = findViewById(R.id.addlay);
        done = findViewById(R.id.done);
        listtotal = findViewById(R.id.listtotal);
        title = findViewById(R.id.title);

        font1 = Typeface.createFromAsset(getAssets(),
                "Montserrat-Regular_0.otf");
        font2 = Typeface.createFromAsset(getAssets(),
                "Montserrat-Light_0.otf");
        title.setTypeface(font1);
        title.setTextSize(18);
        listtotal.setTypeface(font2);

        gv_folder = findViewById(R.id.gv_folder);
        gv_folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {


                Intent intent = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_PhotosActivity.class);
                // The position is passed on as an index into al_images; this works because the
                // adapter is built directly over that list.
                intent.putExtra("value", position);
                startActivity(intent);
            }
        });

        AdsNativeSmallUtils cl = new AdsNativeSmallUtils(Rox_Photo_VideoMaker_FolderActivity.this);
        binding.mainNative.constraintAds.setBackground(cl.getRoundRectForBg());
        // The shimmer placeholder shows until the ad request reports back: a loaded ad replaces
        // the shimmer, and a failure hides the whole ad block.
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        cl.callAdMobNative(AdsVariable.adsPreloadUtilsfolder, binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_choose_image, Rox_Photo_VideoMaker_FolderActivity.this, new AdsNativeSmallUtils.AdsInterface() {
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
        back.setOnClickListener(v -> onBackPressed());
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        // The media store query runs off the UI thread, and fn_imagespath posts its dialog and
        // adapter updates back to the UI thread. setLayout below runs right away without waiting
        // for the scan.
        new Thread(new Runnable() {
            public void run() {
                fn_imagespath();
            }
        }).start();

        setLayout();
    }

    /**
     * Sizes the header icons as fractions of a 1080x1920 reference screen. On a 720x1280 display,
     * back becomes 720*95/1080 = 63 by 1280*95/1920 = 63 pixels (integer division truncates), with
     * a left margin of 20 and a fixed right margin of 30; done becomes 50 by 50.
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
        // The count and strip are rebuilt on each resume because
        // Rox_Photo_VideoMaker_PhotosActivity can change the shared selection while this screen is
        // in the background.
        listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
        title.setText(getString(R.string.gallery));
        // Clearing first leaves exactly one tile per selected path. addLay appends, so strip child
        // i stays at the same index as photos entry i, which the close buttons rely on.
        addlay.removeAllViews();
        for (int i = 0; i < Rox_Photo_VideoMaker_Utils.photos.size(); i++) {
            addLay(Rox_Photo_VideoMaker_Utils.photos.get(i));
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a single photo selected, only the toast is shown; two or more open the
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

        super.onResume();
    }

    /**
     * Scans external image media and rebuilds al_images. Rows arrive newest first by DATE_TAKEN,
     * so each folder's list is newest first and folders appear in order of their newest image. For
     * example, rows a (Camera), b (Screenshots), c (Camera) give Camera [a, c] followed by
     * Screenshots [b].
     */
    public void fn_imagespath() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
        try {
            al_images.clear();

            int int_position = 0;
            Uri uri;
            Cursor cursor;
            int column_index_data, column_index_folder_name;
            String absolutePathOfImage = null;
            uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
            //Stores all the images from the gallery in Cursor
            cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                    null, orderBy + " DESC");

            // getColumnIndexOrThrow throws if a column is missing. That, or a null cursor, lands
            // in the outer catch, which only dismisses the dialog, so the grid gets no adapter.
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (cursor.moveToNext()) {
                try {
                    absolutePathOfImage = cursor.getString(column_index_data);
                    Log.e("Column", absolutePathOfImage);
                    Log.e("Folder", cursor.getString(column_index_folder_name));

                    // Linear search over the existing folders by name; it stops at the first match
                    // and records that folder's index in int_position.
                    for (int i = 0; i < al_images.size(); i++) {
                        if (al_images.get(i).getStr_folder().equals(cursor.getString(column_index_folder_name))) {
                            boolean_folder = true;
                            int_position = i;
                            break;
                        } else {
                            boolean_folder = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "fn_imagespath: Err1" + e);
                    // A row whose values can't be read or logged is skipped entirely and joins no
                    // folder.
                    continue;
                }


                // For an existing folder, the path is appended to a copy of its list and the copy
                // is stored back. Otherwise a new group is created holding just this path.
                if (boolean_folder) {

                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.addAll(al_images.get(int_position).getAl_imagepath());
                    al_path.add(absolutePathOfImage);
                    al_images.get(int_position).setAl_imagepath(al_path);

                } else {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.add(absolutePathOfImage);
                    Model_images obj_model = new Model_images();
                    obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                    obj_model.setAl_imagepath(al_path);

                    al_images.add(obj_model);
                }
            }
            cursor.close();

            for (int i = 0; i < al_images.size(); i++) {
                Log.e("FOLDER", "FOLDER name : " + al_images.get(i).getStr_folder());
                for (int j = 0; j < al_images.get(i).getAl_imagepath().size(); j++) {
                    Log.e("FILE", "FILE name : " + al_images.get(i).getAl_imagepath().get(j));
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    obj_adapter = new Rox_Photo_VideoMaker_Adapter_PhotosFolder(getApplicationContext(), al_images);
                    gv_folder.setAdapter(obj_adapter);
                }
            });

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Inflates one thumbnail tile with a close button for a selected path and appends it to the
     * end of the strip.
     */
    void addLay(String s) {
        View traillay = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rox_photo_videomaker_add_trail_hv, null, false);
        RoundedImageView imgtrail = traillay.findViewById(R.id.imgtrail);
        ImageView closetrail = traillay.findViewById(R.id.closetrail);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + s, imgtrail, defaultOptions);

        // The corner radius and close button scale against the 1080x1920 reference; on a screen of
        // exactly that size they are 25 pixels and 60x60.
        imgtrail.setCornerRadius(getResources().getDisplayMetrics().widthPixels * 25 / 1080);
        imgtrail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080,
                getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closetrail.setLayoutParams(relativeParams);

        closetrail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile's current strip index equals its path's index in photos because both
                // keep the same order. Removing by that index therefore drops the right path even
                // after earlier tiles were removed.
                int index = addlay.indexOfChild(traillay);
                Rox_Photo_VideoMaker_Utils.photos.remove(index);
                listtotal.setText("(" + Rox_Photo_VideoMaker_Utils.photos.size() + ")");
                addlay.removeView(traillay);
            }
        });
        addlay.addView(traillay);

    }

    //Function to Initials Image Loader.
    private void initImageLoader() {

        // Sets the loader's defaults to cache in memory and on disk and to clear each view before
        // loading; addLay passes its own options in place of these.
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
        // True only when an active network exists and reports itself connected; with no active
        // network it returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
