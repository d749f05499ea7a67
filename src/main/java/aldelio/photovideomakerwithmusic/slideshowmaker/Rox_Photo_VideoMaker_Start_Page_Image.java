/*
 * Lets the user compose a square start-page image from a background in the "Start" asset folder
 * plus stickers stacked in frame2, taken from the sticker screen, the text screen or a gallery
 * photo. Every sticker is built from the static stickBit, so sticker and text results add whatever
 * bitmap that field holds, and their result intent is not read. mCurrentView tracks the sticker in
 * edit mode, and done clears edit mode before saving. Saving renders savelay to a JPEG in the
 * app's temp folder and returns the file's path as this activity's result.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Bg_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.StickerView;

public class Rox_Photo_VideoMaker_Start_Page_Image extends BaseActivity {

    ImageView bg_image, back, done;
    /**
     * Background asset names listed from "Start". The array stays null if listing fails, and then
     * setBG shows nothing.
     */
    String bg[];
    /**
     * The asset folder of the backgrounds and the temp file that done writes; the end page sets
     * its own.
     */
    String folder = "Start", file_name = "start.jpg";
    /**
     * Request codes 333 and 444 tell sticker or text results apart from gallery picks in
     * onActivityResult; the sticker and text screens share 333.
     */
    int GET_STICKER = 333;
    RecyclerView bg_list;
    Rox_Photo_VideoMaker_Bg_Adapter adapter;

    RecyclerView.LayoutManager lm;
    /**
     * The sticker currently in edit mode. It is static, so it persists across instances of this
     * activity, and it is null until the first sticker is added.
     */
    public static StickerView mCurrentView;

    ImageLoader imageLoader;
    TextView title;
    Typeface font1;
    RelativeLayout savelay, bg_btn, gallery_btn, sticker_btn, text_btn;
    /**
     * Bitmap that addStickerView wraps in each new sticker; only the gallery branch sets it in
     * this class.
     */
    public static Bitmap stickBit;
    int RESULT_LOAD_IMAGE = 444;
    FrameLayout frame1, frame2;
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rox_photo_videomaker_startpageimage);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        done = (ImageView) findViewById(R.id.done);
        bg_image = (ImageView) findViewById(R.id.bg_image);

        bg_btn = (RelativeLayout) findViewById(R.id.bg_btn);
        gallery_btn = (RelativeLayout) findViewById(R.id.gallery_btn);
        sticker_btn = (RelativeLayout) findViewById(R.id.sticker_btn);
        text_btn = (RelativeLayout) findViewById(R.id.text_btn);

        savelay = (RelativeLayout) findViewById(R.id.savelay);
        frame1 = (FrameLayout) findViewById(R.id.frame1);
        frame2 = (FrameLayout) findViewById(R.id.frame2);

        bg_list = (RecyclerView) findViewById(R.id.bg_list);
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");

        title.setTypeface(font1);
        int width = getResources().getDisplayMetrics().widthPixels;
        // savelay is made width x width and centered, so the saved image is square at the screen's
        // pixel width, e.g. 1080x1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        savelay.setLayoutParams(params);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bg_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background turns off edit mode on the current sticker without
                // changing which sticker is current.
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
            }
        });

        bg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background list toggles between visible and gone, and GONE also frees its
                // layout space.
                if (bg_list.getVisibility() == View.GONE) {
                    bg_list.setVisibility(View.VISIBLE);
                } else {
                    bg_list.setVisibility(View.GONE);
                }
            }
        });

        sticker_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act is set to 2 before both the sticker and text screens, which are started
                // under the same request code.
                Rox_Photo_VideoMaker_Edit.act = 2;
                Intent in = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Select_Sticker.class);
                startActivityForResult(in, GET_STICKER);
            }
        });
        text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rox_Photo_VideoMaker_Edit.act = 2;
                Intent in = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_AddText.class);
                startActivityForResult(in, GET_STICKER);
            }
        });

        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                SaveImage();
            }
        });

        // list returns names only, so setBG prefixes them with the folder. Any failure is only
        // printed, and bg stays null.
        try {
            bg = getResources().getAssets().list("Start");
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new Rox_Photo_VideoMaker_Bg_Adapter(this, bg, true);
        bg_list.setAdapter(adapter);
        lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bg_list.setLayoutManager(lm);
        // Shows the first background; with an empty or null list the exception inside setBG is
        // swallowed and bg_image keeps what it already shows.
        setBG(0);
        setLayout();
        initImageLoader();
    }

    void setLayout() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // Controls are scaled from a 1080x1920 design. On a 720x1280 screen, back and done become
        // 63x63 with a 20 px side margin, and each tool button becomes 180x120.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 95) / 1080, (height * 95) / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins((width * 30) / 1080, 0, 0, 0);
        back.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((width * 95) / 1080, (height * 95) / 1920);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.setMargins(0, 0, (width * 30) / 1080, 0);
        done.setLayoutParams(params2);

        // One params object is shared by all four tool buttons, so they get the same size.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((width * 270) / 1080, (height * 180) / 1920);
        bg_btn.setLayoutParams(params3);
        gallery_btn.setLayoutParams(params3);
        sticker_btn.setLayoutParams(params3);
        text_btn.setLayoutParams(params3);
    }

    public void setBG(int pos) {
        try {
            // Any failure is swallowed and the previous background stays, whether from an index
            // past the list, a null list or an unreadable asset.
            Drawable bg_selected = Drawable.createFromStream(getAssets().open(folder + "/" + bg[pos]), null);
            bg_image.setImageDrawable(bg_selected);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the sticker or text screen adds a sticker from stickBit without
        // reading data.
        if (requestCode == GET_STICKER && resultCode == RESULT_OK) {
            addStickerView();
        }
        // The gallery result is skipped when data is null. The picked file path is read from the
        // DATA column, decoded into stickBit and added as a sticker; nothing is added when the
        // image can't be decoded.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
            }
            if (cursor != null) cursor.close();
            stickBit = BitmapFactory.decodeFile(picturePath);
            // Without a readable path (no row, no DATA column, or no file access), the picked
            // image is read through the content resolver instead.
            if (stickBit == null) {
                try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                    stickBit = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                }
            }
            if (stickBit != null) addStickerView();
        }
    }

    /**
     * Stickers in the order they were added. onTop moves one to the end, and delete removes it
     * from both this list and frame2.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    private void addStickerView() {
        // Each new sticker fills frame2, is appended to mViews and becomes the one in edit mode.
        final StickerView sticker = new StickerView(this);
        sticker.SetStickBitmap(stickBit);

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(sticker);
                frame2.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Edit mode moves from the current sticker to the tapped one rather than being
                // added to it.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A sticker already last needs no move. Otherwise the tapped one goes to the end,
                // e.g. [A,B,C] with A tapped becomes [B,C,A]; only mViews is reordered here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame2.addView(sticker, layoutParams1);
        mViews.add(sticker);
        setCurrentEdit(sticker);
    }

    private void setCurrentEdit(StickerView stickerView) {
        // The null check covers the first sticker, when nothing is current yet.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void initImageLoader() {
        // Configures the library's process-wide ImageLoader singleton with defaults of memory and
        // disc caching and a view reset before each load.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();


        imageLoader.init(config);
    }

    void SaveImage() {

        String root_sd = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,
                getResources().getString(R.string.app_name));
        // Turning the cache off and on discards any old capture, so buildDrawingCache renders
        // savelay as it looks now, background and stickers included.
        savelay.setDrawingCacheEnabled(false);
        savelay.setDrawingCacheEnabled(true);
        savelay.buildDrawingCache();

        Bitmap b = savelay.getDrawingCache();

        File new_dir = new File(root_sd + File.separator + getString(R.string.temp_folder));
        new_dir.mkdirs();

        File targetFile = new File(new_dir, file_name);

        // Each save overwrites the same file.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(targetFile)) {
            // JPEG at quality 90. A null cache bitmap or a write failure lands in the catch, which
            // only logs and keeps the activity open.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // The caller gets the absolute file path in the "path" extra of this RESULT_OK intent;
            // setResult does not launch the class set on the intent.
            Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Edit.class);
            i.putExtra("path", "" + targetFile.getAbsolutePath());
            setResult(RESULT_OK, i);
            finish();
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving this way sets no result, so the caller sees a cancel.
        super.onBackPressed();
        finish();
    }


}
