/*
 * Loads the song at Rox_Photo_VideoMaker_Utils.music_url into one MediaPlayer and toggles play and
 * pause, keeping the play_pause icon in step. The player is created and prepared synchronously in
 * onCreate, paused in onPause and released in onDestroy. The ready flag guards each later use
 * against a failed load. The result code is the screen's only output, and the chosen path stays in
 * the shared static.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

/**
 * Previews the song picked in Rox_Photo_VideoMaker_Video_Edit, whose path it reads from
 * Rox_Photo_VideoMaker_Utils.music_url. Done returns RESULT_OK so the editor plays that song with
 * the video; back returns without one.
 */
public class Rox_Photo_VideoMaker_MusicEdit extends BaseActivity {

    TextView back, done, song_name;
    ImageView play_pause;
    MediaPlayer player;
    /**
     * False when the song could not be loaded; play then does nothing.
     */
    boolean ready = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rox_photo_videomaker_musicedit);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        song_name = findViewById(R.id.song_name);
        play_pause = findViewById(R.id.play_pause);

        // File.getName keeps only the last path segment, so /sdcard/Music/a.mp3 is shown as a.mp3.
        song_name.setText(new File(Rox_Photo_VideoMaker_Utils.music_url).getName());

        player = new MediaPlayer();
        try {
            player.setDataSource(Rox_Photo_VideoMaker_Utils.music_url);
            // prepare blocks the UI thread until the file is opened. ready becomes true only if
            // both setDataSource and prepare succeed; any exception leaves it false.
            player.prepare();
            ready = true;
        } catch (Exception e) {
            Log.e("MusicEdit : ", "" + e);
        }
        // When playback ends the icon goes back to play. isPlaying is false at that point, so the
        // next tap takes the start branch again.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play_pause.setImageResource(R.drawable.play);
            }
        });

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ready) {
                    return;
                }
                // The icon shows the action the next tap will take: pause while playing, play
                // while stopped.
                if (player.isPlaying()) {
                    player.pause();
                    play_pause.setImageResource(R.drawable.play);
                } else {
                    player.start();
                    play_pause.setImageResource(R.drawable.pause);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the song and resets the icon, so returning needs a tap to
        // resume. The ready check limits this to a player that loaded.
        if (ready && player.isPlaying()) {
            player.pause();
            play_pause.setImageResource(R.drawable.play);
        }
    }

    @Override
    protected void onDestroy() {
        // release runs even when ready is false, because onCreate always creates the player
        // object.
        player.release();
        super.onDestroy();
    }
}
