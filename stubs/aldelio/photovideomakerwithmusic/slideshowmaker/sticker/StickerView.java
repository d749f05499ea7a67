/*
 * Stands in for the app's vendored StickerView: a full-size overlay showing one bitmap that is
 * moved by dragging it and scaled and turned by its corner handle. In edit mode a frame with
 * three controls is drawn: delete (top left), to top (top right: raises it over its siblings) and
 * the handle (bottom right).
 * Touches outside the sticker pass through to the views below.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

public class StickerView extends ImageView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0, MOVE = 1, TURN = 2;

    private final Matrix matrix = new Matrix();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Radius of a control in px; a touch within 1.5 radii of its centre hits it. */
    private final float radius;
    private OperationListener operationListener;
    private boolean inEdit;
    private boolean placed;
    /** The sticker is the bitmap scaled by scale, turned by rotation degrees, centred here. */
    private float centerX, centerY, scale = 1f, rotation;
    private int mode = NONE;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public StickerView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        fillPaint.setColor(0x99000000);
    }

    /**
     * Shows bitmap centred, its longer side half the view's shorter side (placed once the view
     * has a size).
     */
    public void SetStickBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        placed = false;
        place();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Only a sticker in edit mode shows its frame and answers its controls.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        if (placed || getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(1, Math.max(imageWidth(), imageHeight()));
        rotation = 0;
        placed = true;
        apply();
    }

    private int imageWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    private int imageHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    private void apply() {
        matrix.setTranslate(-imageWidth() / 2f, -imageHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * The sticker's corners in view coordinates: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] points = {0, 0, imageWidth(), 0, imageWidth(), imageHeight(), 0, imageHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= imageWidth() && point[1] <= imageHeight();
    }

    private boolean near(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= radius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!placed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[2], c[3])) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = TURN;
                    startDistance = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
                    startAngle = angle(x, y);
                    startScale = scale;
                    startRotation = rotation;
                    return true;
                }
                if (!contains(x, y)) {
                    return false;
                }
                if (!inEdit && operationListener != null) {
                    operationListener.onEdit(this);
                }
                mode = MOVE;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    apply();
                } else if (mode == TURN) {
                    // The handle's distance from the centre sets the size, never below 4 radii.
                    float minScale = 4 * radius / Math.max(1, Math.max(imageWidth(), imageHeight()));
                    scale = Math.max(minScale, startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
                    rotation = startRotation + angle(x, y) - startAngle;
                    apply();
                }
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
        }
        return mode != NONE;
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!inEdit || !placed) {
            return;
        }
        float[] c = corners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], linePaint);
        }
        float r = radius / 2;
        // Delete: a cross.
        canvas.drawCircle(c[0], c[1], radius, fillPaint);
        canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, linePaint);
        canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, linePaint);
        // To top: an up arrow.
        canvas.drawCircle(c[2], c[3], radius, fillPaint);
        canvas.drawLine(c[2], c[3] + r, c[2], c[3] - r, linePaint);
        canvas.drawLine(c[2] - r, c[3], c[2], c[3] - r, linePaint);
        canvas.drawLine(c[2] + r, c[3], c[2], c[3] - r, linePaint);
        // Scale and turn: an arrow pointing out of the corner.
        canvas.drawCircle(c[4], c[5], radius, fillPaint);
        canvas.drawLine(c[4] - r, c[5] - r, c[4] + r, c[5] + r, linePaint);
        canvas.drawLine(c[4] + r, c[5] + r, c[4], c[5] + r, linePaint);
        canvas.drawLine(c[4] + r, c[5] + r, c[4] + r, c[5], linePaint);
    }
}
