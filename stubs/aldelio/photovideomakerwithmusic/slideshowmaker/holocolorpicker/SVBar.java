/*
 * Stands in for the app's vendored copy of HoloColorPicker's SVBar: a thin subclass of the served
 * com.larswerkman:HoloColorPicker:1.5 class, so layouts can name it in the app's package.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class SVBar extends com.larswerkman.holocolorpicker.SVBar {

    /**
     * The only constructor the app needs: every one is inflated from a layout.
     */
    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
