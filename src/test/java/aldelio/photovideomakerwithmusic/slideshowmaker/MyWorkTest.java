/*
 * Checks the saved-videos list and the single-video screen against real mp4 files that ffmpeg
 * writes on the host into the Video folder given by
 * Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new. Before each test,
 * FileProvider's static cache of roots is emptied by reflection so that share URIs resolve inside
 * this test's data folder. Shares are checked by querying the content URI through the app's
 * provider, and delete prompts are answered through the latest AlertDialog. The expected list
 * order is the directory listing with temp files left out, reversed.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;

/** My work lists, previews, shares and deletes the saved videos. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    /**
     * The Video folder that setUp creates for this test.
     */
    File dir;

    /** FileProvider keeps each authority's roots for the process, but each test has a new data folder. */
    static void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static sCache; once it is cleared, the next FileProvider
        // call rebuilds its roots from the current paths.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        Context app = RuntimeEnvironment.getApplication();
        dir = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(app, app.getString(R.string.app_name)), "Video");
        dir.mkdirs();
    }

    /** Saved videos made by ffmpeg, plus a leftover temp.mp4; returns the paths in the listing order reversed. */
    List<String> saveVideos(String... names) throws Exception {
        for (String n : names) {
            // Needs ffmpeg on the PATH; each clip is 64x64, 1 s long and yuv420p, -y overwrites an
            // older file, and exit code 0 is asserted.
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                    "-pix_fmt", "yuv420p", new File(dir, n).getPath()).inheritIO().start();
            assertEquals(0, p.waitFor());
        }
        List<String> shown = new ArrayList<>();
        // Skips any name containing "temp" and reverses the listFiles order to match what MyWork
        // is expected to show.
        for (File f : dir.listFiles()) if (!f.getName().contains("temp")) shown.add(f.getAbsolutePath());
        Collections.reverse(shown);
        return shown;
    }

    static void idle() {
        // Runs every task due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stream is a content URI that the receiver may read, and the app's provider serves the saved file for it. */
    static void assertSharesFile(Context context, Intent send, String path) {
        // Beyond the content scheme and the read grant, the provider must report the file's name
        // and byte length, so the URI points at that exact file.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor c = context.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(new File(path).getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(path).length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    static void answer(int button) {
        // Clicks the given button of the most recent AlertDialog and runs whatever it posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsSavedVideosAndItsControlsShareAndDelete() throws Exception {
        List<String> shown = saveVideos("video_1.mp4", "video_2.mp4", "video_3.mp4", "temp.mp4");
        Rox_Photo_VideoMaker_MyWork work = Robolectric.buildActivity(Rox_Photo_VideoMaker_MyWork.class).setup().get();
        idle();
        GridView grid = work.findViewById(R.id.gridview);
        View noData = work.findViewById(R.id.idNodata);
        // The static photo list and the grid both show the three videos, and the no-data view is
        // hidden.
        assertEquals(shown, Rox_Photo_VideoMaker_MyWork.photo);
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, noData.getVisibility());

        grid.getChildAt(1).findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSharesFile(work, send, shown.get(1));

        grid.getChildAt(1).findViewById(R.id.play).performClick();
        // Play opens the video screen and stores the tapped row in the static pos.
        assertEquals(Rox_Photo_VideoMaker_MyworkVideo.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Rox_Photo_VideoMaker_MyWork.pos);

        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);                 // no keeps everything
        assertEquals(3, grid.getChildCount());
        assertTrue(new File(shown.get(1)).exists());
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(shown.get(1)).exists());
        assertEquals(Arrays.asList(shown.get(0), shown.get(2)), Rox_Photo_VideoMaker_MyWork.photo);
        assertEquals(2, grid.getChildCount());
        // After each delete the remaining row moves to position 0, so deleting row 0 twice empties
        // the folder and shows the no-data view.
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(0).findViewById(R.id.delete).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(0, dir.list().length);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void leftoverTempIsDeletedAndNoDataShows() throws Exception {
        saveVideos("temp.mp4");
        Rox_Photo_VideoMaker_MyWork work = Robolectric.buildActivity(Rox_Photo_VideoMaker_MyWork.class).setup().get();
        // Opening the screen deletes a leftover temp.mp4, leaving nothing to list.
        assertFalse(new File(dir, "temp.mp4").exists());
        assertTrue(Rox_Photo_VideoMaker_MyWork.photo.isEmpty());
        assertEquals(View.VISIBLE, work.findViewById(R.id.idNodata).getVisibility());
    }

    @Test
    public void previewPlaysSharesAndDeletes() throws Exception {
        List<String> shown = saveVideos("video_1.mp4", "video_2.mp4");
        ActivityController<Rox_Photo_VideoMaker_MyWork> wc = Robolectric.buildActivity(Rox_Photo_VideoMaker_MyWork.class).setup();
        idle();
        ((GridView) wc.get().findViewById(R.id.gridview)).getChildAt(1).findViewById(R.id.thumb).performClick();
        Intent open = shadowOf(wc.get()).getNextStartedActivity();
        wc.pause();
        ActivityController<Rox_Photo_VideoMaker_MyworkVideo> vc = Robolectric.buildActivity(Rox_Photo_VideoMaker_MyworkVideo.class, open).setup();
        Rox_Photo_VideoMaker_MyworkVideo video = vc.get();

        // Host setup: the player knows the clip (2 s) and the surface reports it was created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video, Uri.parse(shown.get(1))), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Records each player's shadow in the order the players are made.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SurfaceView surface = video.findViewById(R.id.bg_video);
        // The fake holder's callbacks are called by hand to stand in for the system creating the
        // surface; the 2000 ms clip shows as "00:02".
        Set<SurfaceHolder.Callback> callbacks = shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
        for (SurfaceHolder.Callback cb : callbacks) cb.surfaceCreated(surface.getHolder());
        assertEquals("00:02", ((TextView) video.findViewById(R.id.end_time)).getText().toString());
        // Leaving the app and coming back destroys and recreates the surface: the first player is released.
        for (SurfaceHolder.Callback cb : callbacks) cb.surfaceDestroyed(surface.getHolder());
        for (SurfaceHolder.Callback cb : callbacks) cb.surfaceCreated(surface.getHolder());
        // Recreating the surface makes a second player, and the first has reached END, so it was
        // released.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        video.findViewById(R.id.share).performClick();
        // The video screen's share also uses a chooser, whose inner intent must serve the same
        // file.
        Intent send = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertSharesFile(video, send, shown.get(1));

        video.findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(shown.get(1)).exists());
        // Confirming delete removes the file and finishes the screen, and no seek update is still
        // queued on seekHandler.
        assertTrue(video.isFinishing());
        assertFalse(video.seekHandler.hasCallbacks(video.run));  // left before the end: the seek loop stops
        // Destroying the surface after the screen finishes releases the second player as well.
        for (SurfaceHolder.Callback cb : callbacks) cb.surfaceDestroyed(surface.getHolder());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        // Resuming the list reloads it from disk, leaving the one remaining video.
        wc.resume();
        assertEquals(Arrays.asList(shown.get(0)), Rox_Photo_VideoMaker_MyWork.photo);
        assertEquals(1, wc.get().<GridView>findViewById(R.id.gridview).getAdapter().getCount());
    }
}
