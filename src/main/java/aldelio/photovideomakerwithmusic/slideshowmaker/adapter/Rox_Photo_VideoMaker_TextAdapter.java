/*
 * Lists the font files from the app's assets, with each row drawn in its own font. styles holds
 * only bare file names. getView prefixes a name with fonts/ to load the Typeface, and trims the
 * extension for the label. Positions serve as ids, so a chosen row maps straight back to
 * styles[position].
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerTextAdapterBinding;

/**
 * Font list for the caption screen: each row shows the font's file name drawn in that font from
 * assets/fonts. Rows keep the order of styles, so a row position indexes straight into it.
 */
public class Rox_Photo_VideoMaker_TextAdapter extends BaseAdapter {
    Context context;
    String[] styles;

    public Rox_Photo_VideoMaker_TextAdapter(Context context, String[] styles) {
        this.context = context;
        this.styles = styles;
    }

    @Override
    public int getCount() {
        // A failed asset listing leaves styles null, which shows an empty list.
        return styles == null ? 0 : styles.length;
    }

    @Override
    public Object getItem(int position) {
        // This returns the bare file name, without the fonts/ prefix.
        return styles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoxPhotoVideomakerTextAdapterBinding binding;
        if (convertView == null) {
            binding = RoxPhotoVideomakerTextAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            // A recycled row reuses the binding stored as its tag.
            binding = (RoxPhotoVideomakerTextAdapterBinding) convertView.getTag();
        }
        // One name serves both the font path and the label. With lastIndexOf, "Open.Sans.ttf"
        // shows as "Open.Sans", and a name without a dot is shown whole.
        String name = styles[position];
        // A new Typeface is built from the asset file each time a row is bound.
        binding.t.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
        // The name without its extension, e.g. "FreeSans.otf" shows as "FreeSans".
        binding.t.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        return binding.getRoot();
    }
}
