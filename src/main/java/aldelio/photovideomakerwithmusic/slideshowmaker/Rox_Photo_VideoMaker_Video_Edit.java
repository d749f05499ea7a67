/*
 * Previews a slideshow video on a square surface and lets the user layer a frame image, an effect
 * image, movable stickers, a chosen song and a speed setting over it, then renders the final
 * video. surfaceCreated builds the video player mp for Video/temp.mp4 and setVideo prepares it,
 * while seekUpdation polls its position. A second player, mp2, plays the chosen song and is
 * started, paused and rewound together with mp. Frame and effect choices are drawn into ImageViews
 * and snapshotted to PNG files, and stickers live in the FrameLayout frame, which Save_Sticker
 * snapshots. On done, CreateVideo composites every "d" image in the temp folder with those
 * snapshots, overwrites it, and after the last one Save hands framerate and music_path to the
 * movie maker. The public static fields mp, mp2, progress, mActivity, mCurrentView and stickBit
 * can be reached from outside this activity.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Frame_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_SongAdapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.adapter.Rox_Photo_VideoMaker_Video_Effect_Adapter;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_EditedMovieMaker;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_SetFrameRate;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerVideoEditBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_PhotosActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.StickerView;

/**
 * Implements SurfaceHolder.Callback so that the video player is created and bound whenever
 * bg_video's surface becomes available.
 */
public class Rox_Photo_VideoMaker_Video_Edit extends BaseActivity implements SurfaceHolder.Callback{
    LinearLayout music_lay, play_lay, searchlay,frame_rate_lay;
    RelativeLayout music_btn;
    RelativeLayout none_lay,frame_rate_btn,sticker_btn;
    TextView frame1, effect1, music1, sticker1, start_time, end_time, title, title1,frate1;
    ImageView effect_img, frame_img, back, back1, done, play_pause,x2img,x4img,x6img,x8img;
    RelativeLayout center_lay, unt,effect_btn,frame_btn;
    SurfaceView bg_video;
    SeekBar player_seek;
    private SurfaceHolder holder;
    Typeface font1;
    /**
     * The single sticker in edit mode; setCurrentEdit and onEdit switch the previous one off
     * before taking a new one.
     */
    public static StickerView mCurrentView;
    EditText search;
    ImageView search_btn, search_img, close_img;
    RecyclerView.LayoutManager lm, lm2;
    Rox_Photo_VideoMaker_Frame_Adapter adapter;
    Rox_Photo_VideoMaker_Video_Effect_Adapter adapter2;
    /**
     * Static handle to the running instance, assigned in onCreate.
     */
    public static Activity mActivity;
    /**
     * Asset file names listed from the Frame and effect folders. frame_Download and setEffect
     * treat index 0 as "none" and clear the image instead of drawing entry 0; both arrays stay
     * null if listing fails.
     */
    String[] frames, effects;
    RecyclerView frame_list, effect_list;
    /**
     * Paths of the PNG snapshots used by CreateVideo. framerate holds "2", "4", "6" or "8" as
     * chosen by the x buttons and starts at "2".
     */
    String frame_path = "", effect_path = "", sticker_path = "", music_path = "",framerate = "2";
    FrameLayout frame;
    /**
     * Request code that onActivityResult matches to add a sticker.
     */
    int GET_STICKER = 333;
    /**
     * Bitmap handed to each new StickerView when the sticker picker returns RESULT_OK.
     */
    public static Bitmap stickBit;
    /**
     * mp plays the preview video and exists only after surfaceCreated; mp2 plays the selected song
     * and stays null until a song has been prepared.
     */
    public static MediaPlayer mp, mp2;
    /**
     * Sticker views in stacking order; onTop moves one to the end of this list.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    /**
     * Runs the run Runnable that keeps seekUpdation polling.
     */
    Handler seekHandler = new Handler();
    /**
     * Dialog shown while a video is being built or the frame rate changes; SongFinder dismisses it
     * when the song list is ready.
     */
    public static ProgressDialog progress;
    /**
     * Request code for the song editor; on RESULT_OK the song path is read back from
     * Rox_Photo_VideoMaker_Utils.music_url.
     */
    int SELECT_SONG = 123456;
    /**
     * Filled on a background thread by SongFinder, then sorted with NameASS before the adapter is
     * set.
     */
    ArrayList<Rox_Photo_VideoMaker_Songs> songs = new ArrayList<Rox_Photo_VideoMaker_Songs>();
    ListView list;
    Rox_Photo_VideoMaker_SongAdapter adapter3;
    /**
     * Rank table for NameASS: digits first, then uppercase, then lowercase letters. Any other
     * character gets index -1 and so ranks before all of them.
     */
    String ASSORDER = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    File[] listFile = null;
    /**
     * Absolute paths of temp-folder files whose names contain "d". getFromSdcard appends to this
     * list, so callers clear it first.
     */
    ArrayList<String> photo = new ArrayList<String>();
    RoxPhotoVideomakerVideoEditBinding binding;


