/*
 * Moves the newly made video to a timestamped file and plays it in a square SurfaceView, with
 * share and delete actions and a banner ad. onCreate renames the file at
 * Rox_Photo_VideoMaker_Utils.video_url to new_url in the app folder's Video subfolder, then
 * deletes any file there whose name contains "temp". Once the surface exists, surfaceCreated
 * builds the MediaPlayer and starts seekUpdation, which reposts itself through seekHandler and run
 * every 10 ms to refresh the times and seek bar. The completion listener sets the shared complete
 * flag, which stops that loop; the play button clears it and restarts the loop. surfaceDestroyed
 * cancels the pending poll before releasing the player.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsBannerUtils;
import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerSavedVideoBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

public class Rox_Photo_VideoMaker_Save_Video extends BaseActivity implements SurfaceHolder.Callback {
    SurfaceView bg_video;
    private MediaPlayer mp;
    private SurfaceHolder holder;

    ImageView back;
    RelativeLayout center_lay;
    LinearLayout play_lay;
    RelativeLayout unt;
    RelativeLayout share, delete;
    TextView start_time, end_time;
    ImageView play_pause;
    SeekBar player_seek;
    TextView title;
    Typeface font1;
    RoxPhotoVideomakerSavedVideoBinding binding;
    String new_url;

    /**
     * True only when an active network exists and reports itself connected; the banner callback
     * uses it to decide whether to show the loaded ad or hide the whole banner.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoxPhotoVideomakerSavedVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // seekUpdation keeps reposting itself only while complete is false, so it starts out
        // cleared.
        complete = false;
        bg_video = findViewById(R.id.bg_video);

        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        back = findViewById(R.id.back);
        unt = findViewById(R.id.unt);
        center_lay = findViewById(R.id.center_lay);
        play_lay = findViewById(R.id.play_lay);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        play_pause = findViewById(R.id.play_pause);
        player_seek = findViewById(R.id.player_seek);
        title = findViewById(R.id.title);
        font1 = Typeface.createFromAsset(getAssets(), "Montserrat-Regular_0.otf");
        title.setTypeface(font1);
        // The shimmer is a placeholder that stays until one of the two callbacks below hides it.
        binding.mainbanner.shimmerEffect.startShimmer();
        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getApplicationContext());
        // nextActivity shows the ad container only if the network is still available at that
        // moment; otherwise, like loadToFail, it hides the shimmer, the container and the banner
        // root.
        adsBannerUtils.callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_save_video, Rox_Photo_VideoMaker_Save_Video.this, new AdsBannerUtils.AdsInterface() {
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





        // Both the frame and the video surface become a square as wide as the screen; on a 1080 px
        // wide screen each is 1080 x 1080, with the video centered.
        int sq_wid = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams rel_btn1 = new RelativeLayout.LayoutParams(sq_wid, sq_wid);
        center_lay.setLayoutParams(rel_btn1);

        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(sq_wid, sq_wid);
        rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
        bg_video.setLayoutParams(rel_btn);

        folder_path = Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name));

        // The name is "video_" plus the 14 digits from setDateFormat (day, month, year, hour,
        // minute, second) plus ".mp4", inside folder_path's Video subfolder.
        new_url = new File(folder_path + "/Video").getAbsoluteFile() + File.separator + "video_" + setDateFormat(System.currentTimeMillis()) + ".mp4";

        // The result of renameTo is not checked; playback, share and delete all use new_url from
        // here on, not the original path.
        File fil = new File(Rox_Photo_VideoMaker_Utils.video_url);
        fil.renameTo(new File(new_url));
        // Runs after the rename, so the listing it scans already holds the video under its new
        // name.
        getFromSdcard();
        // surfaceCreated runs later through this callback; until then mp is null.
        holder = bg_video.getHolder();
        holder.addCallback(this);


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pauses playback before the chooser opens; the empty catch absorbs the failure
                // when mp is null or already released.
                try {
                    if (mp.isPlaying()) {
                        mp.pause();
                        play_pause.setImageResource(R.drawable.play);
                    }
                } catch (Exception e) {
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                // The video is in the app's private folder: share a content URI the receiver may read.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Rox_Photo_VideoMaker_Save_Video.this,
                        getPackageName() + ".fileprovider", new File(new_url)));
                // Lets the chosen receiving app read the content URI without holding storage
                // permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Video"));
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mp.isPlaying()) {
                        mp.pause();
                        play_pause.setImageResource(R.drawable.play);
                    }
                } catch (Exception e) {
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Rox_Photo_VideoMaker_Save_Video.this);

                alertDialog.setTitle(getString(R.string.confirm_delete));

                alertDialog.setMessage(getString(R.string.are_you_sure_to_delete_image));

                alertDialog.setPositiveButton(getString(R.string.yes), new
                        DialogInterface.OnClickListener() {
                            // The toast appears only when delete reports success; the screen
                            // closes through onBackPressed either way.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                File fil = new File(new_url);
                                boolean deleted = fil.delete();

                                if (deleted) {
                                    Toast.makeText(Rox_Photo_VideoMaker_Save_Video.this, "File Deleted", Toast.LENGTH_SHORT).show();
                                }
                                onBackPressed();
                            }
                        });

                alertDialog.setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                alertDialog.show();
            }
        });

        // The empty listener makes the view clickable, so it consumes taps instead of passing them
        // to views behind it.
        unt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        play_pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mp is null until surfaceCreated runs.
                if (mp == null) return;

                // After completion the polling loop has stopped; clearing complete and calling
                // seekUpdation restarts it before start plays the finished clip again from the
                // beginning.
                if (complete) {
                    complete = false;
                    seekUpdation();
                }
                if (mp.isPlaying()) {
                    mp.pause();
                    play_pause.setImageResource(R.drawable.play);
                } else {
                    mp.start();
                    play_pause.setImageResource(R.drawable.pause);
                }
            }
        });


        setLayout();
    }

    /**
     * Sizes are scaled from a 1080 x 1920 design with integer division; on a 720 x 1280 screen the
     * back button becomes 720*95/1080 = 63 by 1280*95/1920 = 63 px.
     */
    void setLayout() {

        RelativeLayout.LayoutParams lp_back = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 95 / 1080, getResources().getDisplayMetrics().heightPixels * 95 / 1920);
        lp_back.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_back.setMargins(getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0, 0, 0);
        back.setLayoutParams(lp_back);

        LinearLayout.LayoutParams lp_share
                = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 294 / 1080, getResources().getDisplayMetrics().heightPixels * 249 / 1920);
        // All four margins, including the top one, are scaled from the screen width.
        lp_share.setMargins(getResources().getDisplayMetrics().widthPixels * 80 / 1080, getResources().getDisplayMetrics().widthPixels * 50 / 1080, getResources().getDisplayMetrics().widthPixels * 80 / 1080, 0);
        share.setLayoutParams(lp_share);
        // Share and delete get the same LayoutParams object, so both get identical size and
        // margins.
        delete.setLayoutParams(lp_share);

        RelativeLayout.LayoutParams lp_play_pause = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        lp_play_pause.addRule(RelativeLayout.CENTER_IN_PARENT);
        play_pause.setLayoutParams(lp_play_pause);

        // The control bar spans the full width and is 140 px tall on a 1920 px tall screen.
        RelativeLayout.LayoutParams rel_btn2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 140 / 1920);
        rel_btn2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        play_lay.setLayoutParams(rel_btn2);

    }

    /**
     * Set in onCreate and used to build new_url.
     */
    String folder_path;

    /**
     * Recomputes the same Video folder as onCreate and deletes every file whose name contains
     * "temp"; if the path is not a directory nothing happens, and failed deletes are ignored.
     */
    public void getFromSdcard() {


        File file = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(this, getResources().getString(R.string.app_name)) + "/Video");


        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().contains("temp")) {
                    listFile[i].delete();
                }

            }
        }


    }

    /**
     * Holds the most recent listing made by getFromSdcard.
     */
    File[] listFile = null;

    /**
     * The surface size is fixed by the square layout set in onCreate, so size changes need no
     * action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new MediaPlayer is made each time the surface is created and is drawn into this
        // holder. surfaceDestroyed releases it.
        mp = new MediaPlayer();
        // Video frames are drawn into the holder passed to this callback.
        mp.setDisplay(holder);
        try {
            // A failure in setDataSource, prepare or start lands in the catch and shows the toast,
            // and no polling loop is started.
            mp.setDataSource(this, Uri.parse(new_url));

            // prepare is synchronous and blocks the UI thread until the file is ready.
            mp.prepare();
            mp.start();
            int duration = mp.getDuration();
            // Using the duration as the maximum makes seek bar progress equal to milliseconds of
            // playback.
            player_seek.setMax(duration);
            seekUpdation();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The next seekUpdation call sees this flag, pins both time labels and the bar
                    // to the end, and stops reposting.
                    complete = true;
                    play_pause.setImageResource(R.drawable.play);


                }
            });
        } catch (Exception e) {

            Toast.makeText(Rox_Photo_VideoMaker_Save_Video.this, "Video cannot be played", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Created during activity construction, so it posts to the main thread where the views can be
     * updated.
     */
    Handler seekHandler = new Handler();
    boolean complete = false;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surfaceCreated makes a new player and restarts the polling loop.
        seekHandler.removeCallbacks(run);
        mp.release();
    }

    /**
     * Each run calls seekUpdation, which posts this same runnable again, forming the polling loop.
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            seekUpdation();
        }
    };

    /**
     * Polls the player every 10 ms while complete is false. endtime is built from the duration and
     * shown in end_time, while starttime is built from the position and shown in start_time.
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so
     * "02:05". Minutes do not wrap at 60, so 3725000 ms gives "62:05".
     */
    public void seekUpdation() {

        // Needs a live, non-released mp; it is called only from surfaceCreated, run and the play
        // button.
        int timeEnd = mp.getDuration();
        int timeStart = mp.getCurrentPosition();

        String endtime = (String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeEnd), TimeUnit.MILLISECONDS.toSeconds(timeEnd) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeEnd))));
        String starttime = (String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeStart), TimeUnit.MILLISECONDS.toSeconds(timeStart) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeStart))));
        start_time.setText(starttime);
        end_time.setText(endtime);
        player_seek.setProgress(mp.getCurrentPosition());
        if (!complete) {
            seekHandler.postDelayed(run, 10);
        } else {
            // When complete, both labels show the total length and the bar is filled, with no
            // repost, so the loop ends here.
            start_time.setText(endtime);
            end_time.setText(endtime);
            player_seek.setProgress(player_seek.getMax());
        }


    }

    public void onBackPressed() {

        // Returns the player to its idle state before the activity finishes; surfaceDestroyed
        // releases it. mp is null when back comes before the surface was created.
        if (mp != null) mp.reset();
        super.onBackPressed();

    }


    /**
     * Uses the default locale and time zone; for ASCII digits the output is 14 digits, which
     * toUpperCase leaves unchanged.
     */
    public static String setDateFormat(long timess) {
        SimpleDateFormat formate = new SimpleDateFormat("ddMMyyyyHHmmss");
        Date da = new Date(timess);
        return formate.format(da).toUpperCase();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses when the activity leaves the foreground; the catch covers a null or released mp.
        try {
            if (mp.isPlaying()) {
                mp.pause();

                play_pause.setImageResource(R.drawable.play);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also pauses if the player happens to be playing when the activity returns to the
        // foreground, leaving the play icon shown.
        try {
            if (mp.isPlaying()) {
                mp.pause();
                play_pause.setImageResource(R.drawable.play);
            }
        } catch (Exception e) {
        }
    }
}
