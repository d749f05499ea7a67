/*
 * Runs the arrange screen under Robolectric against JPEGs written into its temp folder. Helpers
 * write solid-colour photos, open the screen, send touches and clicks, idle the main looper until
 * the next screen starts, and sample pixels of the renamed files. The tests cover crop mode and
 * the resulting mp4, drag reordering with padded output, and the encode task with no photos.
 * ffmpeg and ffprobe must be on the PATH.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import aldelio.photovideomakerwithmusic.slideshowmaker.async.Rox_Photo_VideoMaker_FirstMovieMaker;
import aldelio.photovideomakerwithmusic.slideshowmaker.gridview.DynamicGridView;

/**
 * The arrange screen over zim1..zim3.jpg (50x30 red, green, blue, as the photo editor
 * leaves them), its renaming to d0..dN and the first encode by the system ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrangeTest {

    /**
     * Context.getDir gives the app's private Photo Video Maker directory. The tests write photos
     * into its temp child and expect the video in its Video sibling.
     */
    private final File temp = new File(RuntimeEnvironment.getApplication().getDir("Photo Video Maker", Context.MODE_PRIVATE), "temp");

    private void write(String name, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        // Created on every write, so the first call also works when the folder does not exist yet.
        temp.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(temp, name))) {
            // JPEG at quality 90 shifts colours slightly, which is why colourAt compares channels
            // instead of exact values.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private Rox_Photo_VideoMaker_Arrange_Image arrangeThreePhotos() throws Exception {
        write("zim1.jpg", Color.RED);
        write("zim2.jpg", Color.GREEN);
        write("zim3.jpg", Color.BLUE);
        // The photos are written before setup runs the screen's create, start and resume, so the
        // grid starts with three cells.
        return Robolectric.buildActivity(Rox_Photo_VideoMaker_Arrange_Image.class).setup().get();
    }

    /** Clicks done and waits (idling the main looper) for the screen it opens. */
    private static Intent done(Rox_Photo_VideoMaker_Arrange_Image screen) throws Exception {
        screen.findViewById(R.id.done).performClick();
        // At most 600 passes of 50 ms, about 30 s. Idling on each pass runs whatever the
        // background work has posted to the main thread.
        for (int i = 0; i < 600 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unlike peek, this consumes the intent. It is null if nothing was started in time.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** "R", "G", "B" or "K" (black): the strongest channel of the pixel. */
    private String colourAt(String name, int x, int y) {
        Bitmap b = BitmapFactory.decodeFile(new File(temp, name).getPath());
        int p = b.getPixel(x, y);
        int r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
        // The threshold lets JPEG noise around pure black still read as K.
        if (Math.max(r, Math.max(g, bl)) < 60) return "K";
        // Ties fall to the later letter. White, with 255 in all three channels, reads as B, and
        // equal red and green over less blue reads as G.
        return r > g && r > bl ? "R" : g > bl ? "G" : "B";
    }

    private static void touch(View v, int action, View cell) {
        // This is the centre of the cell in the grid's own coordinates, since getLeft and getTop
        // are relative to the grid the event is sent to.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void cropModeDoneEncodesStartAndPhotosIntoTempMp4AndOpensVideoEditor() throws Exception {
        // In crop mode start.jpg becomes d0, the first frame of the video.
        write("start.jpg", Color.WHITE);
        Rox_Photo_VideoMaker_Arrange_Image screen = arrangeThreePhotos();
        DynamicGridView grid = screen.findViewById(R.id.arrange_grid);
        assertEquals(3, grid.getChildCount());
        screen.findViewById(R.id.c_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first cell's scale type is checked.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) grid.getChildAt(0)).getScaleType());

        Intent next = done(screen);

        assertEquals(Rox_Photo_VideoMaker_Video_Edit.class.getName(), next.getComponent().getClassName());
        // progress is static on the screen class, so it can be checked here and must be dismissed
        // by the time the next screen starts.
        assertFalse(Rox_Photo_VideoMaker_Arrange_Image.progress.isShowing());
        File video = new File(temp.getParentFile(), "Video/temp.mp4");
        assertEquals(video.getPath(), Rox_Photo_VideoMaker_Utils.video_url);
        // nw=1 prints plain key=value lines without section wrappers. Merging stderr puts any
        // ffprobe error into the assertion message.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,width,height,r_frame_rate:format=duration",
                "-of", "default=nw=1", video.getPath()).redirectErrorStream(true).start();
        String info = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is read to the end before waitFor, so the process cannot block on a full
        // pipe.
        p.waitFor(30, TimeUnit.SECONDS);
        // Squares of screen width (320 here); d0 (start) + d1..d3 at "-r 1/2", 2 s each, output at
        // 2 fps: ffmpeg 5 gives the last image one output frame (7.5 s), a newer one may give it 2 s.
        assertTrue(info, info.contains("codec_name=h264") && info.contains("width=320") && info.contains("height=320") && info.contains("r_frame_rate=2/1"));
        // The regex keeps the digits after duration=. Without that key the whole text remains and
        // parseDouble throws.
        double seconds = Double.parseDouble(info.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        // The range covers both ffmpeg durations named in the comment above.
        assertTrue(info, seconds >= 7.5 && seconds <= 8.0);
    }

    @Test
    public void dragReordersGridAndDoneRenamesInGridOrder() throws Exception {
        Rox_Photo_VideoMaker_Arrange_Image screen = arrangeThreePhotos();
        DynamicGridView grid = screen.findViewById(R.id.arrange_grid);
        // Both cells are captured before any touch, so they refer to the positions of the
        // unreordered grid.
        View third = grid.getChildAt(2), first = grid.getChildAt(0);
        // Long-press the third photo, drag it onto the first cell, let go.
        touch(grid, MotionEvent.ACTION_DOWN, third);
        // Advancing the clock a second passes the long-press timeout, which puts the grid in edit
        // mode before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, first);
        touch(grid, MotionEvent.ACTION_UP, first);
        assertFalse(grid.isEditMode());
        // Dropping the third photo on the first cell shifts the rest along: zim1, zim2, zim3
        // becomes zim3, zim1, zim2, which the checks on d1 to d3 confirm.
        assertTrue(screen.adapter.getItems().get(0).toString().endsWith("/zim3.jpg"));
        assertTrue(screen.adapter.getItems().get(1).toString().endsWith("/zim1.jpg"));

        assertNotNull(done(screen));

        // Regular mode pads each photo on a black square; d1 is the photo dragged to the front.
        assertEquals("K", colourAt("d1.jpg", 160, 10));
        assertEquals("B", colourAt("d1.jpg", 160, 160));
        assertEquals("R", colourAt("d2.jpg", 160, 160));
        assertEquals("G", colourAt("d3.jpg", 160, 160));
        // Without a start.jpg no d0 is made, and the photos still begin at d1.
        assertFalse(new File(temp, "d0.jpg").exists());
    }

    @Test
    public void encodeWithoutImagesFailsAndScreenStays() throws Exception {
        // No photos are written, so the task has nothing to encode.
        Rox_Photo_VideoMaker_Arrange_Image screen = Robolectric.buildActivity(Rox_Photo_VideoMaker_Arrange_Image.class).setup().get();
        // Shown by hand so the test can see the failing task dismiss it.
        Rox_Photo_VideoMaker_Arrange_Image.progress.show();
        Rox_Photo_VideoMaker_FirstMovieMaker task = new Rox_Photo_VideoMaker_FirstMovieMaker(screen, "2");
        task.execute();

        // get blocks until the background work returns false or 60 s pass. The post-execute step
        // is then run by idling the main looper.
        assertFalse(task.get(60, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Rox_Photo_VideoMaker_Arrange_Image.progress.isShowing());
        // On failure the screen neither finishes nor leaves a video file behind.
        assertFalse(screen.isFinishing());
        assertFalse(new File(temp.getParentFile(), "Video/temp.mp4").exists());
    }
}
