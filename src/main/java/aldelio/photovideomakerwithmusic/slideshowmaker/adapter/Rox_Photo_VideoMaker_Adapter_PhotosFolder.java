/*
 * Feeds a list of Model_images folders into a grid with one tile per folder. Tile views are
 * recycled by keeping each tile's view binding in its root's tag. The adapter reads the list it
 * was given and never changes it, so the owner must call notifyDataSetChanged after changing that
 * list.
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

import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerAdapterPhotosfolderBinding;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Model_images;

/**
 * Folder grid: each tile shows the folder's first image, its name and its image count.
 */
public class Rox_Photo_VideoMaker_Adapter_PhotosFolder extends BaseAdapter {
    Context context;
    ArrayList<Model_images> al_menu;

    public Rox_Photo_VideoMaker_Adapter_PhotosFolder(Context context, ArrayList<Model_images> al_menu) {
        this.context = context;
        this.al_menu = al_menu;
    }

    @Override
    public int getCount() {
        return al_menu.size();
    }

    @Override
    public Object getItem(int position) {
        return al_menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoxPhotoVideomakerAdapterPhotosfolderBinding binding;
        // On inflate the binding is stored as the root's tag, so a recycled convertView returns
        // its binding without any findViewById lookups.
        if (convertView == null) {
            binding = RoxPhotoVideomakerAdapterPhotosfolderBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RoxPhotoVideomakerAdapterPhotosfolderBinding) convertView.getTag();
        }
        Model_images folder = al_menu.get(position);
        binding.tvFolder.setText(folder.getStr_folder());
        // The count is shown in brackets, so a folder of 12 images shows (12).
        binding.tvFolder2.setText("(" + folder.getAl_imagepath().size() + ")");
        // The corner radius scales with screen width: 25 px on a 1080-wide screen and 16 px on a
        // 720-wide one (720 * 25 / 1080 = 16.67, truncated).
        binding.ivImage.setCornerRadius(context.getResources().getDisplayMetrics().widthPixels * 25 / 1080);
        // The first image is the folder's cover, so every folder must hold at least one path; an
        // empty list throws IndexOutOfBoundsException here.
        Glide.with(context).load(new File(folder.getAl_imagepath().get(0))).centerCrop().into(binding.ivImage);
        return binding.getRoot();
    }
}
