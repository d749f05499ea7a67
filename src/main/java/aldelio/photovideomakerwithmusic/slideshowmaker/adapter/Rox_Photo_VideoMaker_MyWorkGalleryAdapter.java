/*
 * Lists saved video paths as tiles, with each thumbnail loaded by Glide straight from the file and
 * center-cropped. Preview, share and delete taps are forwarded to the screen with the tile's
 * position, and the screen does the actual work on the list.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_MyWork;

/**
 * Saved-video grid. Each tile shows a frame of the video; tapping it previews the video, and its
 * share and delete buttons hand the position to the screen, which does the work.
 */
public class Rox_Photo_VideoMaker_MyWorkGalleryAdapter extends BaseAdapter {
    Rox_Photo_VideoMaker_MyWork activity;
    ArrayList<String> photo;

    public Rox_Photo_VideoMaker_MyWorkGalleryAdapter(Rox_Photo_VideoMaker_MyWork activity, ArrayList<String> photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public Object getItem(int position) {
        return photo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Views are reused without a holder, so the four child lookups by id run on every bind.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.rox_photo_videomaker_mywork_adapter, parent, false);
        }
        ImageView thumb = view.findViewById(R.id.thumb);
        Glide.with(activity).load(new File(photo.get(position))).centerCrop().into(thumb);
        // Listeners are set on every bind, so a recycled tile acts on its new position.
        thumb.setOnClickListener(v -> activity.preview(position));
        // The thumbnail and the play button both open the preview.
        view.findViewById(R.id.play).setOnClickListener(v -> activity.preview(position));
        view.findViewById(R.id.share).setOnClickListener(v -> activity.share(position));
        // Each listener captures the position from the tile's most recent bind, so it matches
        // photo only as the list stood at that bind.
        view.findViewById(R.id.delete).setOnClickListener(v -> activity.delete(position));
        return view;
    }
}
