/*
 * Stands in for the app's vendored copy of HoloColorPicker's ColorPicker: a thin subclass of the served
 * com.larswerkman:HoloColorPicker:1.5 class, so layouts can name it in the app's package.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    /**
     * The only constructor the app needs: every one is inflated from a layout.
     */
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
