package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;

/**
 * Video frame strip (assets Frame/). Row 0 is "no frame"; a tap hands the position to
 * Rox_Photo_VideoMaker_Video_Edit.frame_Download. Rox_Photo_VideoMaker_ImageFrame_Adapter is the
 * same strip over another folder for the photo editor.
 */
public class Rox_Photo_VideoMaker_Frame_Adapter extends RecyclerView.Adapter<Rox_Photo_VideoMaker_Frame_Adapter.ViewHolder> {
    Context activity;
    String[] frames;
    String folder;

    public Rox_Photo_VideoMaker_Frame_Adapter(Rox_Photo_VideoMaker_Video_Edit activity, String[] frames) {
        this(activity, frames, "Frame/");
    }

    /**
     * folder must end with a slash, because it is joined directly in front of the asset name:
     * "Frame/" + "a.png".
     */
    Rox_Photo_VideoMaker_Frame_Adapter(Context activity, String[] frames, String folder) {
        this.activity = activity;
        this.frames = frames;
        this.folder = folder;
    }

    void onPick(int position) {
        ((Rox_Photo_VideoMaker_Video_Edit) activity).frame_Download(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView img = new ImageView(activity);
        // Tiles are 200/1080 of the screen width, 200 px on 1080 and 133 px on 720, with margins
        // of a twentieth of that.
        int size = activity.getResources().getDisplayMetrics().widthPixels * 200 / 1080;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 20, size / 20, size / 20, size / 20);
        img.setLayoutParams(lp);
        // FIT_CENTER shows the whole frame, borders included, inside the square rather than
        // cropping it.
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setBackgroundResource(R.color.lite);
        return new ViewHolder(img);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any pending Glide load is cleared before the none icon is set, so a late load from the
        // holder's earlier row cannot overwrite it. frames[0] is never displayed.
        if (position == 0) {
            Glide.with(activity).clear(holder.img);
            holder.img.setImageResource(R.drawable.none_icon);
        } else {
            Glide.with(activity).load(Uri.parse("file:///android_asset/" + folder + frames[position])).into(holder.img);
        }
        // The position is read at tap time, which keeps it right after items shift.
        holder.img.setOnClickListener(v -> onPick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The screen passes null when listing the assets failed.
        return frames == null ? 0 : frames.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(ImageView img) {
            super(img);
            this.img = img;
        }
    }
}
