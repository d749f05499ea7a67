package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_AddMusic;

/** Job 14: my work lists, previews, shares and deletes the saved videos (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    File dir;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        dir = new File(Rox_Photo_VideoMaker_AddMusic.create_folder_in_app_package_dir_new(app, app.getString(R.string.app_name)), "Video");
        dir.mkdirs();
    }

    /** Saved videos made by ffmpeg, plus a leftover temp.mp4; returns the paths in the listing order reversed. */
    List<String> saveVideos(String... names) throws Exception {
        for (String n : names) {
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                    "-pix_fmt", "yuv420p", new File(dir, n).getPath()).inheritIO().start();
            assertEquals(0, p.waitFor());
        }
        List<String> shown = new ArrayList<>();
        for (File f : dir.listFiles()) if (!f.getName().contains("temp")) shown.add(f.getAbsolutePath());
        Collections.reverse(shown);
        return shown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsSavedVideosAndItsControlsShareAndDelete() throws Exception {
        List<String> shown = saveVideos("video_1.mp4", "video_2.mp4", "video_3.mp4", "temp.mp4");
        Rox_Photo_VideoMaker_MyWork work = Robolectric.buildActivity(Rox_Photo_VideoMaker_MyWork.class).setup().get();
        idle();
        GridView grid = work.findViewById(R.id.gridview);
        View noData = work.findViewById(R.id.idNodata);
        assertEquals(shown, Rox_Photo_VideoMaker_MyWork.photo);
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, noData.getVisibility());

        grid.getChildAt(1).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown.get(1), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        grid.getChildAt(1).findViewById(R.id.play).performClick();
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
        SurfaceView surface = video.findViewById(R.id.bg_video);
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(surface.getHolder());
        assertEquals("00:02", ((TextView) video.findViewById(R.id.end_time)).getText().toString());

        video.findViewById(R.id.share).performClick();
        Intent send = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown.get(1), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        video.findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(shown.get(1)).exists());
        assertTrue(video.isFinishing());
        wc.resume();
        assertEquals(Arrays.asList(shown.get(0)), Rox_Photo_VideoMaker_MyWork.photo);
        assertEquals(1, wc.get().<GridView>findViewById(R.id.gridview).getAdapter().getCount());
    }
}
