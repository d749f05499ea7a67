/*
 * Shows the images of the folder at int_position in al_menu as a grid. A tile whose path is in the
 * shared selection list gets two overlay views. Selection state is read on every bind and never
 * stored here, so refreshing the grid is enough to reflect changes.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerSelAdapterPhotosfolderBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Model_images;

/**
 * Image grid of one folder. A tile whose path is in Rox_Photo_VideoMaker_Utils.photos is drawn
 * as selected; the screen toggles the selection and calls notifyDataSetChanged.
 */
public class Rox_Photo_VideoMaker_GridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<Model_images> al_menu;
    /**
     * Index of the shown folder in al_menu. Every count, item and bind lookup goes through it, so
     * it must stay a valid index for the adapter's lifetime.
     */
    int int_position;

    public Rox_Photo_VideoMaker_GridViewAdapter(Context context, ArrayList<Model_images> al_menu, int int_position) {
        this.context = context;
        this.al_menu = al_menu;
        this.int_position = int_position;
    }

    @Override
    public int getCount() {
        return al_menu.get(int_position).getAl_imagepath().size();
    }

    @Override
    public Object getItem(int position) {
        return al_menu.get(int_position).getAl_imagepath().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoxPhotoVideomakerSelAdapterPhotosfolderBinding binding;
        if (convertView == null) {
            binding = RoxPhotoVideomakerSelAdapterPhotosfolderBinding.inflate(LayoutInflater.from(context), parent, false);
            // On inflate the binding is kept in the root's tag, so recycled tiles skip view
            // lookups.
            binding.getRoot().setTag(binding);
        } else {
            binding = (RoxPhotoVideomakerSelAdapterPhotosfolderBinding) convertView.getTag();
        }
        String path = al_menu.get(int_position).getAl_imagepath().get(position);
        Glide.with(context).load(new File(path)).centerCrop().into(binding.ivImage);
        // contains matches path strings exactly, so the paths stored in the selection must be
        // spelled the same way as the folder's paths. Both overlays are set on every bind, so a
        // recycled tile never keeps another tile's marks.
        int selected = Rox_Photo_VideoMaker_Utils.photos.contains(path) ? View.VISIBLE : View.GONE;
        binding.ivImageTop.setVisibility(selected);
        binding.selimg.setVisibility(selected);
        return binding.getRoot();
    }
}
