/*
 * Supplies the pages of a ViewPager from a list of ScreenItem entries, one page per entry. For
 * each position the pager asks for, instantiateItem inflates a new page layout and fills its
 * image, title and description from the entry at that index. It then adds the page to the
 * container and returns the page view itself as the key object. isViewFromObject relies on that
 * key by comparing identity, and destroyItem removes the same view when the pager drops the page.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.HelperResizer;
import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public class IntroViewPagerAdapter extends PagerAdapter {

    Context mContext;
    List<ScreenItem> mListScreen;

    /**
     * The list is kept by reference, so getCount and each page read whatever the caller's list
     * holds at that moment.
     */
    public IntroViewPagerAdapter(Context mContext, List<ScreenItem> mListScreen) {
        this.mContext = mContext;
        this.mListScreen = mListScreen;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout params from the page layout's root are not applied at
        // inflate time; the view is attached by addView below.
        View layoutScreen = layoutInflater.inflate(R.layout.layout_screen,null);

        ImageView imgSlide = layoutScreen.findViewById(R.id.intro_img);
        TextView title = layoutScreen.findViewById(R.id.intro_title);
        TextView description = layoutScreen.findViewById(R.id.intro_description);

        imgSlide.setImageResource(mListScreen.get(position).getScreenImg());
        HelperResizer.setSize(imgSlide,898,825,true);
        title.setText(mListScreen.get(position).getTitle());
        description.setText(mListScreen.get(position).getDescription());

        Log.i("TAG12345", "instantiateItem: " + position);
        Log.i("TAG12345", "instantiateItem: " + mListScreen.size());
        // The page must be added to the container before it is returned, and returning the view
        // itself lets isViewFromObject match it by identity.
        container.addView(layoutScreen);
        return layoutScreen;
    }

    @Override
    public int getCount() {
        return mListScreen.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
