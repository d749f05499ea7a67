/*
 * Builds each row from the sticker-adapter layout: the photo bitmap in the background view with an
 * effect asset from effect/ laid over it. The public constructor takes the editor and the bitmap.
 * The package-private two-argument constructor, together with the showBackground and onPick hooks,
 * lets a subclass reuse the strip with another background and another tap target.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerStickerAdapterBinding;

/**
 * Effect strip of the edit panel: each row previews the photo with one effect of assets effect/
 * laid over it. Row 0 is the bare photo ("no effect"); a tap hands the position to
 * Rox_Photo_VideoMaker_Edit.setEffect. Rox_Photo_VideoMaker_Video_Effect_Adapter is the same strip
 * over the video's first image.
 */
public class Rox_Photo_VideoMaker_Effect_Adapter extends RecyclerView.Adapter<Rox_Photo_VideoMaker_Effect_Adapter.ViewHolder> {
    Context activity;
    String[] effects;
    Bitmap bitmap;

    public Rox_Photo_VideoMaker_Effect_Adapter(Rox_Photo_VideoMaker_Edit activity, String[] effects, Bitmap bitmap) {
        // The shared constructor is called first and the bitmap is set afterwards, so a subclass
        // can use the shared constructor without any bitmap.
        this(activity, effects);
        this.bitmap = bitmap;
    }

    Rox_Photo_VideoMaker_Effect_Adapter(Context activity, String[] effects) {
        this.activity = activity;
        this.effects = effects;
    }

    /**
     * Every row binds the same bitmap. A null bitmap leaves the background empty.
     */
    void showBackground(RoxPhotoVideomakerStickerAdapterBinding binding) {
        binding.bgImg.setImageBitmap(bitmap);
    }

    void onPick(int position) {
        ((Rox_Photo_VideoMaker_Edit) activity).setEffect(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoxPhotoVideomakerStickerAdapterBinding binding = RoxPhotoVideomakerStickerAdapterBinding.inflate(LayoutInflater.from(activity), parent, false);
        // Rows are 200/1080 of the screen width (200 px on 1080, 133 px on 720), with margins of a
        // twentieth of that.
        int size = activity.getResources().getDisplayMetrics().widthPixels * 200 / 1080;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 20, size / 20, size / 20, size / 20);
        binding.getRoot().setLayoutParams(lp);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        showBackground(holder.binding);
        // Row 0 has an entry in effects, but its file is never loaded. Clearing matters because a
        // recycled holder may still show another row's overlay, or have a load still pending.
        if (position == 0) {
            Glide.with(activity).clear(holder.binding.img);
        } else {
            Glide.with(activity).load(Uri.parse("file:///android_asset/effect/" + effects[position])).into(holder.binding.img);
        }
        // The adapter position is read when the tap happens, so the index handed to onPick matches
        // the row as it stands then.
        holder.binding.getRoot().setOnClickListener(v -> onPick(holder.getAdapterPosition()));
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
