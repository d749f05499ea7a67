/*
 * Drives the photo editor and the screens it opens, using blank JPEGs of chosen sizes. Helpers
 * fill Rox_Photo_VideoMaker_Utils.photos, start the editor and wait until its pager holds one page
 * per photo and its progress dialog is closed. Each screen the editor opens is caught as a started
 * intent, built with that intent by next, and answered by result. The static request links that
 * answer to the intent that started the screen, so next must run before result. The tests read the
 * editor's static bitmaps (selected_Bitmap, temp, stickBit, drawBit) to see what each tool kept,
 * and they idle the main looper in 500 ms steps so posted work and layout can run.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.StickerView;

/**
 * Edit photos: the editor, its crop, sticker, text and paint screens, on real JPEGs. A
 * phone-shaped screen, so the screen-wide square fits above the open tool lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditPhotosTest {

    /**
     * Intent of the screen most recently built by next; result replies with it, so calling next
     * twice before result would answer the later request only.
     */
    static Intent request;

    /**
     * Saves a blank w by h ARGB_8888 bitmap as a quality-90 JPEG in the app cache, replacing any
     * file of that name; tests only care about its size.
     */
    static File jpeg(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * With inJustDecodeBounds only the header is read and no pixels are loaded; the result is one
     * "WxH" string, such as "300x200", so several sizes can be compared in a single assert.
     */
    static String size(File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        return o.outWidth + "x" + o.outHeight;
    }

    static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    /**
     * Advances the paused main looper's clock by 500 ms, running every post and delayed task that
     * falls due in that window.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Polls up to 200 times, sleeping 50 ms of real time and then idling the looper, so work on
     * background threads gets about 10 s; the final assert fails the test if done never becomes
     * true.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger down at (x0, y0), moved to (x1, y1) and lifted. */
    static void drag(View v, double x0, double y0, double x1, double y1) {
        // Down, move and up all carry the same timestamp t; the move and the up both sit at (x1,
        // y1), so the gesture is a single jump with no points in between, and equal start and end
        // points act as a tap.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], (float) (i == 0 ? x0 : x1), (float) (i == 0 ? y0 : y1), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The screen `from` asked for, started with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest started intent not yet read; if nothing was started, request is null
        // and the next line throws.
        request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the screen is laid out before the test
        // touches it.
        T screen = Robolectric.buildActivity(type, request).setup().get();
        idle();
        return screen;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void result(Activity from, Activity child) {
        // The child must already have called finish; the code and data it set are delivered to
        // from's onActivityResult against the intent saved by next.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The editor with photos of the given sizes (w, h, w, h, ...) chosen, once its pager is filled. */
    static Rox_Photo_VideoMaker_Edit editor(int... sizes) throws Exception {
        // photos is static and would otherwise keep paths from an earlier test, so it is cleared
        // first; sizes is read in (w, h) pairs, so the files are named p0, p2, p4 and so on.
        Rox_Photo_VideoMaker_Utils.photos.clear();
        for (int i = 0; i < sizes.length; i += 2) {
            Rox_Photo_VideoMaker_Utils.photos.add(jpeg("p" + i + ".jpg", sizes[i], sizes[i + 1]).getPath());
        }
        Rox_Photo_VideoMaker_Edit edit = Robolectric.buildActivity(Rox_Photo_VideoMaker_Edit.class).setup().get();
        // Loading is finished once the editor has one photo entry per pair and has closed its
        // progress dialog.
        waitFor(() -> edit.photo.size() == sizes.length / 2 && !edit.progress.isShowing());
        return edit;
    }

    /** Taps the page in the middle of the pager. */
    static void tapPage(Rox_Photo_VideoMaker_Edit edit) {
        // The pager's first child holds the pages; the page in the middle is the one whose left
        // edge, less the group's horizontal scroll, lines up with the group's left padding.
        ViewGroup pager = (ViewGroup) edit.viewPager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == pager.getPaddingLeft()) {
                page.performClick();
                idle();
                return;
            }
        }
        fail("no page in the middle");
    }

    /** An editor whose first photo (300x200) went through the crop screen into the edit panel. */
    static Rox_Photo_VideoMaker_Edit panel() throws Exception {
        // Uses two photos, so the pager has a neighbour page; the first is 300x200, so later tests
        // can check rotation and sizes against it.
        Rox_Photo_VideoMaker_Edit edit = editor(300, 200, 100, 100);
        tapPage(edit);
        Rox_Photo_VideoMaker_Crop crop = next(edit, Rox_Photo_VideoMaker_Crop.class);
        // The crop image loads asynchronously, so done is pressed only after a drawable is set.
        waitFor(() -> crop.img.getDrawable() != null);
        crop.done.performClick();
        result(edit, crop);
        return edit;
    }

    /**
     * Throws ClassCastException if the view holds anything other than a BitmapDrawable.
     */
    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void editedPhotoIsWrittenOverItsZimFile() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = editor(300, 200, 200, 400, 250, 250);
        // The editor copies the chosen photos, in order and at their own sizes, into a temp folder
        // inside its private app_name directory as zim1, zim2 and zim3.
        File temp = new File(edit.getDir(edit.getString(R.string.app_name), 0), edit.getString(R.string.temp_folder));
        File zim1 = new File(temp, "zim1.jpg"), zim2 = new File(temp, "zim2.jpg"), zim3 = new File(temp, "zim3.jpg");
        assertEquals("300x200 200x400 250x250", size(zim1) + " " + size(zim2) + " " + size(zim3));

        edit.viewPager.setCurrentItem(1);
        idle();
        tapPage(edit);
        assertEquals("file:///" + zim2, Rox_Photo_VideoMaker_Utils.uri.toString());
        Rox_Photo_VideoMaker_Crop cancelled = next(edit, Rox_Photo_VideoMaker_Crop.class);
        // Leaving the crop screen with back returns a result that keeps the edit panel hidden.
        cancelled.back.performClick();
        result(edit, cancelled);
        assertEquals(View.GONE, edit.edit_lay.getVisibility());

        tapPage(edit);
        Rox_Photo_VideoMaker_Crop crop = next(edit, Rox_Photo_VideoMaker_Crop.class);
        waitFor(() -> crop.img.getDrawable() != null);
        crop.done.performClick();
        result(edit, crop);
        assertEquals(View.VISIBLE, edit.edit_lay.getVisibility());
        // After done, the panel shows the crop, which here is the whole 200x400 photo.
        assertEquals("200x400", size(shown(edit.user_image)));
        edit.frame_btn.performClick();
        idle();
        // Picking frame 1 and then done2 saves the panel over zim2 as a square whose side is the
        // screen width in pixels.
        edit.frame_list.getChildAt(1).performClick();
        edit.done2.performClick();
        idle();

        int w = edit.getResources().getDisplayMetrics().widthPixels;
        // Only the edited file changes, and the pager stays on the page that was edited.
        assertEquals("300x200 " + w + "x" + w + " 250x250", size(zim1) + " " + size(zim2) + " " + size(zim3));
        assertEquals(View.GONE, edit.edit_lay.getVisibility());
        assertEquals(1, edit.viewPager.getCurrentItem());
        // Back removes the whole temp folder and finishes the editor.
        edit.back.performClick();
        assertFalse(temp.exists());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void cropReturnsTheBoxedRegion() throws Exception {
        // The crop screen reads its source from the static uri, so the uri is set before the
        // screen is built.
        Rox_Photo_VideoMaker_Utils.uri = Uri.fromFile(jpeg("crop.jpg", 300, 200));
        Rox_Photo_VideoMaker_Crop crop = Robolectric.buildActivity(Rox_Photo_VideoMaker_Crop.class).setup().get();
        waitFor(() -> crop.img.getDrawable() != null);
        // (w, h) is the view's centre and s is the scale that fits 300x200 into the view, the
        // smaller of the two ratios; photo point (x, y) then lies at (w + (x - 150) * s, h + (y -
        // 100) * s).
        float w = crop.img.getWidth() / 2f, h = crop.img.getHeight() / 2f;
        float s = Math.min(w / 150, h / 100);
        // The bottom right corner to the centre leaves the top left quarter, then the box is moved.
        drag(crop.img, w + 150 * s, h + 100 * s, w, h);
        // Starts inside the quarter box at photo point (75, 50) and shifts it by (40, 30) photo
        // pixels; a move keeps the box at 150x100.
        drag(crop.img, w - 75 * s, h - 50 * s, w - 35 * s, h - 20 * s);
        crop.done.performClick();
        // Done sets RESULT_OK and leaves the crop in the editor's static selected_Bitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("150x100", size(Rox_Photo_VideoMaker_Edit.selected_Bitmap));
    }

    @Test
    public void framesEffectsAndSlidersPreviewOnThePhoto() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = panel();
        edit.frame_btn.performClick();
        idle();
        // The frame list has one item for each file in assets/image_frame; position 0 clears the
        // overlay and any other position sets a frame.
        assertEquals(edit.getAssets().list("image_frame").length, edit.frame_list.getAdapter().getItemCount());
        edit.frame_list.getChildAt(2).performClick();
        assertNotNull(edit.frame_img.getDrawable());
        edit.frame_list.getChildAt(0).performClick();
        assertNull(edit.frame_img.getDrawable());

        edit.effect_btn.performClick();
        idle();
        assertEquals(View.GONE, edit.frame_list.getVisibility());
        assertEquals(edit.getAssets().list("effect").length, edit.effect_list.getAdapter().getItemCount());
        // The effect is applied off the main thread, so the test waits for it; position 0 clears
        // it again.
        edit.effect_list.getChildAt(1).performClick();
        waitFor(() -> edit.effect_img.getDrawable() != null);
        edit.effect_list.getChildAt(0).performClick();
        assertNull(edit.effect_img.getDrawable());

        // Each slider previews from the kept photo; only its done button keeps the preview.
        Bitmap base = Rox_Photo_VideoMaker_Edit.selected_Bitmap;
        edit.bright_btn.performClick();
        // Moving the slider builds a new bitmap from selected_Bitmap into the static temp and
        // shows it, while selected_Bitmap stays the same.
        edit.bright_seek.setProgress(300);
        assertSame(Rox_Photo_VideoMaker_Edit.temp, shown(edit.user_image));
        assertNotSame(base, Rox_Photo_VideoMaker_Edit.temp);
        // Opening another tool hides the previous slider's layout; the saturation preview is built
        // from base again, not from the brightness preview.
        edit.saturation_btn.performClick();
        assertEquals(View.GONE, edit.bright_lay.getVisibility());
        edit.saturation_seek.setProgress(30);
        assertSame(base, Rox_Photo_VideoMaker_Edit.selected_Bitmap);
        edit.saturation_done.performClick();
        // Done makes the preview held in temp the kept photo.
        assertSame(Rox_Photo_VideoMaker_Edit.temp, Rox_Photo_VideoMaker_Edit.selected_Bitmap);
        // sharp_btn opens the panel whose slider is dark_seek and whose button is dark_done; the
        // result keeps the 300x200 size.
        edit.sharp_btn.performClick();
        edit.dark_seek.setProgress(40);
        edit.dark_done.performClick();
        assertEquals("300x200", size(shown(edit.user_image)));
        assertSame(shown(edit.user_image), Rox_Photo_VideoMaker_Edit.selected_Bitmap);
    }

    @Test
    public void rotateSwapsSidesFlipsAndResizeKeepShape() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = panel();
        // Rotating turns the photo a quarter turn and swaps its sides, so 300x200 becomes 200x300;
        // both flips keep the size.
        edit.rotate_btn.performClick();
        assertEquals("200x300", size(shown(edit.user_image)));
        edit.flip_btn.performClick();
        edit.flip_ud_btn.performClick();
        assertEquals("200x300", size(Rox_Photo_VideoMaker_Edit.selected_Bitmap));
        // A slider's done with no move keeps the turned photo.
        edit.bright_btn.performClick();
        edit.bright_done.performClick();
        assertEquals("200x300", size(Rox_Photo_VideoMaker_Edit.selected_Bitmap));

        int w = edit.getResources().getDisplayMetrics().widthPixels;
        // bitmapResize scales the longer side to the screen width w and keeps the aspect ratio: 2w
        // by w becomes w by w/2, w by 4w becomes w/4 by w, and a small 40x20 is enlarged to w by
        // w/2.
        assertEquals(w + "x" + w / 2, size(edit.bitmapResize(Bitmap.createBitmap(2 * w, w, Bitmap.Config.ARGB_8888))));
        assertEquals(w / 4 + "x" + w, size(edit.bitmapResize(Bitmap.createBitmap(w, 4 * w, Bitmap.Config.ARGB_8888))));
        assertEquals(w + "x" + w / 2, size(edit.bitmapResize(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))));
    }

    /** Corners of a sticker on screen: top left, top right, bottom right, bottom left. */
    static float[] corners(StickerView v) {
        // Maps the drawable's own corners through the view's image matrix, so p holds on-screen x,
        // y pairs in the order given in the Javadoc.
        float w = v.getDrawable().getIntrinsicWidth(), h = v.getDrawable().getIntrinsicHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        v.getImageMatrix().mapPoints(p);
        return p;
    }

    static void pickSticker(Rox_Photo_VideoMaker_Edit edit, int position) throws Exception {
        edit.sticker_btn.performClick();
        Rox_Photo_VideoMaker_Select_Sticker pick = next(edit, Rox_Photo_VideoMaker_Select_Sticker.class);
        // The picker grid has one item for each file in assets/sticker; the position is passed as
        // the id as well.
        assertEquals(edit.getAssets().list("sticker").length, pick.grid.getAdapter().getCount());
        pick.grid.performItemClick(pick.grid.getChildAt(position), position, position);
        result(edit, pick);
    }

    @Test
    public void stickersAreAddedMovedRaisedAndDeleted() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = panel();
        pickSticker(edit, 0);
        pickSticker(edit, 2);
        // Each pick adds one StickerView to frame, and the later pick is the later child, so it is
        // drawn on top.
        StickerView first = (StickerView) edit.frame.getChildAt(0), second = (StickerView) edit.frame.getChildAt(1);
        float[] c = corners(second);
        // The centre comes from the top left and bottom right corners, and side is the on-screen
        // width, used for the vertical move too; dragging the centre down 0.8 side moves the top
        // edge by the same amount, within half a pixel.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2, side = c[4] - c[0];
        drag(edit.frame, cx, cy, cx, cy + side * 0.8);
        assertEquals(c[1] + side * 0.8, corners(second)[1], 0.5);

        drag(edit.frame, cx, cy - side * 0.4, cx, cy - side * 0.4); // selects the first, now uncovered there
        c = corners(first);
        // A down and up at the same point taps the handle on that corner of the selected sticker;
        // the top right handle moves the sticker to the last child.
        drag(edit.frame, c[2], c[3], c[2], c[3]); // to top
        assertSame(first, edit.frame.getChildAt(1));
        // The top left handle removes the sticker, which leaves only the second one.
        drag(edit.frame, c[0], c[1], c[0], c[1]); // delete
        assertEquals(1, edit.frame.getChildCount());
        assertSame(second, edit.frame.getChildAt(0));
    }

    @Test
    public void captionRejectsEmptyTextAndReturnsAsSticker() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = panel();
        edit.text_btn.performClick();
        Rox_Photo_VideoMaker_AddText add = next(edit, Rox_Photo_VideoMaker_AddText.class);
        // The caption prompt opens as soon as the screen starts; submitting an empty field sets
        // the error "Enter Text" and keeps the prompt open.
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText caption = prompt.findViewById(R.id.entertext);
        prompt.findViewById(R.id.submit).performClick();
        assertEquals("Enter Text", caption.getError().toString());
        assertTrue(prompt.isShowing());
        caption.setText("Hi");
        prompt.findViewById(R.id.submit).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("Hi", add.text.getText().toString());

        Typeface before = add.text.getTypeface();
        add.style.performClick();
        GridView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.stylelist);
        assertEquals(edit.getAssets().list("fonts").length, fonts.getAdapter().getCount());
        // The font grid has one entry for each file in assets/fonts; choosing position 1 swaps the
        // typeface.
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertNotSame(before, add.text.getTypeface());
        add.color.performClick();
        Dialog colours = ShadowDialog.getLatestDialog();
        ((ColorPicker) colours.findViewById(R.id.picker)).setColor(0xff0000ff);
        // OK copies the picker's colour to the caption.
        colours.findViewById(R.id.ok).performClick();
        assertEquals(0xff0000ff, add.text.getCurrentTextColor());
        add.size.performClick();
        add.size_seek.setProgress(30);
        // Progress 30 gives a 40 sp caption, checked in pixels as 40 times scaledDensity.
        assertEquals(40 * add.getResources().getDisplayMetrics().scaledDensity, add.text.getTextSize(), 0.01);
        // Lays the caption out at its new size before done measures it.
        idle();

        add.done.performClick();
        // Done renders the caption into stickBit at its laid-out size, and the result makes the
        // editor add it to frame as one sticker.
        assertEquals(add.text.getWidth() + "x" + add.text.getHeight(), size(Rox_Photo_VideoMaker_Edit.stickBit));
        result(edit, add);
        assertEquals(1, edit.frame.getChildCount());
    }

    @Test
    public void paintReturnsTheDrawingOverThePhoto() throws Exception {
        Rox_Photo_VideoMaker_Edit edit = panel();
        edit.paint_btn.performClick();
        Rox_Photo_VideoMaker_DrawLay paint = next(edit, Rox_Photo_VideoMaker_DrawLay.class);
        // Draws one stroke; done renders the drawing into drawBit as a square the width of the
        // screen, and the editor shows that same bitmap object.
        drag(paint.draw_view, 10, 10, 100, 120);
        paint.done.performClick();
        int w = edit.getResources().getDisplayMetrics().widthPixels;
        assertEquals(w + "x" + w, size(Rox_Photo_VideoMaker_Edit.drawBit));
        result(edit, paint);
        assertSame(Rox_Photo_VideoMaker_Edit.drawBit, shown(edit.draw_img));
    }
}
