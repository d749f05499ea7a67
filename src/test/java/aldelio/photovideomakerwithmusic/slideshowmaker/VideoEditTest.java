/*
 * Drives the video editor under Robolectric against real media made on the host. setUp writes two
 * JPEG frames into the app's temp folder, encodes them with the host ffmpeg into Video/temp.mp4,
 * makes four sine-tone mp3 files and registers a provider under MediaStore's "media" authority
 * that lists them. Robolectric's MediaPlayer is told each file's real duration through ffprobe, so
 * time labels and playback follow the encoded files. Tests enter through open(), which fires the
 * surface callbacks and waits for the song list, and most leave through done(), which waits for
 * the save screen. waitFor alternates real sleeps with main-looper idling because encodes run off
 * the main thread but report back through the looper.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_PhotosActivity;

/** The video editor, from temp.mp4 and the d*.jpg frames to the file handed to the save screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** MediaStore as host setup: every query answers with the mp3 files the test made. */
    public static class Media extends ContentProvider {
        /**
         * Read by every query and refilled by setUp before the provider is created; rows come back
         * in insertion order (beta, Alpha, 2go, Beta), so any ordering the song list shows is the
         * editor's own.
         */
        static final List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored: every query gets one DATA column with
         * one row per path, and an empty list gives an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            for (String f : files) c.addRow(new Object[]{f});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app = RuntimeEnvironment.getApplication();
    File root, temp, video;

    /**
     * "-y" lets reruns overwrite earlier outputs, and inheritIO sends ffmpeg's messages to the
     * test console; a non-zero exit fails the calling setup step at once rather than some later
     * assertion.
     */
    static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(List.of(args));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** ffprobe's answer for entries (e.g. "format=duration"), one value a line. */
    static String probe(File f, String entries) throws Exception {
        // With csv=p=0, ffprobe prints bare values, one line per stream and comma-joined within a
        // line, e.g. "video\naudio" for stream=codec_type or "64,64" for stream=width,height;
        // stdout is read to the end before waitFor so a full pipe cannot stall the process.
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", f.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /**
     * Throws NumberFormatException when ffprobe prints nothing, for example for a missing file,
     * which fails the test.
     */
    static double seconds(File f) throws Exception {
        return Double.parseDouble(probe(f, "format=duration"));
    }

    /** The host's player reports each file's real duration (Robolectric's MediaPlayer decodes nothing). */
    static void realDurations() throws Exception {
        // The path the player was given sits in DataSource's private "dataSource" field and is
        // reached by reflection; the provider runs for every data source the editor sets.
        Field source = DataSource.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            try {
                // Seconds are converted to whole milliseconds with no preparation delay, e.g. a
                // 2.5 s file reports 2500 ms.
                return new ShadowMediaPlayer.MediaInfo((int) (seconds(new File((String) source.get(ds))) * 1000), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    static void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while background tasks run, until done holds (at most ~60 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round gives background threads 50 ms of real time, then 100 ms of looper time so
        // their posted results run; the final assertion fails the test if done never became true.
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue(done.call());
    }

    /** Two tiny frames d0/d1.jpg in the temp folder and the first video made from them (2.5 s). */
    @Before
    public void setUp() throws Exception {
        // The test looks for frames in temp and videos in Video under the app directory named
        // after app_name; done() and every test read outputs from these same folders.
        root = app.getDir(app.getString(R.string.app_name), 0);
        temp = new File(root, "temp");
        video = new File(root, "Video");
        temp.mkdirs();
        video.mkdirs();
        // A blank 64x64 square bitmap is written twice, as d0.jpg and d1.jpg.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(temp, "d" + i + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Input rate 1/2 holds each image two seconds, output is 2 fps x264 in yuv420p; the tests
        // expect about 2.5 s from this, shown as "00:02" in the end label.
        ffmpeg("-r", "1/2", "-i", temp + "/d%d.jpg", "-vcodec", "libx264", "-r", "2", "-pix_fmt", "yuv420p", "-preset", "ultrafast", video + "/temp.mp4");
        // Must be in place before the editor prepares its player, or durations would come back
        // from Robolectric's default.
        realDurations();
        Media.files.clear();
        // The names mix a leading digit with upper and lower case of the same word so the ordering
        // test can tell the rules apart; each file is a 6 s sine tone.
        for (String name : new String[]{"beta.mp3", "Alpha.mp3", "2go.mp3", "Beta.mp3"}) {
            File mp3 = new File(app.getFilesDir(), name);
            ffmpeg("-f", "lavfi", "-i", "sine=duration=6", mp3.getPath());
            Media.files.add(mp3.getPath());
        }
        // MediaStore URIs use the "media" authority, so the editor's queries land in this
        // provider.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /** Opens the editor as FirstMovieMaker does, gives it its surface and waits for the song list. */
    Rox_Photo_VideoMaker_Video_Edit open() throws Exception {
        // setup() takes the editor through create, start, resume and visible.
        Rox_Photo_VideoMaker_Video_Edit edit = Robolectric.buildActivity(Rox_Photo_VideoMaker_Video_Edit.class).setup().get();
        SurfaceView sv = edit.findViewById(R.id.bg_video);
        // Robolectric's fake surface holder never reports a surface by itself; calling every
        // registered surfaceCreated callback is what lets the editor begin playback.
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(sv.getHolder());
        ListView list = edit.findViewById(R.id.list);
        // The song list's adapter is only set once the background load finishes, so its presence
        // marks the screen as ready.
        waitFor(() -> list.getAdapter() != null);
        // Gives posted UI work 600 ms of looper time before tests read labels or the player state.
        idle(600);
        return edit;
    }

    /** Taps done; the screens behind it exist. */
    static void tapDone(Rox_Photo_VideoMaker_Video_Edit edit) {
        // The editor's done path reaches these static mActivity fields of earlier screens; each
        // gets a plain built activity so none of them is null.
        Rox_Photo_VideoMaker_Arrange_Image.mActivity = Robolectric.buildActivity(Activity.class).get();
        Rox_Photo_VideoMaker_Edit.mActivity = Robolectric.buildActivity(Activity.class).get();
        Rox_Photo_VideoMaker_FolderActivity.mActivity = Robolectric.buildActivity(Activity.class).get();
        Rox_Photo_VideoMaker_PhotosActivity.mActivity = Robolectric.buildActivity(Activity.class).get();
        edit.findViewById(R.id.done).performClick();
    }

    /** Taps done and returns the file handed to the save screen. */
    File done(Rox_Photo_VideoMaker_Video_Edit edit) throws Exception {
        tapDone(edit);
        // peek leaves the intent in place so the next line can consume and check it.
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(Rox_Photo_VideoMaker_Save_Video.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
        assertFalse("temp images removed", temp.exists());
        // The encode's output path is read from the static Utils.video_url.
        return new File(Rox_Photo_VideoMaker_Utils.video_url);
    }

    @Test
    public void playsAndAppliesFrameEffectStickerAndSpeed() throws Exception {
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        TextView start = edit.findViewById(R.id.start_time), end = edit.findViewById(R.id.end_time);
        assertTrue(Rox_Photo_VideoMaker_Video_Edit.mp.isPlaying());
        // 2.5 s shown as mm:ss with seconds truncated gives "00:02".
        assertEquals("00:02", end.getText().toString());
        // After 3 s of looper time the position label has reached the clip's end.
        idle(3000);
        assertEquals("00:02", start.getText().toString());
        // The first tap is expected to leave the player running and the second to pause it.
        edit.findViewById(R.id.play_pause).performClick();
        assertTrue(Rox_Photo_VideoMaker_Video_Edit.mp.isPlaying());
        edit.findViewById(R.id.play_pause).performClick();
        assertFalse(Rox_Photo_VideoMaker_Video_Edit.mp.isPlaying());

        edit.findViewById(R.id.frame_btn).performClick();
        // A short idle lets the freshly shown RecyclerView lay out its rows, so getChildAt(1), the
        // second item, exists.
        idle(10);
        ((RecyclerView) edit.findViewById(R.id.frame_list)).getChildAt(1).performClick();
        edit.findViewById(R.id.effect_btn).performClick();
        idle(10);
        ((RecyclerView) edit.findViewById(R.id.effect_list)).getChildAt(1).performClick();
        idle(500);
        // Choosing a frame and an effect each sets a drawable on its overlay image view.
        assertNotNull(((ImageView) edit.findViewById(R.id.frame_img)).getDrawable());
        assertNotNull(((ImageView) edit.findViewById(R.id.effect_img)).getDrawable());

        edit.findViewById(R.id.sticker_btn).performClick();
        // The sticker picker's intent is taken, the picker is built with it, its grid populated so
        // item 0 can be clicked, and its result fed back through receiveResult as
        // onActivityResult.
        Intent asked = shadowOf(edit).getNextStartedActivity();
        Activity stickers = Robolectric.buildActivity(Rox_Photo_VideoMaker_Select_Sticker.class, asked).setup().get();
        GridView grid = stickers.findViewById(R.id.grid);
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(0);
        shadowOf(edit).receiveResult(asked, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        // One picked sticker adds exactly one child view to R.id.frame.
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.frame)).getChildCount());

        edit.findViewById(R.id.frame_rate_btn).performClick();
        // The x4 speed option re-encodes temp.mp4 in the background behind the static progress
        // dialog.
        edit.findViewById(R.id.x4img).performClick();
        idle(200);
        waitFor(() -> !Rox_Photo_VideoMaker_Video_Edit.progress.isShowing());
        // The re-encoded temp.mp4 must last 4.5 s within 0.1 s, and the end label then reads
        // "00:04".
        assertEquals(4.5, seconds(new File(video, "temp.mp4")), 0.1);
        idle(100);
        assertEquals("00:04", end.getText().toString());
    }

    @Test
    public void doneWithoutMusicEncodesTemp2() throws Exception {
        File out = done(open());
        // Without a song the output is temp2.mp4 with a single video stream, as long as the source
        // clip.
        assertEquals(new File(video, "temp2.mp4"), out);
        assertEquals("video", probe(out, "stream=codec_type"));
        assertEquals(2.5, seconds(out), 0.1);
    }

    @Test
    public void doneWithMusicMuxesTheChosenSong() throws Exception {
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        edit.findViewById(R.id.music_btn).performClick();
        // Row 1 of the sorted list [2go, Alpha, Beta, beta] is Alpha.mp3, which the music_url
        // check below confirms.
        shadowOf((ListView) edit.findViewById(R.id.list)).performItemClick(1);
        Intent asked = shadowOf(edit).getNextStartedActivity();
        // The music trimming screen is built from the intent the editor started and its done
        // result is handed back to the editor.
        Activity music = Robolectric.buildActivity(Rox_Photo_VideoMaker_MusicEdit.class, asked).setup().get();
        music.findViewById(R.id.done).performClick();
        shadowOf(edit).receiveResult(asked, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        // Once a song comes back the music list panel is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.music_lay).getVisibility());
        assertTrue(Rox_Photo_VideoMaker_Utils.music_url.endsWith("/Alpha.mp3"));

        File out = done(edit);
        // With a song the output is temp11.mp4 carrying video then audio streams.
        assertEquals(new File(video, "temp11.mp4"), out);
        assertEquals("video\naudio", probe(out, "stream=codec_type"));
        // temp2.mp4 is also produced on this path, and the muxed file matches its length rather
        // than the 6 s song's.
        assertEquals(seconds(new File(video, "temp2.mp4")), seconds(out), 0.1);
    }

    /** A failed encode (temp2.mp4 cannot be written, as on a full disk) opens no save screen and keeps the images. */
    @Test
    public void failedEncodeOpensNothingAndKeepsTheImages() throws Exception {
        // A directory at temp2.mp4's path makes ffmpeg unable to write the file.
        new File(video, "temp2.mp4").mkdir();
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        tapDone(edit);
        // The progress dialog closing marks the end of the encode, successful or not.
        waitFor(() -> !Rox_Photo_VideoMaker_Video_Edit.progress.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
        assertTrue(new File(temp, "d0.jpg").exists());
    }

    /** start.jpg, the start page's source, is never listed: no listed image loses its overlays (a composited image is square). */
    @Test
    public void startPageSourceCostsNoImageItsOverlays() throws Exception {
        // Both frames are replaced by 64x32 images, so only a frame that went through compositing
        // comes out square.
        for (int i = 0; i < 2; i++) ffmpeg("-f", "lavfi", "-i", "color=size=64x32", "-frames:v", "1", temp + "/d" + i + ".jpg");
        Files.copy(new File(temp, "d0.jpg").toPath(), new File(temp, "start.jpg").toPath());
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        tapDone(edit);
        idle(300);
        // The main looper stays still here, so the encode's end cannot remove the temp images yet.
        File d0 = new File(temp, "d0.jpg"), d1 = new File(temp, "d1.jpg");
        // Polls real time, up to 150 x 100 ms, until both frames probe as 64,64; the joined string
        // for two square frames is "64,64"+"64,64" = "64,6464,64".
        for (int i = 0; i < 150 && !(probe(d0, "stream=width,height") + probe(d1, "stream=width,height")).equals("64,6464,64"); i++) Thread.sleep(100);
        assertEquals("64,64", probe(d0, "stream=width,height"));
        assertEquals("64,64", probe(d1, "stream=width,height"));
        // Only now is the looper run again, so the encode can finish and open the save screen.
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
    }

    /** The seek loop stops when the surface goes (leaving the screen) and starts again with a new one. */
    @Test
    public void seekLoopStopsWithTheSurface() throws Exception {
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        SurfaceView sv = edit.findViewById(R.id.bg_video);
        Iterable<SurfaceHolder.Callback> cbs = shadowOf(sv).getFakeSurfaceHolder().getCallbacks();
        // seekHandler and run are reached directly on the editor; a queued run marks the seek loop
        // as active.
        assertTrue(edit.seekHandler.hasCallbacks(edit.run));
        // Destroying the surface must remove the queued run, and creating it again must queue it
        // anew.
        for (SurfaceHolder.Callback cb : cbs) cb.surfaceDestroyed(sv.getHolder());
        assertFalse(edit.seekHandler.hasCallbacks(edit.run));
        for (SurfaceHolder.Callback cb : cbs) cb.surfaceCreated(sv.getHolder());
        assertTrue(edit.seekHandler.hasCallbacks(edit.run));
    }

    /** NameASS: digits, then upper case, then lower case; the search box keeps names containing the text. */
    @Test
    public void songListIsOrderedByNameAssAndSearchFilters() throws Exception {
        Rox_Photo_VideoMaker_Video_Edit edit = open();
        ListView list = edit.findViewById(R.id.list);
        // Order checked: the digit-led name first, then capitalised names, then lower case, so
        // Beta.mp3 precedes beta.mp3.
        assertEquals("[2go.mp3, Alpha.mp3, Beta.mp3, beta.mp3]", titles(list));
        ((EditText) edit.findViewById(R.id.search)).setText("BET");
        // "BET" keeps both Beta.mp3 and beta.mp3, so the filter ignores case.
        assertEquals("[Beta.mp3, beta.mp3]", titles(list));
        // Row 1 of the filtered list is beta.mp3.
        shadowOf(list).performItemClick(1);
        assertTrue(Rox_Photo_VideoMaker_Utils.music_url.endsWith("/beta.mp3"));
        // After the pick the adapter again holds all four songs.
        assertEquals(4, list.getAdapter().getCount());
    }

    static String titles(ListView list) {
        List<String> t = new ArrayList<>();
        // Each adapter item is cast to Rox_Photo_VideoMaker_Songs and its title taken;
        // List.toString gives "[a, b]", the form the assertions compare.
        for (int i = 0; i < list.getAdapter().getCount(); i++) t.add(((Rox_Photo_VideoMaker_Songs) list.getAdapter().getItem(i)).getTitle());
        return t.toString();
    }
}
