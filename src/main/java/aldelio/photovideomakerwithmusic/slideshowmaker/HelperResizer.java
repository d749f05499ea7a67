/*
 * Converts sizes given on a 1080x1920 design grid into pixel sizes for the current screen and
 * writes them into a view's layout params. Each setSize call first refreshes the shared static
 * width and height from the display metrics, so they always match the screen at that moment.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales views from a 1080x1920 design to the screen. With keepRatio true the height is scaled by
 * the width factor too, so a square stays square.
 */
public class HelperResizer {

    public static int width;
    public static int height;

    public static void getheightandwidth(Context context) {
        getwidth(context);
        getHeight(context);
    }

    public static int getwidth(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    public static int getHeight(Context context) {
        height = context.getResources().getDisplayMetrics().heightPixels;
        return height;
    }

    public static void setSize(View view, int w, int h) {
        setSize(view, w, h, false);
    }

    public static void setSize(View view, int w, int h, boolean keepRatio) {
        getheightandwidth(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // Multiplying before dividing keeps precision in integer math: on a 720-wide screen w =
        // 540 gives 720 * 540 / 1080 = 360, while dividing first would give 0 for any w below
        // 1080.
        params.width = width * w / 1080;
        params.height = keepRatio ? width * h / 1080 : height * h / 1920;
        view.setLayoutParams(params);
    }
}
