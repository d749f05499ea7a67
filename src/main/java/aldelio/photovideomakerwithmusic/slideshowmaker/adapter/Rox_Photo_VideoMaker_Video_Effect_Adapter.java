package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerStickerAdapterBinding;

/**
 * Effect strip of the video editor: each row previews the first video image with one effect of
 * assets effect/ laid over it. Row 0 is the bare image ("no effect"); a tap hands the position to
 * Rox_Photo_VideoMaker_Video_Edit.setEffect.
 */
public class Rox_Photo_VideoMaker_Video_Effect_Adapter extends RecyclerView.Adapter<Rox_Photo_VideoMaker_Video_Effect_Adapter.ViewHolder> {
    Rox_Photo_VideoMaker_Video_Edit activity;
    String[] effects;
    String path;

    public Rox_Photo_VideoMaker_Video_Effect_Adapter(Rox_Photo_VideoMaker_Video_Edit activity, String[] effects, String path) {
        this.activity = activity;
        this.effects = effects;
        this.path = path;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoxPhotoVideomakerStickerAdapterBinding binding = RoxPhotoVideomakerStickerAdapterBinding.inflate(LayoutInflater.from(activity), parent, false);
        int size = activity.getResources().getDisplayMetrics().widthPixels * 200 / 1080;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 20, size / 20, size / 20, size / 20);
        binding.getRoot().setLayoutParams(lp);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The temp image is rewritten for every new video, so it is never taken from a cache.
        Glide.with(activity).load(new File(path)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(holder.binding.bgImg);
        if (position == 0) {
            Glide.with(activity).clear(holder.binding.img);
        } else {
            Glide.with(activity).load(Uri.parse("file:///android_asset/effect/" + effects[position])).into(holder.binding.img);
        }
        holder.binding.getRoot().setOnClickListener(v -> activity.setEffect(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The screen passes null when listing the assets failed.
        return effects == null ? 0 : effects.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoxPhotoVideomakerStickerAdapterBinding binding;

        public ViewHolder(RoxPhotoVideomakerStickerAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
