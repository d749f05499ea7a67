/*
 * Robolectric tests for the start and end page editors and for the step that turns the pages into
 * video frames. page() drives an editor tile through the page activity: it checks the background
 * list from the page's asset folder, adds gallery stickers from a MediaStore row or a raw resolver
 * stream, and confirms that Done saves a square JPEG in the temp folder. It then checks the editor
 * tile and its delete button, once for each page type. open() launches the target of a recorded
 * for-result intent, and returnTo() sends that target's result back to the caller. Other tests
 * check where sticker and text results go, and count encoded frames with ffprobe after the arrange
 * step.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Start and end pages: from the editor's tiles to start.jpg / en.jpg and the arrange step. */
@RunWith(RobolectricTestRunner.class)
public class StartEndPageTest {

    /**
     * Moves the main looper's clock forward 500 ms so delayed posts and animations run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Writes a blank w by h JPEG and returns it; the size alone lets later checks tell images
     * apart.
     */
    static File jpeg(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Only builds the path (app-private directory, then the temp folder name); it does not create
     * the folder.
     */
    static File temp() {
        Context c = RuntimeEnvironment.getApplication();
        return new File(c.getDir(c.getString(R.string.app_name), 0), c.getString(R.string.temp_folder));
    }

    /** MediaStore as the host gives it: one image row whose DATA column names the given file. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; it must be set before
         * the provider is queried.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Always returns one row with only the DATA column, whatever URI, projection or selection
         * is asked for.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/jpeg"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the screen the activity opened for a result. */
    static <T extends Activity> T open(Activity from, Class<T> type, ShadowActivity.IntentForResult[] got) {
        // Idles first so a click that posts its startActivityForResult has made the request before
        // it is read.
        idle();
        // The request is kept in got[0] so returnTo can later answer this same request.
        got[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), got[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, got[0].intent).setup().get();
    }

    static void returnTo(Activity caller, ShadowActivity.IntentForResult req, Activity done) {
        // receiveResult finds the caller's request code from the intent and delivers the finished
        // screen's result code and data to onActivityResult.
        shadowOf(caller).receiveResult(req.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** The editor's tile opens the page; background, gallery photo, done; the tile shows the file, delete clears it. */
    void page(int tile, int image, int deleteId, Class<? extends Rox_Photo_VideoMaker_Start_Page_Image> type, String folder, String file) throws Exception {
        File photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        // The editor is built with two real images so it opens with a usable selection.
        Rox_Photo_VideoMaker_Utils.photos = new ArrayList<>(Arrays.asList(
                jpeg(photos, "a.jpg", 40, 30).getPath(), jpeg(photos, "b.jpg", 30, 40).getPath()));
        Activity edit = Robolectric.buildActivity(Rox_Photo_VideoMaker_Edit.class).setup().get();
        edit.findViewById(tile).performClick();
        ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];
        Rox_Photo_VideoMaker_Start_Page_Image page = open(edit, type, req);

        // Backgrounds from the page's own folder, the first one shown, another one on a tap.
        RecyclerView list = page.findViewById(R.id.bg_list);
        // One background per asset file in the page's folder, "Start" or "End".
        assertEquals(page.getAssets().list(folder).length, list.getAdapter().getItemCount());
        Drawable first = ((ImageView) page.findViewById(R.id.bg_image)).getDrawable();
        assertNotNull(first);
        // The first click shows the list; the second click, below, hides it.
        page.findViewById(R.id.bg_btn).performClick();
        idle();
        list.getChildAt(1).performClick();
        // Tapping item 1 must replace the drawable that was shown first.
        assertNotSame(first, ((ImageView) page.findViewById(R.id.bg_image)).getDrawable());
        page.findViewById(R.id.bg_btn).performClick();
        assertEquals(View.GONE, list.getVisibility());
        idle();

        // Gallery: the picked image comes back as a sticker of its own size.
        Media.path = jpeg(photos, "pick.jpg", 24, 16).getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        page.findViewById(R.id.gallery_btn).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Stands in for the system picker returning image 1.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        FrameLayout stickers = page.findViewById(R.id.frame2);
        assertEquals(1, stickers.getChildCount());
        // A width of 24 shows the sticker was decoded from pick.jpg at full size.
        assertEquals(24, ((BitmapDrawable) ((ImageView) stickers.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        // A picker whose provider gives no row: the image is read through the resolver.
        Uri picked = Uri.parse("content://picker/2");
        // This authority has no provider, so the page can only read the image by opening the URI
        // as a stream, which is registered here.
        shadowOf(page.getContentResolver()).registerInputStream(picked, new FileInputStream(jpeg(photos, "pick2.jpg", 12, 8)));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, stickers.getChildCount());
        assertNotNull(((BitmapDrawable) ((ImageView) stickers.getChildAt(1)).getDrawable()).getBitmap());

        // Done: a square file in the temp folder, its path returned.
        page.findViewById(R.id.done).performClick();
        assertTrue(page.isFinishing());
        String path = shadowOf(page).getResultIntent().getStringExtra("path");
        // start.jpg or en.jpg in the temp folder, depending on the page type.
        assertEquals(new File(temp(), file).getPath(), path);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Reads only the image size, without decoding pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertTrue(o.outWidth > 0);
        // Whatever the background and sticker sizes, the saved page is square.
        assertEquals(o.outWidth, o.outHeight);

        // The editor's tile shows it with a delete button; delete removes the file.
        returnTo(edit, req[0], page);
        View delete = edit.findViewById(deleteId);
        assertEquals(View.VISIBLE, delete.getVisibility());
        ImageView tileImage = edit.findViewById(image);
        Drawable shown = tileImage.getDrawable();
        // The tile shows the saved file at its own width.
        assertEquals(o.outWidth, shown.getIntrinsicWidth());
        delete.performClick();
        assertFalse(new File(path).exists());
        assertEquals(View.GONE, delete.getVisibility());
        // After delete, the tile's image must no longer be the saved page.
        assertNotSame(shown, tileImage.getDrawable());
    }

    @Test
    public void startPageSavesStartJpg() throws Exception {
        page(R.id.start_lay, R.id.img_start, R.id.delete_start, Rox_Photo_VideoMaker_Start_Page_Image.class, "Start", "start.jpg");
    }

    @Test
    public void endPageSavesEnJpg() throws Exception {
        page(R.id.end_lay, R.id.img_end, R.id.delete_end, Rox_Photo_VideoMaker_End_Page_Image.class, "End", "en.jpg");
    }

    /** Sticker and text come back to the page that asked (act 2 start, another value end), not to the editor. */
    @Test
    public void stickerAndTextReturnToThePageByAct() throws Exception {
        for (Class<? extends Rox_Photo_VideoMaker_Start_Page_Image> type : Arrays.asList(
                Rox_Photo_VideoMaker_Start_Page_Image.class, Rox_Photo_VideoMaker_End_Page_Image.class)) {
            // These statics carry over between loop rounds and tests, so they are reset. The
            // page's own act value then decides where results go, and both stickBit fields start
            // null.
            Rox_Photo_VideoMaker_Edit.act = 0;
            Rox_Photo_VideoMaker_Start_Page_Image.stickBit = null;
            Rox_Photo_VideoMaker_Edit.stickBit = null;
            Rox_Photo_VideoMaker_Start_Page_Image page = Robolectric.buildActivity(type).setup().get();
            FrameLayout stickers = page.findViewById(R.id.frame2);
            ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];

            page.findViewById(R.id.sticker_btn).performClick();
            Rox_Photo_VideoMaker_Select_Sticker select = open(page, Rox_Photo_VideoMaker_Select_Sticker.class, req);
            GridView grid = select.findViewById(R.id.grid);
            // Picks the first sticker asset, so its width can be compared below.
            grid.performItemClick(null, 0, 0);
            returnTo(page, req[0], select);
            Bitmap sticker = ((BitmapDrawable) ((ImageView) stickers.getChildAt(0)).getDrawable()).getBitmap();
            // The sticker on the page has the same width as the first file in the sticker asset
            // folder.
            assertEquals(BitmapFactory.decodeStream(page.getAssets().open("sticker/" + page.getAssets().list("sticker")[0])).getWidth(),
                    sticker.getWidth());

            page.findViewById(R.id.text_btn).performClick();
            Rox_Photo_VideoMaker_AddText text = open(page, Rox_Photo_VideoMaker_AddText.class, req);
            // The text screen opens a caption dialog straight away.
            Dialog caption = ShadowDialog.getLatestDialog();
            ((EditText) caption.findViewById(R.id.entertext)).setText("Hello");
            caption.findViewById(R.id.submit).performClick();
            idle();
            text.findViewById(R.id.done).performClick();
            returnTo(page, req[0], text);
            assertEquals(2, stickers.getChildCount());
            // The text result is a new bitmap, not the sticker added before.
            assertNotSame(sticker, ((BitmapDrawable) ((ImageView) stickers.getChildAt(1)).getDrawable()).getBitmap());
            // The editor's stickBit stays null: the result went to the page, not to the editor.
            assertEquals(null, Rox_Photo_VideoMaker_Edit.stickBit);
        }
    }

    /** The arrange step renders start.jpg as the first frame (d0) and en.jpg as the last (dN+1) and encodes them all. */
    @Test
    public void arrangeTakesStartAndEndAsFirstAndLastFrames() throws Exception {
        // Two photos plus a start page and an end page, all in the temp folder the arrange step
        // reads.
        File t = temp();
        jpeg(t, "zim1.jpg", 40, 30);
        jpeg(t, "zim2.jpg", 30, 40);
        jpeg(t, "start.jpg", 32, 32);
        jpeg(t, "en.jpg", 32, 32);
        Activity arrange = Robolectric.buildActivity(Rox_Photo_VideoMaker_Arrange_Image.class).setup().get();
        arrange.findViewById(R.id.done).performClick();
        Intent next = null;
        // Polls up to 300 times at 50 ms (about 15 s) while encoding runs off the main thread.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(arrange).getNextStartedActivity();
        }
        assertEquals(Rox_Photo_VideoMaker_Video_Edit.class.getName(), next.getComponent().getClassName());
        // Start, two photos and end give exactly four frames, d0 to d3, so d4 must not exist.
        for (int i = 0; i <= 3; i++) assertTrue("d" + i, new File(t, "d" + i + ".jpg").exists());
        assertFalse(new File(t, "d4.jpg").exists());
        // ffprobe decodes the first video stream and prints only its frame count.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", Rox_Photo_VideoMaker_Utils.video_url).start();
        String frames = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        // 2 frames a second, 2 s a picture: more than three pictures' worth (the last one is cut short).
        assertTrue(frames, Integer.parseInt(frames) > 12);
    }
}
