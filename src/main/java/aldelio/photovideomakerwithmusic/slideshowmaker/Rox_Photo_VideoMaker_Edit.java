/*
 * Runs the photo editing screen of a slideshow flow. On entry it copies the photos listed in
 * Rox_Photo_VideoMaker_Utils.photos, one after another, into the app's temp folder as numbered
 * JPEGs, then shows those copies in a looping pager. Editing a page opens a crop screen and then
 * an in-place editor. There the bitmap can be rotated, flipped, brightened, saturated or
 * edge-blurred, and frames, effects, stickers, text and a drawing can be layered on top;
 * confirming captures the composed view, overwrites that page's file and rebuilds the pager from
 * disk. The working image travels through static bitmap fields that are read when the crop,
 * sticker, text and drawing screens return, and fullscreen ads gate several navigations through
 * one shared static counter.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Effect_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_ImageFrame_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_PagerAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsLoadUtil;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerEditBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.StickerView;
import aldelio.photovideomakerwithmusic.slideshowmaker.ultraviewpager.UltraViewPager;
import aldelio.photovideomakerwithmusic.slideshowmaker.ultraviewpager.transformer.UltraDepthScaleTransformer;

public class Rox_Photo_VideoMaker_Edit  extends BaseActivity {
    /**
     * Asset file names under image_frame and effect. setFrame and setEffect treat index 0 as
     * "nothing". Both arrays stay null if listing the assets throws in onCreate.
     */
    String[] frames,effects;
    LinearLayout bright_lay,saturation_lay,dark_lay,edit_lay;
    SeekBar bright_seek,saturation_seek,dark_seek;
    ProgressDialog progress;
    /**
     * Holds the last sorted listing made by getFromSdcard.
     */
    File[] listFile = null;
    /**
     * Absolute paths of the zim copies in page order. Every pager adapter here is built from this
     * list, and getFromSdcard refills it in place.
     */
    ArrayList<String> photo=new ArrayList<>();
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * total_img is the number of source photos. current_img is the zero-based pager page being
     * edited. pos is the one-based index of the photo saveImage copies next, and it also names the
     * file it writes: pos 3 writes zim3.jpg.
     */
    int total_img,current_img,pos;
    /**
     * Runnables posted here come back after a delay to list the copies and build the pager.
     */
    Handler handler = new Handler();
    /**
     * selected_Bitmap is the committed image under edit, and temp is the latest preview made by a
     * slider or transform. Being static, both can be read or set from other classes without an
     * instance of this screen.
     */
    public static Bitmap selected_Bitmap,drawBit;
    /**
     * stickBit is read when the sticker or text screen returns GET_STICKER; drawBit is read when
     * the drawing screen returns DRAW.
     */
    public static Bitmap temp,stickBit;
    /**
     * Set to 0 just before the sticker or text screen opens.
     */
    public static int act;
    Rox_Photo_VideoMaker_PagerAdapter myCustomPagerAdapter;
    ImageView selected_image,back,done,done2,draw_img,startbgimg,endbgimg;
    RelativeLayout paint_btn,savelay,flip_btn,rotate_btn,flip_ud_btn;
    FrameLayout frame;
    ImageView back2,user_image,frame_img,effect_img,delete_start,delete_end;
    RelativeLayout sticker_btn,text_btn,frame_btn,effect_btn,bright_btn,saturation_btn,sharp_btn,start_lay,end_lay;
    ImageView bright_done,saturation_done,dark_done;
    RecyclerView frame_list,effect_list;
    RoundedImageView img_start,img_end;
    TextView start_page,end_page;

    /**
     * When this reads "0", every ad-gated click resets edit_click_AdFlag to 0, so each such click
     * requests an ad. Any other value makes ads alternate. Both fields are static, so the count
     * survives between instances of this screen. It is shared by the start slot, the end slot,
     * done and click_edit.
     */
    public static String edit_click_AdFlagOnline="1";
    public static int edit_click_AdFlag;
    TextView title,title2,ivframeBT,ivEffectBT,ivBrightBT,ivSaturationBT,ivSharpBT,ivStickerBT,ivTextBT,ivPaintBT,ivRotate,ivFlipBT,ivFlipVBT;

    /**
     * blur shrinks the image to 5% per side before blurring it with radius 7.5.
     * ScriptIntrinsicBlur only accepts radii above 0 and up to 25, so BLUR_RADIUS must stay in
     * that range.
     */
    private static final float BITMAP_SCALE = 0.05f;
    private static final float BLUR_RADIUS = 7.5f;
    RecyclerView.LayoutManager lm,lm2;
    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart only by these
     * codes, so they must stay distinct from each other.
     */
    int GET_STICKER =333;
    int CROP=155,DRAW=166,START_PAGE=177,END_PAGE=188;
    /**
     * click_edit reads its current item to choose the page being edited.
     */
    public static UltraViewPager viewPager;
    Rox_Photo_VideoMaker_Effect_Adapter adapter2;
    Rox_Photo_VideoMaker_ImageFrame_Adapter adapter;
    /**
     * Gives access to this screen's instance through a static field.
     */
    public static Activity mActivity;
    /**
     * The sticker currently in edit mode, or null before any sticker exists. setCurrentEdit and
     * the onEdit callback switch the old one off before switching the new one on, so only one is
     * in edit mode at a time.
     */
    public static StickerView mCurrentView;
    /**
     * start_path and end_path are the files returned by the start and end page screens, and the
     * delete buttons remove those files. current_path is the copy now being edited.
     */
    String start_path,end_path,folder_name,current_path;
    ImageView start_txt_bg,end_txt_bg;
    RoxPhotoVideomakerEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mActivity = Rox_Photo_VideoMaker_Edit.this;
        folder_name = getResources().getString(R.string.app_name);

        // Shown by ImageSave. It is dismissed or cancelled only from saveImage's loading
        // callbacks, and it cannot be cancelled, so the user waits until copying ends or fails.
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(false);

        // total_img fixes how many copies the saveImage chain makes. pos starts at 1 to match the
        // one-based zim file names.
        total_img= Rox_Photo_VideoMaker_Utils.photos.size();
        current_img = 0;
        pos=1;
        start_page=(TextView) findViewById(R.id.start_page);
        end_page=(TextView) findViewById(R.id.end_page);
        startbgimg = (ImageView) findViewById(R.id.startbgimg);
        endbgimg = (ImageView) findViewById(R.id.endbgimg);
        img_start = (RoundedImageView) findViewById(R.id.img_start);
        img_end = (RoundedImageView) findViewById(R.id.img_end);
        end_txt_bg=(ImageView) findViewById(R.id.end_txt_bg);
        start_txt_bg=(ImageView) findViewById(R.id.start_txt_bg);
        delete_start=(ImageView) findViewById(R.id.delete_start);
        delete_end=(ImageView) findViewById(R.id.delete_end);
        start_lay=(RelativeLayout) findViewById(R.id.start_lay);
        end_lay=(RelativeLayout) findViewById(R.id.end_lay);
        title =(TextView) findViewById(R.id.title);
        title2 =(TextView) findViewById(R.id.title2);
        selected_image=(ImageView) findViewById(R.id.selected_image);
        back=(ImageView) findViewById(R.id.back);
        done=(ImageView) findViewById(R.id.done);
        edit_lay=(LinearLayout) findViewById(R.id.edit_lay);
        savelay=(RelativeLayout) findViewById(R.id.savelay);
        frame=(FrameLayout) findViewById(R.id.frame);
        back2=(ImageView) findViewById(R.id.back2);
        done2=(ImageView) findViewById(R.id.done2);
        user_image=(ImageView) findViewById(R.id.user_image);
        frame_img=(ImageView) findViewById(R.id.frame_img);
        effect_img=(ImageView) findViewById(R.id.effect_img);
        draw_img=(ImageView) findViewById(R.id.draw_img);
        frame_btn=(RelativeLayout) findViewById(R.id.frame_btn);
        effect_btn=(RelativeLayout) findViewById(R.id.effect_btn);
        sticker_btn=(RelativeLayout) findViewById(R.id.sticker_btn);
        text_btn=(RelativeLayout) findViewById(R.id.text_btn);
        rotate_btn=(RelativeLayout) findViewById(R.id.rotate_btn);
        flip_btn=(RelativeLayout) findViewById(R.id.flip_btn);
        paint_btn=(RelativeLayout) findViewById(R.id.paint_btn);
        flip_ud_btn=(RelativeLayout) findViewById(R.id.flip_ud_btn);
        bright_btn=(RelativeLayout) findViewById(R.id.bright_btn);
        saturation_btn=(RelativeLayout) findViewById(R.id.saturation_btn);
        sharp_btn=(RelativeLayout) findViewById(R.id.sharp_btn);
        frame_list=(RecyclerView) findViewById(R.id.frame_list);
        effect_list=(RecyclerView) findViewById(R.id.effect_list);
        bright_seek=(SeekBar) findViewById(R.id.bright_seek);
        saturation_seek=(SeekBar) findViewById(R.id.saturation_seek);
        dark_seek=(SeekBar) findViewById(R.id.dark_seek);
        bright_lay=(LinearLayout) findViewById(R.id.bright_lay);
        saturation_lay=(LinearLayout) findViewById(R.id.saturation_lay);
        dark_lay=(LinearLayout) findViewById(R.id.dark_lay);
        bright_done=(ImageView) findViewById(R.id.bright_done);
        saturation_done=(ImageView) findViewById(R.id.saturation_done);
        dark_done=(ImageView) findViewById(R.id.dark_done);
        viewPager=(UltraViewPager) findViewById(R.id.viewPager);

        ivframeBT=(TextView) findViewById(R.id.ivFrameBT);
        ivEffectBT=(TextView) findViewById(R.id.ivEffectBT);
        ivBrightBT=(TextView) findViewById(R.id.ivBrightBT);
        ivSaturationBT=(TextView) findViewById(R.id.ivSaturationBT);
        ivSharpBT=(TextView) findViewById(R.id.ivSharpBT);
        ivStickerBT=(TextView) findViewById(R.id.ivStickerBT);
        ivTextBT=(TextView) findViewById(R.id.ivTextBT);
        ivPaintBT=(TextView) findViewById(R.id.ivPaintBT);
        ivRotate=(TextView) findViewById(R.id.ivRotateBT);
        ivFlipBT=(TextView) findViewById(R.id.ivFlipBT);
        ivFlipVBT=(TextView) findViewById(R.id.ivFlipVBT);

        // The brightness bar runs 0 to 400 with 200 as neutral. Its listener subtracts 200, giving
        // an offset from -200 to 200.
        bright_seek.setMax(400);
        bright_seek.setProgress(200);

        // Saturation progress 0 to 200 maps to a factor of 0.0 to 2.0, and 100 leaves the colours
        // unchanged.
        saturation_seek.setMax(200);
        saturation_seek.setProgress(100);

        // The edge blur starts at 0, a value its listener ignores.
        dark_seek.setMax(100);
        dark_seek.setProgress(0);

        // font1 is reused: first for both titles, then reassigned to the lighter face for the page
        // labels.
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        title2.setTypeface(font1);
        title.setTextSize(18);
        title2.setTextSize(18);

        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Light_0.otf");
        start_page.setTypeface(font1);
        end_page.setTypeface(font1);

        // Square views as wide as the screen. savelay is what Edit_Save captures, so every saved
        // page is a square of screen-width pixels, for example 1080x1080.
        RelativeLayout.LayoutParams args = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);
        args.addRule(RelativeLayout.CENTER_IN_PARENT);
        selected_image.setLayoutParams(args);
        savelay.setLayoutParams(args);

        // Pager height is 751/1080 of the screen width: 1080 px wide gives 751 px, and 720 px
        // gives 500.
        RelativeLayout.LayoutParams args3 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels*751/1080);
        args3.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewPager.setLayoutParams(args3);

        // A looping pager. The 0.65 multi-screen ratio and the depth-scale transformer decide how
        // neighbouring pages appear beside the current one.
        viewPager.setInfiniteLoop(true);
        viewPager.setMultiScreen(0.65f);
        viewPager.setPageTransformer(false, new UltraDepthScaleTransformer());

        // The shimmer placeholder runs until one of the banner callbacks hides it.
        binding.mainbanner.shimmerEffect.startShimmer();
        new AdsBannerUtils(getApplicationContext()).callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_edit, this,
                new AdsBannerUtils.AdsInterface() {
                    @Override
                    public void nextActivity() {
                        // A loaded banner is shown only while a network is connected. Otherwise
                        // the whole banner block is hidden as well.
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

                        // When the banner fails to load, the placeholder, the container and the
                        // block are all hidden.
                        binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                        binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                        binding.mainbanner.getRoot().setVisibility(View.GONE);

                    }
                });


        // The loader must be initialised before ImageSave starts, because saveImage calls
        // imageLoader, which is null until initImageLoader runs.
        initImageLoader();
        // Starts the copy chain. selected_image stays invisible because it only serves as the
        // target of the loads.
        new ImageSave().execute();
        selected_image.setVisibility(View.INVISIBLE);

        bright_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move recomputes from selected_Bitmap rather than temp, so dragging back and
                // forth never stacks offsets. For example, progress 250 gives bri 50, which adds
                // 50 to each colour channel.
                bri = progress-200;
                temp=enhanceImage(selected_Bitmap, con, bri);
                user_image.setImageBitmap(temp);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        saturation_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives 0.5, half the saturation, and 200 gives 2.0,
                // double.
                float f=(float)progress/100;
                temp=updateSat(selected_Bitmap,f);
                user_image.setImageBitmap(temp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        dark_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only positive levels are applied. At 0 the preview keeps the last image it was
                // given.
                if(progress>0) {
                    temp = sideBlurt(selected_Bitmap,progress);
                    user_image.setImageBitmap(temp);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bright_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each panel button hides the other panels, resets all five highlights, then
                // toggles its own panel. It highlights itself only when opening the panel, so a
                // second tap leaves everything unhighlighted.
                setUnpress();
                frame_list.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                saturation_lay.setVisibility(View.GONE);
                dark_lay.setVisibility(View.GONE);
                if(bright_lay.getVisibility()==View.GONE) {
                    bright_lay.setVisibility(View.VISIBLE);
                    bright_btn.setBackgroundResource(R.drawable.brightness_pressed);
                    ivBrightBT.setTextColor(getResources().getColor(R.color.lite));
                }
                else
                    bright_lay.setVisibility(View.GONE);
            }
        });

        saturation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                frame_list.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                bright_lay.setVisibility(View.GONE);
                dark_lay.setVisibility(View.GONE);
                if(saturation_lay.getVisibility()==View.GONE) {
                    saturation_lay.setVisibility(View.VISIBLE);
                    saturation_btn.setBackgroundResource(R.drawable.saturation_pressed);
                    ivSaturationBT.setTextColor(getResources().getColor(R.color.lite));
                }
                else
                    saturation_lay.setVisibility(View.GONE);
            }
        });

        frame_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                bright_lay.setVisibility(View.GONE);
                saturation_lay.setVisibility(View.GONE);
                dark_lay.setVisibility(View.GONE);
                if(frame_list.getVisibility()==View.GONE) {
                    frame_list.setVisibility(View.VISIBLE);
                    frame_btn.setBackgroundResource(R.drawable.frames_pressed);
                    ivframeBT.setTextColor(getResources().getColor(R.color.lite));
                }
                else
                    frame_list.setVisibility(View.GONE);
            }
        });

        sharp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                bright_lay.setVisibility(View.GONE);
                saturation_lay.setVisibility(View.GONE);
                frame_list.setVisibility(View.GONE);
                if(dark_lay.getVisibility()==View.GONE) {
                    dark_lay.setVisibility(View.VISIBLE);
                    sharp_btn.setBackgroundResource(R.drawable.blend_pressed);
                    ivSharpBT.setTextColor(getResources().getColor(R.color.lite));
                }
                else
                    dark_lay.setVisibility(View.GONE);
            }
        });

        effect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                frame_list.setVisibility(View.GONE);
                bright_lay.setVisibility(View.GONE);
                saturation_lay.setVisibility(View.GONE);
                dark_lay.setVisibility(View.GONE);
                if(effect_list.getVisibility()==View.GONE) {
                    effect_list.setVisibility(View.VISIBLE);
                    effect_btn.setBackgroundResource(R.drawable.effect_pressed);
                    ivEffectBT.setTextColor(getResources().getColor(R.color.lite));
                }
                else
                    effect_list.setVisibility(View.GONE);
            }
        });

        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the editor without writing anything to disk.
                setUnpress();
                edit_lay.setVisibility(View.GONE);
            }
        });

        done2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the current sticker out of edit mode before Edit_Save captures savelay.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                setUnpress();
                Edit_Save();
                // After 100 ms, this removes the stickers, hides the editor, resets the sliders
                // and rebuilds the pager from the refreshed file list. It then returns to
                // current_img, the page just saved.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.removeAllViews();
                        edit_lay.setVisibility(View.GONE);
                        // setProgress calls onProgressChanged when the value changes, which
                        // rebuilds temp from selected_Bitmap. dark_seek set to 0 is skipped by
                        // that listener's progress>0 guard.
                        bright_seek.setProgress(200);
                        saturation_seek.setProgress(100);
                        dark_seek.setProgress(0);
                        getFromSdcard();
                        myCustomPagerAdapter = new Rox_Photo_VideoMaker_PagerAdapter(Rox_Photo_VideoMaker_Edit.this, photo);
                        viewPager.setAdapter(myCustomPagerAdapter);
                        viewPager.setCurrentItem(current_img);
                    }
                }, 100);
            }
        });

        bright_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                // Commits the preview. Later slider moves and transforms start from this bitmap
                // instead of the earlier one. The saturation and edge-blur done buttons work the
                // same way.
                selected_Bitmap = temp;
                bright_lay.setVisibility(View.GONE);
            }
        });

        saturation_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                selected_Bitmap = temp;
                saturation_lay.setVisibility(View.GONE);
            }
        });

        dark_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                selected_Bitmap = temp;
                dark_lay.setVisibility(View.GONE);
            }
        });

        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the photo itself ends sticker editing.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        paint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                // The drawing comes back as the static drawBit, handled in onActivityResult under
                // DRAW.
                startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_DrawLay.class),DRAW);
                ivPaintBT.setTextColor(getResources().getColor(R.color.lite));
            }
        });

        rotate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                // Rotation replaces selected_Bitmap at once, with no done step. temp is set too,
                // so a later done on a slider panel keeps the rotation. Each 90 degree turn swaps
                // width and height: 400x300 becomes 300x400.
                selected_Bitmap=RotateBitmap(selected_Bitmap,90);
                temp = selected_Bitmap;
                user_image.setImageBitmap(selected_Bitmap);
                ivRotate.setTextColor(getResources().getColor(R.color.white));
            }
        });

        flip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                // Flips also replace selected_Bitmap at once and keep the size; applying the same
                // flip twice restores the image.
                selected_Bitmap=LRBitmap(selected_Bitmap);
                temp = selected_Bitmap;
                user_image.setImageBitmap(selected_Bitmap);
            }
        });

        flip_ud_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                selected_Bitmap=UDBitmap(selected_Bitmap);
                temp = selected_Bitmap;
                user_image.setImageBitmap(selected_Bitmap);
            }
        });

        sticker_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                act=0;
                // The sticker and text screens both report back under GET_STICKER.
                startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Select_Sticker.class),GET_STICKER);
                ivStickerBT.setTextColor(getResources().getColor(R.color.lite));
            }
        });

        text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnpress();
                act=0;
                startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_AddText.class),GET_STICKER);
                ivTextBT.setTextColor(getResources().getColor(R.color.lite));
            }
        });

        start_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "0" online flag forces the counter to 0, so the even test below always passes
                // and every click requests an ad.
                if (edit_click_AdFlagOnline.equalsIgnoreCase("0") ) {
                    edit_click_AdFlag = 0;
                }

                // Even counts request a fullscreen ad. The start page screen opens from both ad
                // callbacks, so navigation happens whether the ad shows or fails. Counts 0, 1, 2
                // give ad, no ad, ad.
                if(edit_click_AdFlag %2==0) {
                    new AdsLoadUtil(Rox_Photo_VideoMaker_Edit.this).callAdMobAds(AdsVariable.fullscreen_edit, Rox_Photo_VideoMaker_Edit.this, new AdsLoadUtil.FullscreenAds() {
                        @Override
                        public void nextActivity() {
                            startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Start_Page_Image.class),START_PAGE);
                        }

                        @Override
                        public void loadToFail() {
                            startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Start_Page_Image.class),START_PAGE);
                        }
                    });
                }else {
                    startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Start_Page_Image.class),START_PAGE);
                }
                    // The count goes up after either branch, so the next gated click anywhere on
                    // this screen sees the other parity.
                    edit_click_AdFlag++;
            }
        });

        end_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_click_AdFlagOnline.equalsIgnoreCase("0")) {
                    edit_click_AdFlag = 0;
                }

                // The end slot uses the same alternation and the same counter as the start slot.
                if(edit_click_AdFlag %2==0) {
                    new AdsLoadUtil(Rox_Photo_VideoMaker_Edit.this).callAdMobAds(AdsVariable.fullscreen_edit, Rox_Photo_VideoMaker_Edit.this, new AdsLoadUtil.FullscreenAds() {
                        @Override
                        public void nextActivity() {
                            startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_End_Page_Image.class),END_PAGE);
                        }

                        @Override
                        public void loadToFail() {
                            startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_End_Page_Image.class),END_PAGE);
                        }
                    });
                }else {
                    startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_End_Page_Image.class),END_PAGE);
                }
                    edit_click_AdFlag++;
            }
        });

        delete_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the picked end page file. It then restores the placeholder icon at the
                // small size and top margin setLayout gives it.
                File file = new File(end_path);
                file.delete();
                delete_end.setVisibility(View.GONE);
                img_end.setImageResource(R.drawable.none_icon);
                img_end.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // On a 1080x1920 screen this is 132x132 with a 100 px top margin. On 720x1280 it
                // is 88x88 with a margin of 66.
                RelativeLayout.LayoutParams args01 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*132/1080, getResources().getDisplayMetrics().heightPixels*132/1920);
                args01.addRule(RelativeLayout.CENTER_HORIZONTAL);
                args01.setMargins(0,getResources().getDisplayMetrics().widthPixels*100/1080,0,0);
                img_end.setLayoutParams(args01);
            }
        });

        delete_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the picked start page file and puts the placeholder back, mirroring the
                // end slot.
                File file = new File(start_path);
                file.delete();
                delete_start.setVisibility(View.GONE);
                img_start.setImageResource(R.drawable.none_icon);
                img_start.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams args0 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*132/1080, getResources().getDisplayMetrics().heightPixels*132/1920);
                args0.addRule(RelativeLayout.CENTER_HORIZONTAL);
                args0.setMargins(0,getResources().getDisplayMetrics().widthPixels*100/1080,0,0);
                img_start.setLayoutParams(args0);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the on-screen back button also closes the editor
                // first or deletes the temp copies.
                onBackPressed();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_click_AdFlagOnline.equalsIgnoreCase("0")) {
                    edit_click_AdFlag = 0;
                }

                // Moving on to arranging images uses the same alternating ad gate. It opens
                // without expecting a result, so this screen and its temp copies stay in place.
                if(edit_click_AdFlag %2==0) {
                    new AdsLoadUtil(Rox_Photo_VideoMaker_Edit.this).callAdMobAds(AdsVariable.fullscreen_edit, Rox_Photo_VideoMaker_Edit.this, new AdsLoadUtil.FullscreenAds() {
                        @Override
                        public void nextActivity() {
                            startActivity(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Arrange_Image.class));
                        }

                        @Override
                        public void loadToFail() {
                            startActivity(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Arrange_Image.class));
                        }
                    });
                }else {
                    startActivity(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Arrange_Image.class));
                }
                edit_click_AdFlag++;

            }
        });

        try {
            // If listing fails, frames and effects stay null and the frame adapter receives null.
            frames=getResources().getAssets().list("image_frame");
            effects=getResources().getAssets().list("effect");
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The frame list is filled once here. The effect list is filled later, when a crop result
        // brings the bitmap its thumbnails need.
        adapter = new Rox_Photo_VideoMaker_ImageFrame_Adapter(Rox_Photo_VideoMaker_Edit.this,frames);
        frame_list.setAdapter(adapter);
        lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frame_list.setLayoutManager(lm);

        setLayout();
    }

    /**
     * Sizes controls from a 1080x1920 reference. Widths scale by widthPixels/1080 and heights by
     * heightPixels/1920, so a 95 px button becomes 63x63 on 720x1280. Where a height is also
     * computed from the width, that view keeps its shape on any screen.
     */
    void setLayout(){
        RelativeLayout.LayoutParams args = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*95/1080, getResources().getDisplayMetrics().heightPixels*95/1920);
        args.addRule(RelativeLayout.CENTER_VERTICAL);
        args.setMargins(getResources().getDisplayMetrics().widthPixels*30/1080,0,0,0);
        // back and back2 share one LayoutParams object, as do done and done2, so both views of
        // each pair always get the same size and margins.
        back.setLayoutParams(args);
        back2.setLayoutParams(args);
        args = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*95/1080, getResources().getDisplayMetrics().heightPixels*95/1920);
        args.addRule(RelativeLayout.CENTER_VERTICAL);
        args.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        args.setMargins(0,0,getResources().getDisplayMetrics().widthPixels*30/1080,0);
        done.setLayoutParams(args);
        done2.setLayoutParams(args);

        // The eleven tool buttons each get 270x180 reference pixels.
        LinearLayout.LayoutParams args2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*270/1080, getResources().getDisplayMetrics().heightPixels*180/1920);
        frame_btn.setLayoutParams(args2);
        effect_btn.setLayoutParams(args2);
        sticker_btn.setLayoutParams(args2);
        text_btn.setLayoutParams(args2);
        rotate_btn.setLayoutParams(args2);
        flip_btn.setLayoutParams(args2);
        paint_btn.setLayoutParams(args2);
        flip_ud_btn.setLayoutParams(args2);
        bright_btn.setLayoutParams(args2);
        saturation_btn.setLayoutParams(args2);
        sharp_btn.setLayoutParams(args2);

        // The slider panels fill the width and are 150 reference pixels tall.
        args = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels*150/1920);
        bright_lay.setLayoutParams(args);
        saturation_lay.setLayoutParams(args);
        dark_lay.setLayoutParams(args);

        args = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*141/1080, getResources().getDisplayMetrics().heightPixels*150/1920);
        args.setMargins(getResources().getDisplayMetrics().widthPixels*15/1080,0,0,0);
        bright_done.setLayoutParams(args);
        saturation_done.setLayoutParams(args);
        dark_done.setLayoutParams(args);

        // The start and end slots scale only with width, so they keep a 407:398 shape on any
        // screen.
        RelativeLayout.LayoutParams args4 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*407/1080, getResources().getDisplayMetrics().widthPixels*398/1080);
        args4.addRule(RelativeLayout.CENTER_IN_PARENT);
        start_lay.setLayoutParams(args4);
        end_lay.setLayoutParams(args4);

        RelativeLayout.LayoutParams args5 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*407/1080, getResources().getDisplayMetrics().widthPixels* 135 /1080);
        args5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        start_txt_bg.setLayoutParams(args5);
        end_txt_bg.setLayoutParams(args5);

        // The initial placeholder size, which both delete buttons restore.
        RelativeLayout.LayoutParams args6 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*132/1080, getResources().getDisplayMetrics().heightPixels*132/1920);
        args6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        args6.setMargins(0,getResources().getDisplayMetrics().widthPixels*100/1080,0,0);
        img_end.setLayoutParams(args6);
        img_start.setLayoutParams(args6);

        RelativeLayout.LayoutParams args7 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*407/1080, getResources().getDisplayMetrics().widthPixels* 110 /1080);
        args7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        start_page.setLayoutParams(args7);
        end_page.setLayoutParams(args7);

        RelativeLayout.LayoutParams args3 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*407/1080,getResources().getDisplayMetrics().widthPixels*398/1080);
        args3.addRule(RelativeLayout.CENTER_IN_PARENT);
        startbgimg.setLayoutParams(args3);
        endbgimg.setLayoutParams(args3);

        RelativeLayout.LayoutParams args2se = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*77/1080, getResources().getDisplayMetrics().heightPixels*77/1920);
        args2se.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        args2se.setMargins(getResources().getDisplayMetrics().widthPixels*30/1080,getResources().getDisplayMetrics().widthPixels*30/1080,getResources().getDisplayMetrics().widthPixels*30/1080,getResources().getDisplayMetrics().widthPixels*30/1080);
        delete_start.setLayoutParams(args2se);
        delete_end.setLayoutParams(args2se);


        // The seek-bar thumb is rescaled by the same ratios. Each bar gets its own drawable, but
        // all three wrap one shared bitmap.
        Bitmap b= BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, getResources().getDisplayMetrics().widthPixels*b.getWidth()/1080, getResources().getDisplayMetrics().heightPixels *b.getHeight()/1920, true);
        bright_seek.setThumb(new BitmapDrawable(getResources(),bitmapResized));
        saturation_seek.setThumb(new BitmapDrawable(getResources(),bitmapResized));
        dark_seek.setThumb(new BitmapDrawable(getResources(),bitmapResized));


    }

    /**
     * Index 0 clears the effect overlay. Any other index loads that asset through Glide, which
     * fills effect_img asynchronously. pos must be a valid index into effects.
     */
    public void setEffect(int pos){
        if (pos == 0) {
            effect_img .setImageDrawable(null);
        } else {
            Glide.with(this).load(Uri.parse("file:///android_asset/effect/" + effects[pos])).into(effect_img);
        }
    }

    /**
     * The task shows the dialog and starts the chain. Because displayImage returns as soon as a
     * load is queued, doInBackground ends early. Later copies and the dialog's dismissal happen in
     * saveImage's callbacks, and onPostExecute adds nothing.
     */
    class ImageSave extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... strings) {
            saveImage();
            return null;
        }
    }

    // Copies each selected photo in turn into the temp folder as zimN.jpg
    void saveImage(){
        // Options built with no settings are passed with every load, in place of the caching
        // defaults from initImageLoader.
        options = new DisplayImageOptions.Builder().build();
        // Loads photo pos-1 of the zero-based list into the hidden selected_image. For example,
        // pos 1 reads element 0 and is saved as zim1.jpg.
        imageLoader.displayImage("file:///"+ Rox_Photo_VideoMaker_Utils.photos.get(pos-1), selected_image, options,  new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view)
            {
                Log.e("Load :","Start");
            }
            @Override
            public void onLoadingFailed(String imageUri, View view,  FailReason failReason) {
                // A failed load cancels the dialog and ends the chain, so photos after this one
                // are not copied.
                Log.e("Load :","Fail");
                progress.cancel();
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
            {
                Log.e("Load :","complete " + pos);

                Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Edit.this,getResources().getString(R.string.app_name));
                String path = "zim" + pos + ".jpg";
                // The copies go into temp_folder inside the app folder, and mkdirs creates it on
                // first use.
                File f1 = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Edit.this,getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder));
                f1.mkdirs();
                File f = new File(f1, path);

                // Any earlier copy with the same number is replaced.
                if(f.exists())
                    f.delete();
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();

                    // Moves to the next photo. Once pos passes total_img every copy has been
                    // written: with 3 photos the chain stops after zim3.jpg, with pos at 4.
                    pos++;
                    if(pos==total_img+1) {
                        selected_image.setVisibility(View.INVISIBLE);
                        // After 100 ms, lists the copies from disk, closes the dialog and builds
                        // the pager from photo.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getFromSdcard();
                                progress.dismiss();
                                myCustomPagerAdapter = new Rox_Photo_VideoMaker_PagerAdapter(Rox_Photo_VideoMaker_Edit.this, photo);
                                viewPager.setAdapter(myCustomPagerAdapter);
                            }
                        }, 100);
                    }
                    else{
                        // Each next load starts from the previous one's completion callback, so
                        // copies are made one at a time, in list order.
                        saveImage();
                    }
                } catch (Exception e) {
                    // A write failure also cancels the dialog and ends the chain.
                    Log.e("Save : ", "Failed");
                    progress.cancel();
                }

            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * True only when an active network exists and reports itself connected. A null network info
     * means there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Scales the image to 5% per side without filtering, blurs that with RenderScript at
     * BLUR_RADIUS, and returns the small result: 1000x800 becomes 50x40. Callers stretch it as a
     * view background. Every RenderScript object is destroyed before returning.
     */
    public static Bitmap blur(Context ctx, Bitmap image) {

        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The two allocations mirror the input and output bitmaps. copyTo writes the blurred
        // pixels back into outputBitmap.
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    /**
     * Captures savelay as a bitmap and writes it over the copy for the page being edited. Page
     * index 2 writes zim3.jpg, because pages are zero-based and files one-based. It then refreshes
     * photo. On failure it only logs and shows a toast.
     */
    void Edit_Save(){
        Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,getResources().getString(R.string.app_name));

        // Turning the cache off first discards any earlier capture, so buildDrawingCache renders
        // the view as it is now.
        savelay.setDrawingCacheEnabled(false);

        savelay.setDrawingCacheEnabled(true);
        savelay.buildDrawingCache();
        Bitmap bm=savelay.getDrawingCache();
        String path = "zim" + (current_img+1) + ".jpg";
        File f1 = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,getResources().getString(R.string.app_name))  + File.separator + getString(R.string.temp_folder));
        f1.mkdirs();
        File f = new File(f1, path);
        if(f.exists())
            f.delete();
        try (FileOutputStream fos = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            getFromSdcard();
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Index 0 removes the frame. Any other index decodes image_frame/<name> from assets on the
     * calling thread. Errors are ignored, so the previous frame stays on screen.
     */
    public void setFrame(int pos) {
        if (pos == 0) {
            frame_img.setImageDrawable(null);
        } else {
            try (InputStream in = getAssets().open("image_frame/" + frames[pos])) {
                frame_img.setImageDrawable(Drawable.createFromStream(in, null));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap moves the rotated pixels back to
     * start at 0,0, and the filter flag smooths the resampling.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors left to right by scaling x by -1. createBitmap places the result back at the origin,
     * so the size stays the same.
     */
    public static Bitmap LRBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Mirrors top to bottom by scaling y by -1, keeping the size.
     */
    public static Bitmap UDBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the editor if it is open. Otherwise it deletes the whole temp folder
        // with every copy and saved edit, then leaves the screen.
        if(edit_lay.getVisibility()==View.VISIBLE){
            edit_lay.setVisibility(View.GONE);
        }
        else {
            Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,getResources().getString(R.string.app_name));
            deleteRecursive(new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,getResources().getString(R.string.app_name)) + "/" + getString(R.string.temp_folder)));
            super.onBackPressed();
        }

    }

    /**
     * Works depth first, deleting children before their directory, because File.delete cannot
     * remove a directory that still has entries. Failed deletions are not reported.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    /**
     * Clears photo first so repeated calls never duplicate entries. Only files whose names contain
     * "zim" are listed, in number order (zim2 before zim10), so that page k is zim(k+1) as
     * Edit_Save assumes; a missing folder leaves photo empty.
     */
    public void getFromSdcard() {
        photo.clear();
        File file = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this,getResources().getString(R.string.app_name)) + "/" + getString(R.string.temp_folder));

        if (file.isDirectory()) {
            listFile = file.listFiles();
            Arrays.sort(listFile, Comparator.comparing((File f) -> f.getName().length()).thenComparing(File::getName));
            for (File f : listFile) {
                if (f.getName().contains("zim")) {
                    photo.add(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Configures the ImageLoader singleton with memory and disk caching and view reset before each
     * load as its defaults. The library requires init before any display call.
     */
    private void initImageLoader(){
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build();
        imageLoader.init(config);
    }

    /**
     * Fits the bitmap inside a square as wide as the screen, keeping its aspect, so the longer
     * side becomes the square's side. With a 1080 px screen, 2000x1000 gives 1000*1080/2000 = 540,
     * so the result is 1080x540. A 1000x2000 image gives 540x1080.
     */
    public Bitmap bitmapResize(Bitmap bitmap){
        int w1= getResources().getDisplayMetrics().widthPixels;
        int w2= getResources().getDisplayMetrics().widthPixels;
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        if(w>=h) {
            int scaled = (h*w1)/w;
            if(scaled>w2) {
                w1 = (w1*w2)/scaled;
            }
            else
                w2 = scaled;
        }
        else {
            int scaled = (w*w2)/h;
            if(scaled>w1) {
                w2 = (w2*w1)/scaled;
            }
            else
                w1 = scaled;
        }
        return Bitmap.createScaledBitmap(bitmap, w1, w2, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The sticker and text screens share GET_STICKER, and both leave
        // their output in the static stickBit.
        if(requestCode == GET_STICKER && resultCode == RESULT_OK) {
            addStickerView();
        }

        if(requestCode == CROP) {
            if(resultCode == RESULT_OK) {
                // The crop result arrives in the static selected_Bitmap. It is shown and taken as
                // the starting preview. It also builds the effect thumbnails and, blurred, becomes
                // the photo's background.
                user_image.setImageBitmap(selected_Bitmap);
                temp = selected_Bitmap;
                adapter2 = new Rox_Photo_VideoMaker_Effect_Adapter(Rox_Photo_VideoMaker_Edit.this,effects,selected_Bitmap);
                effect_list.setAdapter(adapter2);
                lm2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                effect_list.setLayoutManager(lm2);
                Bitmap toTransform = blur(this, selected_Bitmap);
                BitmapDrawable ob = new BitmapDrawable(getResources(), toTransform);
                user_image.setBackgroundDrawable(ob);
            }
            else
                edit_lay.setVisibility(View.GONE);
        }

        if(requestCode == DRAW && resultCode == RESULT_OK) {
            // drawBit is layered over the photo in its own view.
            draw_img.setImageBitmap(drawBit);
        }

        if(requestCode == START_PAGE && resultCode==RESULT_OK) {
            // The page screen returns the picked file in the "path" extra. The slot grows to
            // 380x370 reference width units with rounded corners, for example 253x246 on a 720 px
            // screen, and shows its delete button.
            start_path = data.getStringExtra("path");
            img_start.setImageURI(Uri.parse(start_path));
            RelativeLayout.LayoutParams args6 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*380/1080, getResources().getDisplayMetrics().widthPixels*370/1080);
            args6.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_start.setLayoutParams(args6);
            img_start.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img_start.setCornerRadius(getResources().getDisplayMetrics().widthPixels*35/1080);
            delete_start.setVisibility( View.VISIBLE );
        }

        if(requestCode == END_PAGE && resultCode==RESULT_OK) {
            // Fills the end slot the same way as the start slot.
            end_path = data.getStringExtra("path");
            img_end.setImageURI(Uri.parse(end_path));
            RelativeLayout.LayoutParams args7 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*380/1080, getResources().getDisplayMetrics().widthPixels*370/1080);
            args7.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_end.setLayoutParams(args7);
            img_end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img_end.setCornerRadius(getResources().getDisplayMetrics().widthPixels*35/1080);
            delete_end.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Replaces the working bitmap and refreshes the preview and its blurred background. temp is
     * left unchanged.
     */
    public void setIMAGE(Bitmap bitmap) {
        selected_Bitmap = bitmap;
        user_image.setImageBitmap(bitmap);
        Bitmap toTransform = blur(this, bitmap);
        BitmapDrawable ob = new BitmapDrawable(getResources(), toTransform);
        user_image.setBackgroundDrawable(ob);
    }

    /**
     * Brightness offset and contrast factor for enhanceImage. con stays 1 in this class, so only
     * bri changes.
     */
    float bri=0,con=1;

    /**
     * Applies a 4x5 colour matrix. Each of R, G and B becomes contrast*value + brightness, alpha
     * is unchanged, and results clamp to 0..255. With contrast 1 and brightness 50, a channel of
     * 100 becomes 150 and 230 becomes 255. The new bitmap uses the source's config.
     */
    Bitmap enhanceImage(Bitmap src, float contrast, float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });

        Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);

        return ret;
    }

    /**
     * Draws src through a saturation matrix into a new bitmap. Factors above 1 strengthen colour.
     * The output is always ARGB_8888, whatever the source config.
     */
    private Bitmap updateSat(Bitmap src,float S){
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap map = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(map);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(S); // 0均为灰色图像，1为原始图像
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(src, 0, 0, paint);
        return map;
    }

    /**
     * Wraps stickBit in a new StickerView that fills frame, records it in mViews and makes it the
     * sticker in edit mode. The callbacks keep mViews in step: delete removes it from both the
     * list and frame, edit hands edit mode over, and top moves it to the end of mViews.
     */
    private void addStickerView() {
        StickerView stickerView = new StickerView(this);
        stickerView.SetStickBitmap(stickBit);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                frame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A sticker already last is already on top, so nothing moves.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Adding at size() appends, after the removal shifted the later entries down by
                // one.
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frame.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Stickers in the order they were added or brought to the top.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    /**
     * Switches the previous sticker out of edit mode before this one switches in.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Fades the image towards its edges. It draws a rectangle inset by blurLevel on each side with
     * a blur mask of that radius, giving an opaque centre whose alpha falls off near the borders.
     * It then draws src with SRC_IN, so the image keeps only that alpha. Level 20 on 500x500 makes
     * a rectangle from 20 to 480 that is nearly transparent at the outer edge.
     */
    public static Bitmap sideBlurt(Bitmap srcBlurBitmap, int blurLevel) {
        Bitmap destBitmap = Bitmap.createBitmap(srcBlurBitmap.getWidth(), srcBlurBitmap.getHeight(), srcBlurBitmap.getConfig());
        Canvas canvas = new Canvas(destBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurLevel, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        path.moveTo(blurLevel, blurLevel);
        path.lineTo(canvas.getWidth()- blurLevel, blurLevel);
        path.lineTo(canvas.getWidth()- blurLevel, canvas.getHeight()- blurLevel);
        path.lineTo(blurLevel, canvas.getHeight()- blurLevel);
        path.lineTo(blurLevel, blurLevel);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBlurBitmap, 0, 0, paint);
        return destBitmap;
    }

    Typeface font1;

    /**
     * Resets only the five panel buttons. The labels of the sticker, text, paint, rotate and flip
     * buttons go back to white in onResume instead.
     */
    void setUnpress() {
        frame_btn.setBackgroundResource(R.drawable.frames_unpressed);
        effect_btn.setBackgroundResource(R.drawable.effect_unpressed);
        bright_btn.setBackgroundResource(R.drawable.brightness_unpressed);
        saturation_btn.setBackgroundResource(R.drawable.saturation_unpressed);
        sharp_btn.setBackgroundResource(R.drawable.blend_unpressed);

        ivframeBT.setTextColor(getResources().getColor(R.color.white));
        ivEffectBT.setTextColor(getResources().getColor(R.color.white));
        ivBrightBT.setTextColor(getResources().getColor(R.color.white));
        ivSaturationBT.setTextColor(getResources().getColor(R.color.white));
        ivSharpBT.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Opens the editor for the pager's current page. It clears overlays left from the last edit,
     * records the page index and its copy path, and sets Rox_Photo_VideoMaker_Utils.uri to that
     * path. It then opens the crop screen behind the shared ad gate. current_img must be a valid
     * index into photo.
     */
    public void click_edit(){
        frame_list.setVisibility(View.GONE);
        effect_list.setVisibility(View.GONE);
        bright_lay.setVisibility(View.GONE);
        saturation_lay.setVisibility(View.GONE);
        dark_lay.setVisibility(View.GONE);
        effect_img .setImageDrawable(null);
        frame_img.setImageDrawable(null);
        user_image.setImageDrawable(null);
        edit_lay.setVisibility(View.VISIBLE);
        draw_img.setImageDrawable(null);
        current_img = viewPager.getCurrentItem();
        current_path = photo.get(current_img);
        Rox_Photo_VideoMaker_Utils.uri = Uri.parse("file:///" + current_path);

        if (edit_click_AdFlagOnline.equalsIgnoreCase("0")) {
            edit_click_AdFlag = 0;
        }

        // The crop screen opens from both ad callbacks, so editing continues whether the ad shows
        // or fails.
        if(edit_click_AdFlag %2==0) {
            new AdsLoadUtil(Rox_Photo_VideoMaker_Edit.this).callAdMobAds(AdsVariable.fullscreen_edit, Rox_Photo_VideoMaker_Edit.this, new AdsLoadUtil.FullscreenAds() {
                @Override
                public void nextActivity() {
                    startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Crop.class),CROP);
                }

                @Override
                public void loadToFail() {
                    startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Crop.class),CROP);
                }
            });
        }else {
            startActivityForResult(new Intent(getApplicationContext(),Rox_Photo_VideoMaker_Crop.class),CROP);
        }
        edit_click_AdFlag++;

    }

    /**
     * Returns the labels of the buttons that open other screens or act at once to white, undoing
     * the highlight set when they were pressed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ivStickerBT.setTextColor(getResources().getColor(R.color.white));
        ivTextBT.setTextColor(getResources().getColor(R.color.white));
        ivPaintBT.setTextColor(getResources().getColor(R.color.white));
        ivRotate.setTextColor(getResources().getColor(R.color.white));
        ivFlipBT.setTextColor(getResources().getColor(R.color.white));
        ivFlipVBT.setTextColor(getResources().getColor(R.color.white));
    }
}
