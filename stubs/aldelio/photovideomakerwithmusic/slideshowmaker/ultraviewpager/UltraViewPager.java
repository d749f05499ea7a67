/*
 * Stands in for the app's vendored UltraViewPager (a looping, multi-screen pager). A FrameLayout
 * holding an androidx ViewPager: with the infinite loop on, the app's adapter is wrapped so its
 * pages repeat both ways, and getCurrentItem/setCurrentItem speak in the app's page indexes.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {

    /**
     * How many times a looping adapter repeats the real pages. The pager starts in the middle
     * copy, so a user can swipe about 200 rounds either way before reaching an end.
     */
    private static final int LOOP_COPIES = 400;

    private final ViewPager viewPager;
    private boolean infiniteLoop;
    private float multiScreen = 1f;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Pages beside the current one are drawn inside the side padding set by setMultiScreen.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes effect at the next setAdapter. A loop needs at least 2 pages; with fewer the adapter
     * is used as it is.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /**
     * Each page takes ratio of the width and sits centred, so for 0.65 the neighbours show in the
     * 17.5% strips on each side.
     */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        requestLayout();
    }

    /**
     * ViewPager measures its pages against its padding, so the side strips are set before it is
     * measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.round(MeasureSpec.getSize(widthMeasureSpec) * (1f - multiScreen) / 2f);
        if (viewPager.getPaddingLeft() != side) {
            viewPager.setPadding(side, 0, side, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * ViewPager counts a page's position from the left padding edge, so the centred page would
     * be reported at side/pageWidth instead of 0. The shift is taken off before the transformer
     * sees it, so -1, 0 and 1 stay the left, centre and right pages.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, (page, position) -> {
            int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            float shift = pageWidth > 0 ? (float) viewPager.getPaddingLeft() / pageWidth : 0f;
            transformer.transformPage(page, position - shift);
        });
    }

    /**
     * A looping pager opens at the first real page of the middle copy.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (infiniteLoop && adapter != null && adapter.getCount() > 1) {
            viewPager.setAdapter(new LoopAdapter(adapter));
            viewPager.setCurrentItem(adapter.getCount() * LOOP_COPIES / 2, false);
        } else {
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * The real page index, 0 to count-1.
     */
    public int getCurrentItem() {
        PagerAdapter adapter = viewPager.getAdapter();
        int item = viewPager.getCurrentItem();
        return adapter instanceof LoopAdapter ? ((LoopAdapter) adapter).toReal(item) : item;
    }

    /**
     * Goes to a real page index inside the copy now shown, so the pager never jumps far.
     */
    public void setCurrentItem(int item) {
        int shown = viewPager.getCurrentItem();
        viewPager.setCurrentItem(shown - getCurrentItem() + item);
    }

    /**
     * Repeats the real adapter's pages LOOP_COPIES times. Page i of the loop is real page
     * i % count; the real adapter makes and removes every view.
     */
    private static class LoopAdapter extends PagerAdapter {

        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int toReal(int position) {
            int count = real.getCount();
            return count == 0 ? 0 : position % count;
        }

        @Override
        public int getCount() {
            return real.getCount() * LOOP_COPIES;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }

        /**
         * A loop page's index is not the real one, so only "gone" is passed on.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return real.getItemPosition(object) == POSITION_NONE ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }
}
