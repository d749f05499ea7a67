/*
 * Robolectric tests for the photo-picking flow: a test provider answers MediaStore image queries
 * with rows written by setUp, the folder screen groups them into folder tiles, the photos screen
 * toggles a shared selection, and Done passes that selection to the editor. setUp empties the
 * static `photos` list and the provider's rows, so each test starts with five JPEGs: three under
 * DCIM/Camera and two under Download. openFolders and waitFor pump the main looper until
 * background work lands. next launches whatever activity the previous screen started. strip reads
 * thumbnail widths, which tells the test which photo each strip entry shows.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils.photos;
import static aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity.al_images;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_PhotosActivity;

/** Pick photos from the MediaStore folders. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {

    /** Host setup: the device's MediaStore, listing the rows the test made (newest first). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each row is {absolute path, parent folder name}, in the order jpeg() was called. The
         * list is static so jpeg() and query() share it, and it outlives a test, so setUp clears
         * it.
         */
        static final List<String[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection, arguments and sort order. The cursor's columns are whatever
         * projection the caller asks for, so each two-value row only fits a two-column projection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Only the external images URI yields rows; any other URI gets an empty cursor with
            // the requested columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) for (String[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Absolute paths returned by jpeg() in setUp, used to check the order of the shared selection.
     */
    String c1, c2, c3, d1, d2;

    @Before
    public void setUp() throws Exception {
        // photos is a static list in the utils class and would keep the previous test's picks.
        photos.clear();
        MediaProvider.rows.clear();
        File root = Environment.getExternalStorageDirectory();
        // Creation order interleaves the folders, so c1, d1, c2, d2, c3 take rows 0 to 4 and
        // widths 40 to 44: c1=40, d1=41, c2=42, d2=43, c3=44.
        c1 = jpeg(root, "DCIM/Camera/c1.jpg"); d1 = jpeg(root, "Download/d1.jpg");
        c2 = jpeg(root, "DCIM/Camera/c2.jpg"); d2 = jpeg(root, "Download/d2.jpg");
        c3 = jpeg(root, "DCIM/Camera/c3.jpg");
        // Registered under the "media" authority that MediaStore URIs use, so the app's image
        // queries reach MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    /**
     * Writes a 30-pixel-high JPEG whose width is 40 plus the rows made so far, records its row and
     * returns its path. Reordering the calls in setUp changes every expected width.
     */
    static String jpeg(File root, String name) throws Exception {
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each image has its own width, so a thumbnail tells which photo it shows.
            Bitmap.createBitmap(40 + MediaProvider.rows.size(), 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Must come after the bitmap is made, because the width reads rows.size() before this row
        // is added.
        MediaProvider.rows.add(new String[]{f.getAbsolutePath(), f.getParentFile().getName()});
        return f.getAbsolutePath();
    }

    /** Opens the folder screen and waits for its worker thread to fill the grid. */
    static ActivityController<Rox_Photo_VideoMaker_FolderActivity> openFolders() throws Exception {
        // setup() takes the activity through create, start and resume; the grid's adapter only
        // appears once the worker thread finishes.
        ActivityController<Rox_Photo_VideoMaker_FolderActivity> c = Robolectric.buildActivity(Rox_Photo_VideoMaker_FolderActivity.class).setup();
        GridView grid = c.get().findViewById(R.id.gv_folder);
        waitFor(() -> grid.getAdapter() != null);
        return c;
    }

    /**
     * Polls up to 500 times at 20 ms (about 10 s), idling the main looper each time so posted
     * callbacks run. The final assert fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * getNextStartedActivity consumes the recorded intent. The target is built with that same
     * intent so its extras reach the new screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    /** Widths of the photos the strip shows, in strip order (waits for the image loader). */
    static List<Integer> strip(LinearLayout strip) throws Exception {
        List<Integer> widths = new ArrayList<>();
        // Waits on each entry separately because the image loader fills the thumbnails
        // asynchronously.
        for (int i = 0; i < strip.getChildCount(); i++) {
            ImageView img = strip.getChildAt(i).findViewById(R.id.imgtrail);
            waitFor(() -> img.getDrawable() != null);
            widths.add(img.getDrawable().getIntrinsicWidth());
        }
        return widths;
    }

    static void tap(GridView grid, int pos) {
        // Passes a null view and uses the position as the id, so this only works if the app's
        // click listener reads the position.
        grid.performItemClick(null, pos, pos);
    }

    @Test
    public void selectInFolderThenDoneOpensEditor() throws Exception {
        Rox_Photo_VideoMaker_FolderActivity folders = openFolders().get();
        GridView grid = folders.findViewById(R.id.gv_folder);
        // Camera and Download give two tiles.
        assertEquals(2, grid.getAdapter().getCount());
        // getLatestDialog must return a dialog shown during the scan (a null here would throw),
        // and that dialog must be closed once the grid is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each tile: the name, the count and a thumbnail of the folder's first image.
        View tile = grid.getChildAt(1);
        // Tile 1 is Download because folders appear in the order their first image is listed.
        assertEquals("Download", ((TextView) tile.findViewById(R.id.tv_folder)).getText().toString());
        assertEquals("(2)", ((TextView) tile.findViewById(R.id.tv_folder2)).getText().toString());
        waitFor(() -> ((ImageView) tile.findViewById(R.id.iv_image)).getDrawable() != null);

        tap(grid, 1);
        // Tapping a folder tile opens the photos screen for that folder.
        Rox_Photo_VideoMaker_PhotosActivity pa = next(folders, Rox_Photo_VideoMaker_PhotosActivity.class);
        assertEquals("Download", ((TextView) pa.findViewById(R.id.title)).getText().toString());
        GridView pics = pa.findViewById(R.id.gv_folder);
        assertEquals(2, pics.getAdapter().getCount());
        // Grid positions follow listing order, so 0 is d1 and 1 is d2; each new pick goes to the
        // front, giving [d2, d1].
        tap(pics, 0);
        tap(pics, 1);
        pa.findViewById(R.id.done).performClick();
        // With two photos picked, Done opens the editor.
        next(pa, Rox_Photo_VideoMaker_Edit.class);
        assertEquals(Arrays.asList(d2, d1), photos);
    }

    @Test
    public void tapTogglesSelectionStripCloseRemovesAndDoneNeedsTwo() throws Exception {
        ActivityController<Rox_Photo_VideoMaker_FolderActivity> fc = openFolders();
        Rox_Photo_VideoMaker_FolderActivity folders = fc.get();
        tap(folders.findViewById(R.id.gv_folder), 0);
        Rox_Photo_VideoMaker_PhotosActivity pa = next(folders, Rox_Photo_VideoMaker_PhotosActivity.class);
        GridView pics = pa.findViewById(R.id.gv_folder);
        LinearLayout strip = pa.findViewById(R.id.addlay);
        TextView count = pa.findViewById(R.id.listtotal);

        // With a single pick, Done shows a toast and starts no activity.
        tap(pics, 0);
        pa.findViewById(R.id.done).performClick();
        assertEquals("Add min 2 pics", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pa).getNextStartedActivity());

        tap(pics, 1);
        tap(pics, 2);                       // new ones go to the front: [c3, c2, c1]
        assertEquals(Arrays.asList(c3, c2, c1), photos);
        assertEquals(Arrays.asList(44, 42, 40), strip(strip));   // widths of c3, c2, c1
        tap(pics, 1);                       // tapping again removes it
        assertEquals(Arrays.asList(c3, c1), photos);
        assertEquals(Arrays.asList(44, 40), strip(strip));
        // Entry 1 of the strip [c3, c1] is c1, so its close button leaves only c3.
        strip.getChildAt(1).findViewById(R.id.closetrail).performClick();
        assertEquals(Arrays.asList(c3), photos);
        assertEquals(Arrays.asList(44), strip(strip));
        // The count label follows the shared selection.
        assertEquals("(1)", count.getText().toString());

        // Back on the folder screen the strip shows the same selection; its close removes too.
        tap(pics, 0);
        // Pausing and resuming makes the folder screen redraw its strip from the shared list,
        // which is now [c1, c3], so the widths are 40 and 44.
        fc.pause().resume();
        LinearLayout fstrip = folders.findViewById(R.id.addlay);
        assertEquals(Arrays.asList(40, 44), strip(fstrip));
        assertEquals("(2)", ((TextView) folders.findViewById(R.id.listtotal)).getText().toString());
        // Entry 0 is c1, so this close leaves [c3] and Done again needs a second pick.
        fstrip.getChildAt(0).findViewById(R.id.closetrail).performClick();
        assertEquals(Arrays.asList(c3), photos);
        folders.findViewById(R.id.done).performClick();
        assertEquals("Add min 2 pics", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesAreGroupedByFolderInListingOrder() throws Exception {
        openFolders();
        // Two groups, in the order each folder first appears in the rows.
        assertEquals(2, al_images.size());
        assertEquals("Camera", al_images.get(0).getStr_folder());
        // Within a folder, paths keep listing order even though the rows interleave Camera and
        // Download.
        assertEquals(Arrays.asList(c1, c2, c3), al_images.get(0).getAl_imagepath());
        assertEquals("Download", al_images.get(1).getStr_folder());
        assertEquals(Arrays.asList(d1, d2), al_images.get(1).getAl_imagepath());

        // Rescanning starts afresh; with no images the screen opens empty.
        MediaProvider.rows.clear();
        // A second scan with no rows. al_images is static, so a size of 0 shows the list was
        // rebuilt rather than appended to.
        GridView grid = openFolders().get().findViewById(R.id.gv_folder);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, al_images.size());
    }
}
