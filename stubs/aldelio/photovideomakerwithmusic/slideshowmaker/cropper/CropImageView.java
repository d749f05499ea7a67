/*
 * Stands in for the app's vendored Android-Image-Cropper CropImageView. The image is decoded off
 * the main thread and shown fitted in the view under a crop box. Dragging inside the box moves it,
 * dragging a corner resizes it; the box always stays on the image. getCroppedImage cuts the boxed
 * region out of the decoded bitmap.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    /** Longest side a decoded image keeps; larger ones are subsampled by powers of 2. */
    private static final int MAX_SIDE = 2048;
    private static final int NONE = -1, MOVE = 4;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** Corner touch radius, and the smallest side the box may shrink to, in px. */
    private final float touchRadius;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    /** Where the bitmap is drawn, and the crop box, both in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /** 0..3 for the corner being dragged (top left, top right, bottom right, bottom left). */
    private int mode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x88000000);
    }

    /**
     * Decodes uri on a background thread, then shows it with the crop box over the whole image.
     * A uri that cannot be read leaves the view empty. The result goes through the main looper,
     * not View.post, which may lose it while the view is being attached.
     */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap decoded = decode(uri);
            if (decoded != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    bitmap = decoded;
                    setImageBitmap(decoded);
                    resetCropRect();
                });
            }
        }).start();
    }

    /**
     * The decode here ignores the image's EXIF orientation, so a photo stored sideways is shown
     * and cropped as it is stored; Android-Image-Cropper's setImageUriAsync first rotates the
     * loaded bitmap by its EXIF orientation.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Log.e("CropImageView", "Cannot read " + uri, e);
            return null;
        }
    }

    /**
     * true makes the box square (the largest one centred on the image) and keeps it square.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    /**
     * The boxed part of the image at the decoded bitmap's resolution, or null before the image
     * has loaded.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        float scale = imageRect.width() / bitmap.getWidth();
        int left = clamp(Math.round((cropRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() / scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() / scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropRect();
    }

    /**
     * Fits the bitmap in the view as FIT_CENTER draws it, and puts the box over all of it.
     */
    private void resetCropRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        cropRect.set(imageRect);
        if (fixedAspectRatio) {
            float side = Math.min(w, h) / 2;
            cropRect.set(imageRect.centerX() - side, imageRect.centerY() - side, imageRect.centerX() + side, imageRect.centerY() + side);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                        cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
                mode = NONE;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= touchRadius) {
                        mode = i;
                        break;
                    }
                }
                if (mode == NONE && cropRect.contains(x, y)) {
                    mode = MOVE;
                }
                lastX = x;
                lastY = y;
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    float dx = clamp(x - lastX, imageRect.left - cropRect.left, imageRect.right - cropRect.right);
                    float dy = clamp(y - lastY, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom);
                    cropRect.offset(dx, dy);
                    lastX = x;
                    lastY = y;
                } else if (mode != NONE) {
                    moveCorner(x, y);
                }
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
        }
        return false;
    }

    /**
     * Moves the dragged corner to (x, y) while the opposite corner stays put. The box keeps at
     * least touchRadius a side (when the image allows it) and never leaves the image.
     */
    private void moveCorner(float x, float y) {
        boolean left = mode == 0 || mode == 3;
        boolean top = mode == 0 || mode == 1;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float roomX = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float roomY = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float w = clamp(left ? anchorX - x : x - anchorX, Math.min(touchRadius, roomX), roomX);
        float h = clamp(top ? anchorY - y : y - anchorY, Math.min(touchRadius, roomY), roomY);
        if (fixedAspectRatio) {
            w = h = Math.min(w, h);
        }
        cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    /**
     * Shades the image outside the box, then draws the box and its corner handles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
        float r = touchRadius / 4;
        canvas.drawCircle(cropRect.left, cropRect.top, r, borderPaint);
        canvas.drawCircle(cropRect.right, cropRect.top, r, borderPaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, r, borderPaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, r, borderPaint);
    }
}
