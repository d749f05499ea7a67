package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_End_Page_Image;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Start_Page_Image;

/**
 * Background strip of the start page (start true, assets Start/) or of the end page (start false,
 * assets End/). A tap hands the position to that screen's setBG.
 */
public class Rox_Photo_VideoMaker_Bg_Adapter extends RecyclerView.Adapter<Rox_Photo_VideoMaker_Bg_Adapter.ViewHolder> {
    Context context;
    String[] bg;
    boolean start;

    public Rox_Photo_VideoMaker_Bg_Adapter(Context context, String[] bg, boolean start) {
        this.context = context;
        this.bg = bg;
        this.start = start;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView img = new ImageView(context);
        // Tiles are 200/1080 of the screen width: 200 px on a 1080-wide screen and 133 px on a
        // 720-wide one (133.3, truncated). Margins are a twentieth of that, 10 px and 6 px.
        int size = context.getResources().getDisplayMetrics().widthPixels * 200 / 1080;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 20, size / 20, size / 20, size / 20);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setBackgroundResource(R.color.lite);
        return new ViewHolder(img);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The folder prefix ends in a slash because the asset name is appended directly after it.
        String folder = start ? "Start/" : "End/";
        Glide.with(context).load(Uri.parse("file:///android_asset/" + folder + bg[position])).into(holder.img);
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // right after the list shifts. It is RecyclerView.NO_POSITION (-1) while the holder is
        // being removed.
        holder.img.setOnClickListener(v -> {
            if (start) {
                ((Rox_Photo_VideoMaker_Start_Page_Image) context).setBG(holder.getAdapterPosition());
            } else {
                ((Rox_Photo_VideoMaker_End_Page_Image) context).setBG(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The screen passes null when listing the assets failed.
        return bg == null ? 0 : bg.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(ImageView img) {
            super(img);
            this.img = img;
        }
    }
}
