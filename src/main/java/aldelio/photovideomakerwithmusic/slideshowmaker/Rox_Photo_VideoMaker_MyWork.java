/*
 * Lists the videos saved under the app's Video folder, with a banner ad, an empty-state view and
 * public share, delete and preview actions that take a grid position. The scan fills the static
 * list photo. The grid shows that list, and delete, share and preview index into it by position,
 * so the list and the grid must stay in step. The banner is kept only when there are at least two
 * videos and a network connection, and this rule is applied again after the scan and after each
 * delete.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_MyWorkGalleryAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerMyworkBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_MyWork extends BaseActivity {
    /**
     * Static index set by preview just before Rox_Photo_VideoMaker_MyworkVideo is started.
     */
    public static int pos;
    /**
     * Absolute paths of the saved videos; it is static and outlives this activity, which is why
     * onCreate clears it before each scan.
     */
    public static ArrayList<String> photo = new ArrayList<>();
    Rox_Photo_VideoMaker_MyWorkGalleryAdapter adapter;
    ImageView back;
    ImageView noimage;
    RoxPhotoVideomakerMyworkBinding binding;
    File[] listFile = null;
    String folder_name;
    TextView title;
    Typeface font1;
    GridView gridview;
    RelativeLayout idNodata;
    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline
     * here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerMyworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        folder_name = getResources().getString(R.string.app_name);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        gridview = findViewById(R.id.gridview);
        back = findViewById(R.id.back);
        idNodata = findViewById(R.id.idNodata);
        title = findViewById(R.id.title);
        noimage = findViewById(R.id.noimg);
        HelperResizer.setSize(noimage,954,419,true);

        binding.mainbanner.shimmerEffect.startShimmer();
        new AdsBannerUtils(getApplicationContext()).callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_my_work, Rox_Photo_VideoMaker_MyWork.this, new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // Once the banner loads, it stays only with a connection and two or more videos;
                // one video or no network hides the whole banner block.
                if (isNetworkAvailable()) {
                    if (photo.size() >= 2) {
                        binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                        binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
                    } else {
                        binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                        binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                        binding.mainbanner.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                    binding.mainbanner.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void loadToFail() {
                // A failed load hides the shimmer, the container and the root, so no blank strip
                // is left.
                binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                binding.mainbanner.getRoot().setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Clearing first stops the static list from gaining duplicates when this screen is opened
        // again.
        photo.clear();
        getFromSdcard();
        adapter = new Rox_Photo_VideoMaker_MyWorkGalleryAdapter(Rox_Photo_VideoMaker_MyWork.this, photo);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The two-video rule is also applied straight after the scan, since the banner callback
        // above may not have run yet.
        if (photo.size() >= 2) {
            binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
            binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
        } else {
            binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
            binding.mainbanner.adViewContainer.setVisibility(View.GONE);
            binding.mainbanner.getRoot().setVisibility(View.GONE);
        }

        // idNodata shows only when the scan found nothing.
        if (photo.isEmpty()) {
            idNodata.setVisibility(View.VISIBLE);
        } else {
            idNodata.setVisibility(View.GONE);
        }
        this.font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        this.title.setTypeface(this.font1);
        setLayout();
    }

    void setLayout() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Sizes the back button from a 1080 by 1920 reference: on 720 by 1280 it gets 95*720/1080
        // = 63 by 95*1280/1920 = 63 pixels and a 30*720/1080 = 20 pixel left margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(95*screenWidth/1080 , 95*screenHeight/1920);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(30*screenWidth/1080 , 0, 0 , 0);
        back.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes the empty state and the grid from the current list; the folder is not
        // scanned again, so videos saved while this screen was paused appear only after it is
        // recreated.
        if (photo.isEmpty()) {
            idNodata.setVisibility(View.VISIBLE);
        } else {
            idNodata.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the Video folder inside the app folder, and adds nothing if it is not a directory.
     * Entries are walked from the last index to the first, so photo holds them in reverse of
     * listFiles order, and any name containing "temp" is deleted instead of listed. For example,
     * [a.mp4, temp1.mp4, b.mp4] gives photo = [b.mp4, a.mp4] and removes temp1.mp4.
     */
    public void getFromSdcard() {
        File file = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name)) + "/Video");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int z = listFile.length - 1; z >= 0; z--) {
                if (listFile[z].getName().contains("temp")) {
                    listFile[z].delete();
                } else {
                    photo.add(listFile[z].getAbsolutePath());
                }
            }
        }
    }

    public void share(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets any app that accepts a stream appear in the chooser.
        intent.setType("*/*");
        // position indexes the static list, so it must match the grid's current order.
        File imageFileToShare = new File(Rox_Photo_VideoMaker_MyWork.photo.get(position));
        // The video is in the app's private folder: share a content URI the receiver may read.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFileToShare));
        // The read grant lets the chosen app open the content URI; the authority, the package name
        // plus ".fileprovider", has to match a FileProvider declared for this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Video"));
    }

    /**
     * pos is fixed when the dialog is built; the path is read only when Yes is tapped.
     */
    public void delete(final int pos) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setTitle(R.string.confirm_delete);
        alert_box.setMessage(R.string.are_you_sure_to_delete_image);
        alert_box.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final File file = new File(photo.get(pos));
                // The entry is removed from the list only when the file was deleted, so list and
                // disk stay in step; a failed delete changes nothing and shows no message.
                if (file.delete()) {
                    photo.remove(pos);
                    Toast.makeText(Rox_Photo_VideoMaker_MyWork.this, "File Deleted", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    if (photo.isEmpty()) {
                        idNodata.setVisibility(View.VISIBLE);
                    } else {
                        idNodata.setVisibility(View.GONE);
                    }
                    // Same two-video banner rule as at startup: going from two videos to one hides
                    // the banner block.
                    if (photo.size() >= 2) {
                        binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                        binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
                    } else {
                        binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                        binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                        binding.mainbanner.getRoot().setVisibility(View.GONE);
                    }
                }
            }
        });
        alert_box.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert_box.show();
    }

    public void preview(int pos) {
        // Stores the tapped index in the static pos before the video screen starts.
        Rox_Photo_VideoMaker_MyWork.pos = pos;
        startActivity(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MyworkVideo.class));
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Sets Rox_Photo_VideoMaker_Utils.checkAds to 0 after the default back handling.
        Rox_Photo_VideoMaker_Utils.checkAds = 0;
    }
}
