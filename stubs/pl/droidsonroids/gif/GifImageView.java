/*
 * Stands in for android-gif-drawable's pl.droidsonroids.gif.GifImageView, whose GIF decoder is
 * native code. This one is a plain ImageView: a GIF source shows as a still image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
