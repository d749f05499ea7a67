/*
 * Lets a finger draw red freehand strokes over the photo being edited and passes only the strokes
 * back. onCreate sizes the drawing area to a centered, screen-wide square and puts
 * Rox_Photo_VideoMaker_Edit.selected_Bitmap beneath it. DrawView keeps each finished stroke in its
 * own bitmap. The screen shares state with the editor only through statics: it reads
 * selected_Bitmap on open and writes drawBit before finishing. The editor therefore has to read
 * drawBit after it gets RESULT_OK.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aldelio.photovideomakerwithmusic.slideshowmaker.language.BaseActivity;

/**
 * Paint screen: a finger draws strokes over the photo being edited. Done hands the strokes, on a
 * transparent square the size of the editor's save area, back through
 * Rox_Photo_VideoMaker_Edit.drawBit with RESULT_OK; back returns without a drawing.
 */
public class Rox_Photo_VideoMaker_DrawLay extends BaseActivity {

    TextView back, done;
    ImageView draw_bg;
    DrawView draw_view;
    FrameLayout draw_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rox_photo_videomaker_drawlay);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        draw_bg = findViewById(R.id.draw_bg);
        draw_view = findViewById(R.id.draw_view);
        draw_lay = findViewById(R.id.draw_lay);

        // Square and screen-wide like the editor's savelay, so the strokes land where they were
        // drawn.
        int width = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        draw_lay.setLayoutParams(params);

        // The photo is only a guide under the strokes; it is not part of the result.
        draw_bg.setImageBitmap(Rox_Photo_VideoMaker_Edit.selected_Bitmap);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layer bitmap itself is handed over, not a copy. It is null if DrawView never
                // got a positive size, and RESULT_OK is sent either way.
                Rox_Photo_VideoMaker_Edit.drawBit = draw_view.getBitmap();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Keeps finished strokes in a transparent bitmap of its own size; the stroke in progress is
     * drawn on top until the finger lifts.
     */
    public static class DrawView extends View {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        Bitmap layer;
        Canvas layerCanvas;

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The width is 6 dp converted to pixels, so on a density 3.0 screen a stroke is 18 px
            // wide.
            paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A zero-size pass is skipped because createBitmap rejects a zero width or height.
            // Each real resize replaces the layer with a fresh, empty bitmap, which drops strokes
            // already drawn.
            if (w > 0 && h > 0) {
                layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                layerCanvas = new Canvas(layer);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Finished strokes are painted first and the path in progress goes on top, so the
            // current stroke shows while the finger moves. Before layout only the path is drawn.
            if (layer != null) {
                canvas.drawBitmap(layer, 0, 0, null);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // On lift the stroke is baked into the layer and the path is reset, so the
                    // next ACTION_DOWN starts a separate stroke. Without a layer, the reset simply
                    // discards the stroke.
                    path.lineTo(x, y);
                    if (layerCanvas != null) {
                        layerCanvas.drawPath(path, paint);
                    }
                    path.reset();
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so the MOVE and UP events that follow keep coming
            // to this view.
            return true;
        }

        /**
         * The finished strokes, or null before the view has been laid out.
         */
        public Bitmap getBitmap() {
            return layer;
        }
    }
}
