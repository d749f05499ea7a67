/*
 * Robolectric tests for the save screen. setUp renders a real 1-second clip with the ffmpeg
 * helper, places it as temp11.mp4 beside empty temp.mp4 and temp2.mp4, opens the screen, and calls
 * surfaceCreated by hand because the fake surface holder never does. After setUp the folder must
 * hold one file, video_ followed by 14 digits, stamped in ddMMyyyyHHmmss with the time the screen
 * opened. The tests then use that file to check the shown duration, sharing through a chooser,
 * releasing the player when the surface is made again, stopping the seek polling, and deleting
 * only after a confirmation.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;

/** The save screen names, keeps, plays, shares and deletes the finished video. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {

    Application app = RuntimeEnvironment.getApplication();
    File video;
    Rox_Photo_VideoMaker_Save_Video save;

    /** A finished 1 s video handed over as temp11.mp4, beside the editor's temp.mp4 and temp2.mp4. */
    @Before
    public void setUp() throws Exception {
        MyWorkTest.forgetFileProviderRoots();
        // The app-private directory named after the app, with a Video subfolder; the screen's
        // files and the test's checks both live here.
        video = new File(app.getDir(app.getString(R.string.app_name), 0), "Video");
        video.mkdirs();
        VideoEditTest.ffmpeg("-f", "lavfi", "-i", "color=size=32x32:duration=1", "-pix_fmt", "yuv420p", video + "/temp11.mp4");
        new File(video, "temp.mp4").createNewFile();
        new File(video, "temp2.mp4").createNewFile();
        VideoEditTest.realDurations();
        // The save screen reads its input path from this static field, so it must be set before
        // the activity is built.
        Rox_Photo_VideoMaker_Utils.video_url = video + "/temp11.mp4";
        // Cut to whole seconds because the file name only keeps seconds. For example, 12:00:05.730
        // becomes 12:00:05.000, so a name stamped in that same second still passes the lower
        // bound.
        long before = System.currentTimeMillis() / 1000 * 1000;
        save = Robolectric.buildActivity(Rox_Photo_VideoMaker_Save_Video.class).setup().get();
        SurfaceView sv = save.findViewById(R.id.bg_video);
        // Runs every registered surface callback so playback starts as it would on a device.
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(sv.getHolder());
        VideoEditTest.idle(100);

        String[] names = video.list();
        // Only the renamed result may remain: both temp files and temp11.mp4 must be gone.
        assertEquals("temp videos removed, result renamed", 1, names.length);
        assertTrue(names[0], names[0].matches("video_\\d{14}\\.mp4"));
        // substring(6, 20) skips the six characters of "video_" and takes the 14 digits, which are
        // parsed back in the default time zone.
        long named = new SimpleDateFormat("ddMMyyyyHHmmss").parse(names[0].substring(6, 20)).getTime();
        assertTrue(named >= before && named <= System.currentTimeMillis());
    }

    /**
     * After setUp the folder's only entry is the renamed video.
     */
    File saved() {
        return new File(video, video.list()[0]);
    }

    @Test
    public void playsAndSharesTheSavedFile() {
        // The 1 s clip shows as 00:01 in minutes:seconds.
        assertEquals("00:01", ((TextView) save.findViewById(R.id.end_time)).getText().toString());
        save.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        MyWorkTest.assertSharesFile(save, send, saved().getPath());
    }

    void surface(boolean created) {
        SurfaceView sv = save.findViewById(R.id.bg_video);
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
            if (created) cb.surfaceCreated(sv.getHolder()); else cb.surfaceDestroyed(sv.getHolder());
        }
    }

    /** Background and back: the surface is destroyed and made again; the old player is released. */
    @Test
    public void newSurfaceReleasesTheOldPlayer() {
        // The player is kept in a field named mp, read here by reflection to compare it with the
        // one made later.
        MediaPlayer old = ReflectionHelpers.getField(save, "mp");
        surface(false);
        surface(true);
        // A shadow player in the END state has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        // The new surface must get a new player that is already playing.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(save, "mp")).isPlaying());
    }

    /** Back before the video ends: once the screen's surface is gone, the 10 ms polling stops. */
    @Test
    public void backBeforeTheEndStopsThePolling() {
        // Once playback starts, the run callback is posted on seekHandler.
        assertTrue(save.seekHandler.hasCallbacks(save.run));
        save.findViewById(R.id.back).performClick();
        assertTrue(save.isFinishing());
        surface(false);
        assertFalse(save.seekHandler.hasCallbacks(save.run));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() {
        File file = saved();
        save.findViewById(R.id.delete).performClick();
        // The negative button must keep both the file and the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(file.exists());
        assertFalse(save.isFinishing());

        save.findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.confirm_delete), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the positive button posted run before the checks.
        VideoEditTest.idle(10);
        assertFalse(file.exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
    }
}
