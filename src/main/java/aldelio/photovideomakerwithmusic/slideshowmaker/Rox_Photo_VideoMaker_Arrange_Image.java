/*
 * Shows the app's temp-folder photos in a drag-to-reorder grid and, on done, turns each into a
 * square frame written back to the same folder as numbered JPEGs. getFromSdcard fills photo and
 * save_array before the adapter is built. Drags change only the adapter's item order, which Save
 * reads when the last photo frame is written: it renames each frame to its grid slot's d-name and
 * then starts the movie maker. The static st flag on the gallery adapter chooses between padding
 * each picture onto a black square and center-cropping it, and a start and an end image, if
 * present, become the first and last frames. The work runs in the CreateVideo background task
 * while the shared progress dialog blocks the screen.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_GalleryAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_FirstMovieMaker;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerArrengeListBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.gridview.DynamicGridView;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_Arrange_Image extends BaseActivity {

    /**
     * Temp-folder listing from getFromSdcard, sorted by name length and then by name; it stays
     * null if the folder is not a directory.
     */
    File[] listFile = null;

    DynamicGridView arrange_grid;
    Rox_Photo_VideoMaker_GalleryAdapter adapter;
    /**
     * Absolute paths of the zim files in sorted order. Its size N fixes the frame indexes: 1..N
     * for photos, 0 for the start frame and N+1 for the end frame.
     */
    ArrayList<String> photo = new ArrayList<>();
    /**
     * Target paths d1.jpg to dN.jpg, one per grid slot, filled in step with photo.
     */
    ArrayList<String> save_array = new ArrayList<>();
    /**
     * Public and static, so it is reachable without a reference to this activity; onPostExecute
     * leaves it showing.
     */
    public static ProgressDialog progress;

    ImageView back, done;
    /**
     * Snapshot of the adapter's items in current grid order, taken in Save when the last photo
     * frame is written.
     */
    List<Object> temp;

    TextView title, c_crop, regular;
    Typeface font1;
    String folder_name;
    public static Activity mActivity;

    RoxPhotoVideomakerArrengeListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerArrengeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mActivity = this;
        // The mode flag is static and outlives this screen, so each visit starts in the padded "r"
        // mode; "c" selects center crop in CreateVideo.
        Rox_Photo_VideoMaker_GalleryAdapter.st = "r";

        // Not cancelable, so the user cannot dismiss it while frames are still being written.
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        folder_name = getResources().getString(R.string.app_name);

        c_crop = (TextView) findViewById(R.id.c_crop);
        regular = (TextView) findViewById(R.id.regular);

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        done = (ImageView) findViewById(R.id.done);

        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        title.setTextSize(18);

        arrange_grid = (DynamicGridView) findViewById(R.id.arrange_grid);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CreateVideo().execute();
            }
        });


        // Must run before the adapter is built, because the adapter is given this same photo list.
        getFromSdcard();
        adapter = new Rox_Photo_VideoMaker_GalleryAdapter(this, photo, 2);
        arrange_grid.setAdapter(adapter);

        arrange_grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Edit mode lets the grid drag the pressed item; the drop listener below leaves
                // edit mode again.
                arrange_grid.startEditMode(position);
                return true;
            }
        });

        arrange_grid.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                // Positions are only logged; the final order is read from the adapter when saving.
                Log.e("Old pos : ", "" + oldPosition);
                Log.e("New pos : ", "" + newPosition);
            }
        });
        regular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rox_Photo_VideoMaker_GalleryAdapter.st = "r";
                adapter.notifyDataSetChanged();
            }
        });
        c_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rox_Photo_VideoMaker_GalleryAdapter.st = "c";
                adapter.notifyDataSetChanged();
            }
        });
        arrange_grid.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                arrange_grid.stopEditMode();
            }
        });
        setLayout();
    }

    void setLayout() {
        // Sizes are scaled from a 1080x1920 reference. On a 720x1280 screen the button is
        // 95*720/1080 = 63 by 95*1280/1920 = 63 px, with a 30*720/1080 = 20 px margin.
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

        // regular and c_crop share this one centered LayoutParams object, 362/1080 of the width by
        // 112/1920 of the height.
        RelativeLayout.LayoutParams lp160 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 362 / 1080, getResources().getDisplayMetrics().heightPixels * 112 / 1920);
        lp160.addRule(RelativeLayout.CENTER_IN_PARENT);
        regular.setLayoutParams(lp160);
        c_crop.setLayoutParams(lp160);

    }

    /**
     * Adds every temp file whose name contains "zim" to photo, in number order (zim2 before zim10),
     * so that photo.get(k) is zim(k+1), as the f-names in Save assume. For each one it also adds a target
     * name d1.jpg, d2.jpg, ... in match order, so save_array.get(k) is the final name for grid
     * slot k. Nothing is added when the folder is not a directory.
     */
    public void getFromSdcard() {
        File file = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder));
        if (file.isDirectory()) {
            listFile = file.listFiles();
            // Plain name order would put zim10 before zim2. Comparing length first, then name,
            // gives numeric order for names that share a prefix and a suffix.
            Arrays.sort(listFile, Comparator.comparing((File f) -> f.getName().length()).thenComparing(File::getName));
            int path_tail = 0;
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().contains("zim")) {
                    photo.add(listFile[i].getAbsolutePath());
                    // path_tail counts only matches, so the d-numbers stay consecutive even when
                    // other files sit between zim files.
                    save_array.add(file.getAbsolutePath() + "/d" + (path_tail + 1) + ".jpg");
                    path_tail++;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Children are deleted first because a directory can only be removed once it is empty.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }


    class CreateVideo extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            progress.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The screen width in pixels is the side of every square frame.
            int mWidthg = getResources().getDisplayMetrics().widthPixels;
            String start_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Arrange_Image.this, getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder) + File.separator + "start.jpg";
            String end_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Arrange_Image.this, getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder) + File.separator + "en.jpg";

            if (Rox_Photo_VideoMaker_GalleryAdapter.st.equals("r")) {
                // Photos are saved in ascending index so that f1..fN all exist when index N starts
                // the rename pass in Save. With no photos, the start frame's index 0 equals
                // photo.size() and starts that pass instead.
                for (int i = 1; i <= photo.size(); i++) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(photo.get(i - 1));
                    // Padding to a square first makes the resize yield mWidthg x mWidthg. For
                    // example, 1200x900 becomes 1200x1200 and then 1080x1080 on a 1080-wide
                    // screen.
                    Bitmap save_bitmap = bitmapResize(createSquaredBitmap(bmp1), mWidthg);
                    Save(save_bitmap, i);
                }
                if (new File(start_path).exists()) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(start_path);
                    Bitmap save_bitmap = bitmapResize(createSquaredBitmap(bmp1), mWidthg);
                    Save(save_bitmap, 0);
                }
                if (new File(end_path).exists()) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(end_path);
                    Bitmap save_bitmap = bitmapResize(createSquaredBitmap(bmp1), mWidthg);
                    // The end frame follows the last photo: with 3 photos it is f4.jpg and becomes
                    // d4.jpg.
                    Save(save_bitmap, photo.size() + 1);
                }
            } else {
                for (int i = 1; i <= photo.size(); i++) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(photo.get(i - 1));
                    // Crop mode scales the image to fill the square and cuts off the overflow, so
                    // no black bars are added.
                    Bitmap cropImg = scaleCenterCrop(bmp1, mWidthg, mWidthg);
                    Save(cropImg, i);
                }
                if (new File(start_path).exists()) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(start_path);
                    Bitmap cropImg = scaleCenterCrop(bmp1, mWidthg, mWidthg);
                    Save(cropImg, 0);
                }
                if (new File(end_path).exists()) {
                    Bitmap bmp1 = BitmapFactory.decodeFile(end_path);
                    Bitmap cropImg = scaleCenterCrop(bmp1, mWidthg, mWidthg);
                    Save(cropImg, photo.size() + 1);
                }
            }
            return null;
        }
    }

    /**
     * Scales by the larger of the two ratios so the image covers the target, then centers it so
     * the overflow falls off equally on both sides. For a 1000x500 source into 1080x1080, scale is
     * max(1.08, 2.16) = 2.16, the scaled image is 2160x1080, and left = (1080-2160)/2 = -540, so
     * 540 px are cut from each side.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }


    /**
     * Places the image on a black square whose side is the larger dimension, with the source drawn
     * centered. An 800x600 image goes onto 800x800 at offset (0, 100). The result uses ARGB_4444,
     * at two bytes per pixel.
     */
    private Bitmap createSquaredBitmap(Bitmap srcBmp) {
        int dim = Math.max(srcBmp.getWidth(), srcBmp.getHeight());
        Bitmap dstBmp = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(dstBmp);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(srcBmp, (dim - srcBmp.getWidth()) / 2, (dim - srcBmp.getHeight()) / 2, null);

        return dstBmp;
    }

    /**
     * Writes the frame as f<f_index>.jpg at JPEG quality 100. Index 0 (start) and N+1 (end) are
     * renamed at once by replacing "f" with "d" in the file name.
     */
    void Save(Bitmap bitmap, int f_index) {
        String root = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name));
        String fname = "f" + f_index + ".jpg";
        File myDir = new File(root + File.separator + getString(R.string.temp_folder));
        myDir.mkdirs();
        File file = new File(myDir, fname);
        // Any older file with the same name is removed before writing.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (f_index == 0) {
                // Only the file name part changes, so .../f0.jpg becomes .../d0.jpg.
                String temp_path = file.getAbsolutePath().toString().replace(fname, fname.replace("f", "d"));
                File f = new File(file.getAbsolutePath().toString());
                f.renameTo(new File(temp_path));
            }
            if (f_index == (photo.size() + 1)) {
                String temp_path = file.getAbsolutePath().toString().replace(fname, fname.replace("f", "d"));
                File f = new File(file.getAbsolutePath().toString());
                f.renameTo(new File(temp_path));
            }
            // Writing photo frame N, the last one in the loop, renames every photo frame to its
            // grid slot's name and then starts the movie maker.
            if (f_index == (photo.size())) {
                try {
                    // getItems gives the grid's current order, so dragging decides the final
                    // numbering. For the order [zim3, zim1, zim2], f3 becomes d1, f1 becomes d2
                    // and f2 becomes d3.
                    temp = adapter.getItems();
                    for (int i = 0; i < temp.size(); i++) {
                        File ff;
                        // Maps the zimK file in a slot to the fK frame that was made from it.
                        String temp_path = temp.get(i).toString().replace("zim", "f");
                        ff = new File(temp_path);
                        ff.renameTo(new File(save_array.get(i)));
                    }
                } catch (Exception e) {
                    // A failure in the rename pass is swallowed, and the movie maker is still
                    // started.
                    e.toString();
                }
                new Rox_Photo_VideoMaker_FirstMovieMaker(this, "2").execute();
            }
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
            // Without the last photo's frame the movie maker never starts to dismiss the dialog.
            if (f_index == photo.size()) runOnUiThread(progress::dismiss);
        }
    }

    /**
     * Scales the image so its longer side equals maxSize while keeping the aspect ratio, using
     * integer division. A 1200x900 image with maxSize 1080 gets height 900*1080/1200 = 810, giving
     * 1080x810. A square input always gives maxSize x maxSize.
     */
    public Bitmap bitmapResize(Bitmap im, int maxSize) {
        int width = im.getWidth();
        int height = im.getHeight();

        if (width >= height) {
            int temp = height * maxSize / width;
            if (temp > maxSize) {
                width = maxSize * maxSize / temp;
                height = maxSize;
            } else {
                width = maxSize;
                height = temp;
            }
        } else {
            int temp = width * maxSize / height;
            if (temp > maxSize) {
                width = maxSize;
                height = maxSize * maxSize / temp;
            } else {
                width = temp;
                height = maxSize;
            }
        }
        return Bitmap.createScaledBitmap(im, width, height, true);
    }

    /**
     * True only when an active network exists and reports itself as connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
