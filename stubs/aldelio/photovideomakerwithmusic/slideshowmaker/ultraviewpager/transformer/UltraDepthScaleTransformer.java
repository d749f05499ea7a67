/*
 * Stands in for the app's vendored UltraViewPager depth-scale page transformer: the centred page
 * is full size and its neighbours shrink and turn away as they leave the centre.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ultraviewpager.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_ROTATION = 20f;

    /**
     * position is 0 for the centred page and -1/1 for its left/right neighbours. Beyond one page
     * the neighbour's look is kept, so a page at 0.5 is 90% size and turned 10 degrees.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(p);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setRotationY(-MAX_ROTATION * p);
    }
}