    /**
     * Set true by mp's completion listener. While true, seekUpdation stops rescheduling itself,
     * and the next play tap restarts the loop.
     */
    boolean complete=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RoxPhotoVideomakerVideoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Removes the status bar so the square preview and the tool bars get the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Resets the per-screen state. framerate "2" matches the x2 option as the default.
        complete=false;
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(false);

        mActivity = this;
        frame_path = "";
        effect_path = "";
        sticker_path = "";
        music_path = "";
        framerate="2";

        music_lay = findViewById(R.id.music_lay);
        play_lay = findViewById(R.id.play_lay);
        searchlay = findViewById(R.id.searchlay);
        none_lay = findViewById(R.id.none_lay);
        frame1 = findViewById(R.id.freame1);
        effect1 = findViewById(R.id.effect1);
        music1 = findViewById(R.id.music1);
        sticker1 = findViewById(R.id.sticker1);
        frate1 = findViewById(R.id.frate1);
        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        effect_img = findViewById(R.id.effect_img);
        frame_img = findViewById(R.id.frame_img);
        unt = findViewById(R.id.unt);
        center_lay = findViewById(R.id.center_lay);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        title = findViewById(R.id.title);
        title1 = findViewById(R.id.title1);
        play_pause = findViewById(R.id.play_pause);
        player_seek = findViewById(R.id.player_seek);
        search_img = findViewById(R.id.search_img);
        close_img = findViewById(R.id.close_img);
        back1 = findViewById(R.id.back1);
        search_btn = findViewById(R.id.search_btn);
        frame_btn = findViewById(R.id.frame_btn);
        effect_btn = findViewById(R.id.effect_btn);
        music_btn = findViewById(R.id.music_btn);
        sticker_btn = findViewById(R.id.sticker_btn);
        frame_rate_btn = findViewById(R.id.frame_rate_btn);
        frame = findViewById(R.id.frame);
        frame_list = findViewById(R.id.frame_list);
        effect_list = findViewById(R.id.effect_list);
        bg_video = findViewById(R.id.bg_video);
        x2img = findViewById(R.id.x2img);
        x4img = findViewById(R.id.x4img);
        x6img = findViewById(R.id.x6img);
        x8img = findViewById(R.id.x8img);
        frame_rate_lay = findViewById(R.id.frame_rate_lay);

