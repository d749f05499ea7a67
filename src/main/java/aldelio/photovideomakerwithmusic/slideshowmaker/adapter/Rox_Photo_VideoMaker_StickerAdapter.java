package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerStickerAdapterBinding;

/**
 * Sticker grid: one tile per file of the given assets folder. The screen handles taps by position,
 * so tiles keep the order of the listing.
 */
public class Rox_Photo_VideoMaker_StickerAdapter extends BaseAdapter {
    Context context;
    String[] sticker;
    String folder;

    public Rox_Photo_VideoMaker_StickerAdapter(Context context, String[] sticker, String folder) {
        this.context = context;
        this.sticker = sticker;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        // The screen passes null when listing the assets failed.
        return sticker == null ? 0 : sticker.length;
    }

    @Override
    public Object getItem(int position) {
        return sticker[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches how the screen looks up a tapped sticker.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoxPhotoVideomakerStickerAdapterBinding binding;
        if (convertView == null) {
            binding = RoxPhotoVideomakerStickerAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            // A recycled tile reuses the binding stored as its tag, so no layout is inflated
            // again.
            binding = (RoxPhotoVideomakerStickerAdapterBinding) convertView.getTag();
        }
        Glide.with(context).load(Uri.parse("file:///android_asset/" + folder + "/" + sticker[position])).into(binding.img);
        return binding.getRoot();
    }
}
