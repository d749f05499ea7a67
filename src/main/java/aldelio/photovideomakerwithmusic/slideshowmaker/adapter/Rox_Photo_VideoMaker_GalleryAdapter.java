/*
 * Renders the drag-to-reorder photo grid. The list and column count go to BaseDynamicGridAdapter
 * and are read back through getItem and getColumnCount, so this class only builds and binds the
 * cells. One static mode string, shared by every instance, picks between padding and cropping.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.gridview.BaseDynamicGridAdapter;

/**
 * Drag-to-reorder grid of the arrange screen. getItems gives the photo paths in grid order. Each
 * cell is a square that shows the photo padded on black (st "r") or center-cropped (st "c").
 */
public class Rox_Photo_VideoMaker_GalleryAdapter extends BaseDynamicGridAdapter {
    /**
     * Video mode picked on the arrange screen: "r" pads each photo to a square, "c" crops it.
     */
    public static String st = "r";

    public Rox_Photo_VideoMaker_GalleryAdapter(Context context, ArrayList<String> photo, int columnCount) {
        super(context, photo, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = (ImageView) convertView;
        if (img == null) {
            img = new ImageView(getContext());
            // Cell height is the screen width divided by the column count, so 1080 / 3 = 360 px.
            // The width fills the column, which makes the cell square when the grid spans the
            // screen.
            int size = getContext().getResources().getDisplayMetrics().widthPixels / getColumnCount();
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            img.setBackgroundColor(Color.BLACK);
        }
        // The scale type is reapplied on every bind, not only when the cell is created, so
        // recycled cells follow a change of st. dontTransform keeps Glide from cropping on its
        // own, which leaves the scale type alone to decide between padding and cropping.
        img.setScaleType(st.equals("r") ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // The temp photos are rewritten under the same names, so they are never taken from a cache.
        Glide.with(getContext()).load(new File(getItem(position).toString())).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform().into(img);
        return img;
    }
}