        // The player is built only in surfaceCreated, so registering here is what starts the
        // preview once the surface exists.
        holder = bg_video.getHolder();
        holder.addCallback(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Lists the asset folders; on an exception the arrays stay null and the adapters receive
        // null.
        try {
            frames = getResources().getAssets().list("Frame");
            effects = getResources().getAssets().list("effect");
        } catch (Exception e) {
            e.printStackTrace();
        }

        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        title1.setTypeface(font1);
        start_time.setTypeface(font1);
        end_time.setTypeface(font1);
        adapter = new Rox_Photo_VideoMaker_Frame_Adapter(Rox_Photo_VideoMaker_Video_Edit.this, frames);
        frame_list.setAdapter(adapter);
        lm = new LinearLayoutManager(Rox_Photo_VideoMaker_Video_Edit.this, LinearLayoutManager.HORIZONTAL, false);
        lm2 = new LinearLayoutManager(Rox_Photo_VideoMaker_Video_Edit.this, LinearLayoutManager.HORIZONTAL, false);
        frame_list.setLayoutManager(lm);
        effect_list.setLayoutManager(lm2);

        // Screen width is used for both sides, so the preview and its overlays form one square.
        // For example, a 1080 px wide screen gives 1080x1080 for center_lay, bg_video, frame,
        // effect_img and frame_img, so the snapshots line up with the video.
        int h = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((h), (h));
        center_lay.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((h), (h));
        bg_video.setLayoutParams(params1);
        frame.setLayoutParams(params1);
        effect_img.setLayoutParams(params1);
        frame_img.setLayoutParams(params1);

        // The shimmer is a placeholder until the banner callback either shows the ad or hides the
        // whole banner.
        binding.mainbanner.shimmerEffect.startShimmer();

        // nextActivity shows the banner only when isNetworkAvailable reports a connected network;
        // a failed load hides the shimmer, the container and the root.
        new AdsBannerUtils(getApplicationContext()).callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_video_edit, this, new AdsBannerUtils.AdsInterface() {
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

        // The frame, effect and frame-rate panels exclude each other. Each click clears all
        // highlights through setUnpress, hides the other two panels and toggles its own,
        // highlighting the button only when the panel opens.
        frame_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                frame_rate_lay.setVisibility(View.GONE);
                if (frame_list.getVisibility() == View.GONE) {
                    frame_list.setVisibility(View.VISIBLE);
                    frame_btn.setBackgroundResource(R.drawable.frame2_pressed);
                    frame1.setTextColor(getResources().getColor(R.color.lite));
                    music1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    frame_list.setVisibility(View.GONE);
                }
            }
        });

        effect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpress();
                frame_list.setVisibility(View.GONE);
                frame_rate_lay.setVisibility(View.GONE);
                if (effect_list.getVisibility() == View.GONE) {
                    effect_list.setVisibility(View.VISIBLE);
                    effect_btn.setBackgroundResource(R.drawable.effect2_pressed);
                    effect1.setTextColor(getResources().getColor(R.color.lite));
                    music1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    effect_list.setVisibility(View.GONE);
                }
            }
        });

        // Hides the panels and opens the sticker picker after setting
        // Rox_Photo_VideoMaker_Edit.act to 1. The result comes back through onActivityResult with
        // GET_STICKER, and onResume restores the label color.
        sticker_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                frame_list.setVisibility(View.GONE);
                frame_rate_lay.setVisibility(View.GONE);
                Rox_Photo_VideoMaker_Edit.act = 1;
                startActivityForResult(new Intent(getApplicationContext(), Rox_Photo_VideoMaker_Select_Sticker.class), GET_STICKER);
                sticker1.setTextColor(getResources().getColor(R.color.lite));
            }
        });

        // Opens the song list panel. Back or picking a song hides it again.
        music_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                frame_list.setVisibility(View.GONE);
                frame_rate_lay.setVisibility(View.GONE);
                music_lay.setVisibility(View.VISIBLE);
                music1.setTextColor(getResources().getColor(R.color.lite));
            }
        });

        frame_rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpress();
                effect_list.setVisibility(View.GONE);
                frame_list.setVisibility(View.GONE);
                if (frame_rate_lay.getVisibility() == View.GONE) {
                    frame_rate_lay.setVisibility(View.VISIBLE);
                    frame_rate_btn.setBackgroundResource(R.drawable.f_rate_pressed);
                    frate1.setTextColor(getResources().getColor(R.color.lite));
                    music1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    frame_rate_lay.setVisibility(View.GONE);
                }
            }
        });

        // Disabled at once so a second tap cannot start another render. The earlier screens are
        // finished through their static handles and the shared photo list is cleared before
        // rendering begins.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                done.setEnabled(false);

                Rox_Photo_VideoMaker_Arrange_Image.mActivity.finish();
                Rox_Photo_VideoMaker_Edit.mActivity.finish();
                Rox_Photo_VideoMaker_FolderActivity.mActivity.finish();
                Rox_Photo_VideoMaker_PhotosActivity.mActivity.finish();
                Rox_Photo_VideoMaker_Utils.photos.clear();

                progress.setMessage("Creating Video...");
                progress.show();
                // Stops the song and the video so nothing plays while the render runs.
                if (mp2 != null) {
                    mp2.reset();
                }
                mp.pause();
                // Takes the active sticker out of edit mode before Save_Sticker snapshots the
                // sticker layer.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                Save_Sticker();

                // CreateVideo starts 200 ms later, after the UI changes above have been processed,
                // and does its work off the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CreateVideo cv = new CreateVideo();
                        cv.execute();
                    }
                }, 200);
            }
        });

        // Same toggle as startmediaplayer. If the video is under 1 s in, the song is rewound to 0
        // so both start together. Each player flips on its own state, so a song that is already
        // paused starts even when the video pauses.
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (complete) {
                    complete = false;
                    seekUpdation();
                }


                if (mp2 != null) {
                    if (mp.getCurrentPosition() < 1000) {
                        mp2.seekTo(0);
                    }
                }

                if (mp.isPlaying()) {
                    mp.pause();
                    play_pause.setImageResource(R.drawable.play);
                } else {
                    mp.start();
                    play_pause.setImageResource(R.drawable.pause);
                }

                if (mp2 != null) {
                    if (mp2.isPlaying()) {
                        mp2.pause();
                    } else {
                        mp2.start();
                    }
                }
            }
        });

        // SongFinder queries the media store in the background and attaches the adapter and the
        // search filter when it finishes.
        list = findViewById(R.id.list);
        search = findViewById(R.id.search);
        search.setTypeface(font1);
        songs.clear();
        SongFinder sf = new SongFinder();
        sf.execute();

        // Passes the tapped song's path to the music editor through the shared Utils.music_url,
        // then closes the search bar.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Rox_Photo_VideoMaker_Utils.music_url = songs.get(position).getPath();
                Intent i = new Intent(getApplicationContext(), Rox_Photo_VideoMaker_MusicEdit.class);
                startActivityForResult(i, SELECT_SONG);
                close_img.performClick();
            }
        });

        // Setting a listener makes the view clickable, so taps on it are consumed here and do
        // nothing.
        unt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the video ends sticker editing so the edit handles disappear.
        bg_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        // Clearing the text also runs the search watcher with an empty string once SongFinder has
        // attached it.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchlay.setVisibility(View.GONE);
                back1.setVisibility(View.VISIBLE);
                search.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            }
        });

        // Consumes taps on none_lay without action, like unt.
        none_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Focuses the search field, asks for the keyboard and swaps the back button for the search
        // bar.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);

                searchlay.setVisibility(View.VISIBLE);
                back1.setVisibility(View.GONE);
            }
        });

        // Each speed button first resets all four icons and reloads the song, then highlights
        // itself. It re-renders only when the rate changes: tapping x4 while framerate is "2" sets
        // "4" and runs startFramedVideo, and tapping x4 again only resets the icons and the song.
        x2img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpressFR();
                x2img.setImageResource(R.drawable.x2_pressed);
                if (!framerate.equals("2")) {
                    framerate = "2";
                    startFramedVideo();
                }
            }
        });

        x4img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpressFR();
                x4img.setImageResource(R.drawable.x4_pressed);
                if (!framerate.equals("4")) {
                    framerate = "4";
                    startFramedVideo();
                }
            }
        });

        x6img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpressFR();
                x6img.setImageResource(R.drawable.x6_pressed);
                if (!framerate.equals("6")) {
                    framerate = "6";
                    startFramedVideo();
                }
            }
        });

        x8img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUnpressFR();
                x8img.setImageResource(R.drawable.x8_pressed);
                if (!framerate.equals("8")) {
                    framerate = "8";
                    startFramedVideo();
                }
            }
        });

        // Writes the "none" frame and effect snapshots 200 ms after start, so frame_path and
        // effect_path name existing PNG files before the user picks anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                frame_Download(0);
                setEffect(0);
            }
        }, 200);

        // Collects the temp images. Each path containing "d1.jpg" replaces the effect adapter, so
        // the last match supplies the preview image; with no match, effect_list gets no adapter.
        getFromSdcard();

        for (int t = 0; t < photo.size(); t++) {
            String s = photo.get(t);
            if (s.contains("d1.jpg")) {
                adapter2 = new Rox_Photo_VideoMaker_Video_Effect_Adapter(Rox_Photo_VideoMaker_Video_Edit.this, effects, s);
                effect_list.setAdapter(adapter2);
            }
        }

        initImageLoader();
        setLayout();
    }

    /**
     * Called 500 ms after setVideo. mp is paused by then, so the first call starts the video and,
     * if a song is loaded, the song as well.
     */
    public void startmediaplayer(){
        if (complete) {
            complete = false;
            seekUpdation();
        }

        if (mp2 != null) {
            if (mp.getCurrentPosition() < 1000) {
                mp2.seekTo(0);
            }
        }

        if (mp.isPlaying()) {
            mp.pause();
            play_pause.setImageResource(R.drawable.play);
        } else {
            mp.start();
            play_pause.setImageResource(R.drawable.pause);
        }

        if (mp2 != null) {
            if (mp2.isPlaying()) {
                mp2.pause();
            } else {
                mp2.start();
            }
        }
    }

    /**
     * Resets the song and prepares it again from music_path so it restarts from the beginning. A
     * failed prepare is ignored and leaves mp2 reset.
     */
    void setUnpressFR() {

        if (mp2 != null) {
            mp2.reset();
            try {
                mp2.setDataSource(Rox_Photo_VideoMaker_Video_Edit.this, Uri.parse(music_path));
                mp2.prepare();
            } catch (Exception e) {
            }
        }
        x2img.setImageResource(R.drawable.x2_unpressed);
        x4img.setImageResource(R.drawable.x4_unpressed);
        x6img.setImageResource(R.drawable.x6_unpressed);
        x8img.setImageResource(R.drawable.x8_unpressed);
    }

    /**
     * Shows the progress dialog and starts the frame-rate task 100 ms later with the current
     * framerate. Nothing here dismisses the dialog.
     */
    void startFramedVideo() {
        progress.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rox_Photo_VideoMaker_SetFrameRate set_frameRateVideo = new Rox_Photo_VideoMaker_SetFrameRate(Rox_Photo_VideoMaker_Video_Edit.this, framerate);
                set_frameRateVideo.execute();
            }
        }, 100);
    }

    /**
     * Returns the frame, effect and frame-rate buttons and labels to their normal look; the caller
     * then highlights the selected one.
     */
    void setUnpress() {
        frame_btn.setBackgroundResource(R.drawable.frame2_unpressed);
        effect_btn.setBackgroundResource(R.drawable.effect2_unpressed);
        frame_rate_btn.setBackgroundResource(R.drawable.f_rate_unpressed);
        frame1.setTextColor(getResources().getColor(R.color.white));
        effect1.setTextColor(getResources().getColor(R.color.white));
        frate1.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Does nothing if the temp folder is missing. The "d" test matches a lowercase d anywhere in a
     * name, so frame.png, start.jpg and en.jpg are not picked up. listFiles gives no fixed order.
     */
    public void getFromSdcard() {
        File file = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name)) + "/" + getString(R.string.temp_folder));
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().contains("d")) {
                    photo.add(listFile[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * Sizes scale a 1080x1920 design to the screen. On a 720x1280 screen, back is 720*95/1080 = 63
     * px wide and 1280*95/1920 = 63 px high, with a 720*30/1080 = 20 px margin.
     */
    void setLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 95 / 1080), (getResources().getDisplayMetrics().heightPixels * 95 / 1920));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels * 30 / 1080;
        lp.setMargins(width, 0, 0, 0);
        back.setLayoutParams(lp);
        back1.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 95 / 1080), (getResources().getDisplayMetrics().heightPixels * 95 / 1920));
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.setMargins(0, 0, width, 0);
        done.setLayoutParams(lp2);
        search_btn.setLayoutParams(lp2);

        // One shared LayoutParams sizes all five tool buttons at 216x180 design units.
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 216 / 1080), (getResources().getDisplayMetrics().heightPixels * 180 / 1920));
        frame_btn.setLayoutParams(lp3);
        effect_btn.setLayoutParams(lp3);
        sticker_btn.setLayoutParams(lp3);
        music_btn.setLayoutParams(lp3);
        frame_rate_btn.setLayoutParams(lp3);

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 75 / 1080), (getResources().getDisplayMetrics().heightPixels * 75 / 1920));
        lp4.addRule(RelativeLayout.CENTER_IN_PARENT);
        play_pause.setLayoutParams(lp4);

        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.MATCH_PARENT), (getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        lp5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        play_lay.setLayoutParams(lp5);

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1010 / 1080), (getResources().getDisplayMetrics().heightPixels * 90 / 1920));
        lp6.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchlay.setLayoutParams(lp6);

        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 46 / 1080), (getResources().getDisplayMetrics().heightPixels * 46 / 1920));
        lp7.addRule(RelativeLayout.CENTER_IN_PARENT);
        search_img.setLayoutParams(lp7);
        close_img.setLayoutParams(lp7);

        // Both dimensions come from the width, so the speed icons keep their 220:100 shape; on a
        // 1080 px wide screen they are 220x100.
        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 220 / 1080), (getResources().getDisplayMetrics().widthPixels * 100 / 1080));
        lp8.addRule(RelativeLayout.CENTER_IN_PARENT);
        x2img.setLayoutParams(lp8);
        x4img.setLayoutParams(lp8);
        x6img.setLayoutParams(lp8);
        x8img.setLayoutParams(lp8);
    }

    /**
     * Re-enters seekUpdation; surfaceDestroyed removes it.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };

    /**
     * Formats milliseconds as mm:ss by subtracting whole minutes from total seconds. For example,
     * 75,500 ms gives 1 minute and 75 - 60 = 15 s, so "01:15". Minutes are not capped, so
     * 3,725,000 ms shows "62:05".
     */
    public void seekUpdation() {

        int final_time = mp.getDuration();
        int startTime = mp.getCurrentPosition();

        String endtime = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(final_time),
                TimeUnit.MILLISECONDS.toSeconds(final_time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(final_time)));

        String timer = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(startTime),
                TimeUnit.MILLISECONDS.toSeconds(startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime)));

        start_time.setText(timer);
        end_time.setText(endtime);
        player_seek.setProgress(mp.getCurrentPosition());

        // While playing, it polls every 10 ms. After completion, both labels and the seek bar are
        // pinned to the full length.
        if (!complete) {
            seekHandler.postDelayed(run, 10);
        } else {
            start_time.setText(endtime);
            end_time.setText(endtime);
            player_seek.setProgress(player_seek.getMax());
        }
    }

    /**
     * Index 0 clears the frame image; any other index loads Frame/<name> from assets. A failed
     * asset open is logged, and then no snapshot is scheduled.
     */
    public void frame_Download(final int i) {
        try {
            if (i == 0) {
                frame_img.setImageDrawable(null);
            } else {
                Drawable bd = Drawable.createFromStream(getAssets().open("Frame/" + frames[i]), null);
                frame_img.setImageDrawable(bd);
            }

            // The snapshot is delayed by 100 ms so the new drawable is drawn first. Switching the
            // drawing cache off and on drops the previous cached bitmap, so the capture shows the
            // current frame.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String exstr = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name));
                    File dir = new File(exstr + "/" + getString(R.string.temp_folder));
                    dir.mkdir();

                    frame_img.setDrawingCacheEnabled(false);
                    frame_img.setDrawingCacheEnabled(true);
                    frame_img.buildDrawingCache();
                    Bitmap bitmap = frame_img.getDrawingCache();

                    // frame_path is assigned before the write, so it names temp_folder/frame.png
                    // even if the write fails.
                    File file1 = new File(dir, "frame.png");
                    frame_path = file1.getAbsolutePath();
                    if (file1.exists()) {
                        file1.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file1);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        Log.e("Save : ", "Failed");
                    }
                }
            }, 100);
        } catch (Exception e) {
            Log.e("Asset Download : ", e.toString());
        }
    }

    /**
     * Overwrites the source image with a quality-100 JPEG. Only when pos is the last index of
     * photo does it start the movie maker with framerate and music_path, so a failure on the last
     * image means no video is started.
     */
    void Save(Bitmap bitmap, String s, int pos) {
        File file = new File(s);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            if (pos == (photo.size() - 1)) {
                Rox_Photo_VideoMaker_EditedMovieMaker mm = new Rox_Photo_VideoMaker_EditedMovieMaker(Rox_Photo_VideoMaker_Video_Edit.this, framerate, music_path);
                mm.execute();
            }
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
        }
    }

    /**
     * Everything runs in doInBackground; the pre and post hooks add nothing.
     */
    class CreateVideo extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... params) {
            // The list is rebuilt from disk so it reflects the current temp folder rather than
            // what onCreate found.
            photo.clear();
            getFromSdcard();

            // Each overlay is decoded once and reused for every image.
            Bitmap stk = BitmapFactory.decodeFile(sticker_path);
            Bitmap frame = BitmapFactory.decodeFile(frame_path);
            Bitmap effect = BitmapFactory.decodeFile(effect_path);

            String ss = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder) + File.separator + "start.jpg";
            String en = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name)) + File.separator + getString(R.string.temp_folder) + File.separator + "en.jpg";

            // An existing start.jpg or en.jpg is the source of a start or end page, not a frame of
            // the video, so it is dropped from photo by name. Their rendered pages are d-images and
            // stay.
            File file = new File(ss);
            if(file.exists()){
                photo.remove(ss);
            }
            File file1 = new File(en);
            if(file1.exists()){
                photo.remove(en);
            }

            // Each image is composited and written back over its own path. Its index i lets Save
            // recognise the final image.
            for (int i = 0; i < photo.size(); i++) {
                Bitmap img = BitmapFactory.decodeFile(photo.get(i));
                Bitmap ct = createSquaredBitmap(img, effect, frame, stk);

                Save(ct, photo.get(i), i);
            }

            return null;
        }
    }

    /**
     * The canvas side is the larger image side, so an 800x600 photo gives an 800x800 canvas, with
     * a black band below the photo. Effect, frame and sticker are drawn at the origin at their own
     * size in that order, so the sticker ends up on top. ARGB_4444 stores 4 bits per channel.
     */
    private Bitmap createSquaredBitmap(Bitmap srcBitmap, Bitmap effect, Bitmap frame, Bitmap stk) {
        int dim = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
        Bitmap dstBitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        canvas.drawBitmap(effect, 0, 0, null);
        canvas.drawBitmap(frame, 0, 0, null);
        canvas.drawBitmap(stk, 0, 0, null);
        return dstBitmap;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Index 0 clears the effect and empties effect_path, which the delayed snapshot sets again to
     * .tempImages/effect.png. Other indexes load effect/<name> from assets. Exceptions are
     * swallowed without logging.
     */
    public void setEffect(final int i) {

        try {
            if (i == 0) {
                effect_img.setImageDrawable(null);
                effect_path = "";
            } else {
                Drawable bd = Drawable.createFromStream(getAssets().open("effect/" + effects[i]), null);
                effect_img.setImageDrawable(bd);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String exstr = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name));

                    effect_img.setDrawingCacheEnabled(false);
                    effect_img.setDrawingCacheEnabled(true);
                    effect_img.buildDrawingCache();
                    Bitmap bitmap = effect_img.getDrawingCache();

                    // Unlike frame.png, the effect snapshot goes to .tempImages, created with
                    // mkdirs including any missing parents.
                    File dir = new File(exstr + "/.tempImages");
                    dir.mkdirs();
                    File file1 = new File(dir, "effect.png");
                    effect_path = file1.getAbsolutePath();
                    if (file1.exists()) {
                        file1.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file1);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        Log.e("Save : ", "Failed");
                    }

                }
            }, 100);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Runs synchronously, unlike the frame and effect snapshots. It captures the whole sticker
     * layer, which is sized to the square preview, into .tempImages/sticker.png.
     */
    void Save_Sticker() {
        String exstr = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name));

        frame.setDrawingCacheEnabled(false);
        frame.setDrawingCacheEnabled(true);
        frame.buildDrawingCache();
        Bitmap bitmap = frame.getDrawingCache();

        File dir = new File(exstr + "/.tempImages");
        dir.mkdirs();
        File file1 = new File(dir, "sticker.png");
        sticker_path = file1.getAbsolutePath();
        if (file1.exists()) {
            file1.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker adds nothing.
        if (requestCode == GET_STICKER) {
            if (resultCode == RESULT_OK) {
                addStickerView();
            }
        }

        if (requestCode == SELECT_SONG && resultCode == RESULT_OK) {
            music_path = Rox_Photo_VideoMaker_Utils.music_url;
            music_lay.setVisibility(View.GONE);
            // A new player is created for every selected song and assigned to the shared static
            // mp2, after the previous one is released. A song that cannot be prepared is dropped.
            if (mp2 != null) {
                mp2.release();
            }
            mp2 = new MediaPlayer();
            try {
                mp2.setDataSource(Rox_Photo_VideoMaker_Video_Edit.this, Uri.parse(music_path));
                mp2.prepare();
            } catch (Exception e) {
                mp2.release();
                mp2 = null;
                music_path = "";
                Toast.makeText(Rox_Photo_VideoMaker_Video_Edit.this, "Song cannot be played", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each sticker is added to both mViews and the frame layout. Delete removes it from both.
     * onEdit moves edit mode to the tapped sticker, and onTop only reorders mViews, returning
     * early when the sticker is already last.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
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
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        frame.addView(stickerView, layoutParams);

        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one sticker in edit mode by switching the previous one off first.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Pauses both players and resets the icon so that returning shows a paused preview.
     */
    @Override
    protected void onPause() {
        mp.pause();
        if (mp2 != null) {
            mp2.pause();
        }
        play_pause.setImageResource(R.drawable.play);
        super.onPause();
    }

    /**
     * Size changes need no handling because the surface is already sized to the fixed square.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A new video player is built each time the surface is created, and the previous one is
     * released. The shared video_url points at Video/temp.mp4.
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        String exstr = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(Rox_Photo_VideoMaker_Video_Edit.this, getResources().getString(R.string.app_name));
        File dir = new File(exstr + "/Video");
        Rox_Photo_VideoMaker_Utils.video_url = dir.getAbsoluteFile() + File.separator + "temp.mp4";

        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setDisplay(surfaceHolder);
        setVideo(Rox_Photo_VideoMaker_Utils.video_url);
    }

    /**
     * Stops the seek loop; surfaceCreated starts it again through setVideo.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        seekHandler.removeCallbacks(run);
    }

    /**
     * doInBackground fills songs and swallows any error, leaving a possibly empty list.
     * onPostExecute runs on the UI thread to sort, dismiss the dialog, bind the adapter and attach
     * the filter, so text typed earlier is not filtered.
     */
    class SongFinder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            Collections.sort(songs, new NameASS());
            progress.dismiss();
            adapter3 = new Rox_Photo_VideoMaker_SongAdapter(Rox_Photo_VideoMaker_Video_Edit.this, songs);
            list.setAdapter(adapter3);

            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Lowercases the query with the default locale before filtering.
                    String text = search.getText().toString().toLowerCase(Locale.getDefault());
                    adapter3.filter(text);
                }
            });


            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                File directories = new File("" + Environment.getExternalStorageDirectory());
                getAllMusicFiles();
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Compares titles one character at a time by ASSORDER rank until the ranks differ. "a10" vs
     * "a9" compares '1' (1) with '9' (9), giving -8, so "a10" sorts first. Equal prefixes fall
     * back to length, so "song" vs "songs" gives -1. Uppercase ranks before lowercase.
     */
    class NameASS implements Comparator<Rox_Photo_VideoMaker_Songs> {
        @Override
        public int compare(Rox_Photo_VideoMaker_Songs a, Rox_Photo_VideoMaker_Songs b) {
            int sc = 0;
            int len = Math.min(a.getTitle().length(), b.getTitle().length());
            int t1 = 0, t2 = 0;
            // The t1 == t2 test stops the loop right after the first differing rank. With an empty
            // title, len is 0 and the length difference decides.
            for (int i = 0; i < len && t1 == t2; i++) {
                t1 = ASSORDER.indexOf(a.getTitle().charAt(i));
                t2 = ASSORDER.indexOf(b.getTitle().charAt(i));
            }

            if (t1 == t2) {
                if (a.getTitle().length() == b.getTitle().length()) {
                    sc = 0;
                } else {
                    sc = (a.getTitle().length() - b.getTitle().length());
                }
            } else {
                sc = (t1 - t2);
            }
            return sc;
        }
    }

    /**
     * Walks directories recursively and adds files whose names end in ".mp3", matched
     * case-sensitively. A directory that cannot be listed throws inside the try and is skipped
     * silently.
     */
    void checkDictionary(File file) {

        try {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {

                    checkDictionary(child);
                } else if (child.isFile() || child.canRead() || child.getTotalSpace() > 0) {
                    String s = child.getName();
                    if (s.endsWith(".mp3")) {
                        songs.add(new Rox_Photo_VideoMaker_Songs(child.getName(), child.getAbsolutePath()));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Queries the media store for files whose MIME type matches each extension's type wrapped in %
     * wildcards, newest first by DATE_TAKEN. Paths seen before are skipped, and the file name
     * becomes the title.
     */
    private void getAllMusicFiles() {

        ArrayList<String> ab = new ArrayList<String>();
        String[] all = {"mp3"};
        Uri allsongsuri = MediaStore.Files.getContentUri("external");
        String[] extensionType = new String[all.length];
        for (int i = 0; i < extensionType.length; i++) {
            extensionType[i] = "%" + MimeTypeMap.getSingleton().getMimeTypeFromExtension(all[i]) + "%";
        }

        // With one type, the loop builds "mime_type like ?  or ". Cutting the last 3 characters
        // removes "or " and leaves "mime_type like ?  ". Two types would give "mime_type like ?
        // or mime_type like ?  ".
        String selection = "";
        for (String item : extensionType) {
            selection += "mime_type like ? " + " or ";
        }

        selection = selection.substring(0, selection.length() - 3);
        String sortOrder = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";
        Cursor c = getContentResolver().query(allsongsuri, null, selection, extensionType, sortOrder);
        while (c.moveToNext()) {
            try {
                String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                if (!ab.contains(data)) {
                    ab.add(data);
                    songs.add(new Rox_Photo_VideoMaker_Songs(new File(data).getName(), data));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        c.close();
    }

    /**
     * Back first closes an open song panel along with its search bar. Only otherwise does it reset
     * the video player and leave.
     */
    @Override
    public void onBackPressed() {
        if (music_lay.getVisibility() == View.VISIBLE) {
            close_img.performClick();
            music_lay.setVisibility(View.GONE);
        } else {
            mp.reset();
            super.onBackPressed();
        }
    }

    /**
     * Passes the preview length in whole seconds, taken from the seek bar max in milliseconds;
     * 15,800 ms becomes "15". The output goes to Video/temp11.mp4.
     */
    public void addMusic(String videoPath) {

        String exstr = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name));
        File dir = new File(exstr + "/Video");
        String outputPath = dir.getAbsoluteFile() + File.separator + "temp11.mp4";

        Rox_Photo_VideoMaker_AddMusic add = new Rox_Photo_VideoMaker_AddMusic(this, "0", "" + (player_seek.getMax() / 1000), videoPath, "0", music_path, "" + (player_seek.getMax() / 1000), outputPath);
        add.execute();
    }

    /**
     * Starts and then pauses after 10 ms so the first frame reaches the surface. The seek bar max
     * is the duration in milliseconds. Any load failure leaves the seek bar unset and is shown in
     * a toast.
     */
    public void setVideo(String videoPath) {

        try {
            mp.reset();
            mp.setDataSource(this, Uri.parse(videoPath));
            mp.prepare();
            mp.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mp.pause();
                }
            }, 10);

            // At the end of the video, the song is prepared again so the next play starts it from
            // 0, and complete tells seekUpdation and the play button to restart the loop.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    play_pause.setImageResource(R.drawable.play);
                    player_seek.setProgress(player_seek.getMax());
                    complete = true;

                    if (mp2 != null) {
                        mp2.reset();
                        try {
                            mp2.setDataSource(Rox_Photo_VideoMaker_Video_Edit.this, Uri.parse(music_path));
                            mp2.prepare();
                        } catch (Exception e) {
                        }
                    }
                }
            });

            int t = mp.getDuration();
            player_seek.setMax(t);
            seekUpdation();


            // After 500 ms this toggles playback on, since mp was paused 10 ms after starting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startmediaplayer();
                }
            }, 500);
        } catch (Exception e) {
            Toast.makeText(Rox_Photo_VideoMaker_Video_Edit.this, "Video cannot be played", Toast.LENGTH_SHORT).show();
        }
    }

    private ImageLoader imageLoader;

    /**
     * Configures the shared ImageLoader singleton with memory and disk caching, and clears each
     * view before it loads.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader.init(config);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the music and sticker labels to white after their buttons highlighted them on the
     * way to another screen or panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        music1.setTextColor(getResources().getColor(R.color.white));
        sticker1.setTextColor(getResources().getColor(R.color.white));
    }
}
