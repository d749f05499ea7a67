/*
 * Stands in for the app's vendored copy of RoundedImageView: a thin subclass of the served
 * com.makeramen:roundedimageview:2.3.0 class, so layouts can name it in the app's package.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.sticker;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    /**
     * The only constructor the app needs: every one is inflated from a layout.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
