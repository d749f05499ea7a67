/*
 * Supplies ViewPager pages on demand, one full-size image view per photo path. instantiateItem
 * builds the view, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity and destroyItem removes the same view, so the
 * three methods must keep this convention together.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;

/**
 * Editor pager: one page per temp photo. Tapping a page opens the edit panel for the current page
 * (Rox_Photo_VideoMaker_Edit.click_edit).
 */
public class Rox_Photo_VideoMaker_PagerAdapter extends PagerAdapter {
    Rox_Photo_VideoMaker_Edit activity;
    ArrayList<String> photo;

    public Rox_Photo_VideoMaker_PagerAdapter(Rox_Photo_VideoMaker_Edit activity, ArrayList<String> photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public int getCount() {
        // getItemPosition is not overridden, so PagerAdapter's default leaves pages that are
        // already built in place when the data set changes.
        return photo.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView img = new ImageView(activity);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An edit rewrites the photo's file under the same name, so it is never taken from a cache.
        Glide.with(activity).load(new File(photo.get(position))).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
        // No position is passed, so the editor decides which photo to edit.
        img.setOnClickListener(v -> activity.click_edit());
        // ViewPager does not attach the returned object itself, so the page has to be added to the
        // container here.
        container.addView(img);
        return img;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
