/*
 * Shows song titles in a list view and narrows them by a search text. The adapter reads its rows
 * from songs, which is the caller's own list. It also keeps allSongs, a snapshot taken when the
 * adapter is built. filter empties songs, refills it from the snapshot and then asks the list view
 * to redraw. As a result, the caller's list and the visible rows always hold the same songs in the
 * same order.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Locale;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Songs;
import aldelio.photovideomakerwithmusic.slideshowmaker.databinding.RoxPhotoVideomakerSongAdapterBinding;

/**
 * Song list. It shows the caller's own list, and filter rewrites that same list, so the screen's
 * songs.get(position) always names the row that was tapped.
 */
public class Rox_Photo_VideoMaker_SongAdapter extends BaseAdapter {
    Context context;
    ArrayList<Rox_Photo_VideoMaker_Songs> songs;
    /**
     * Every song as given at construction; filter picks from this copy.
     */
    ArrayList<Rox_Photo_VideoMaker_Songs> allSongs;

    public Rox_Photo_VideoMaker_SongAdapter(Context context, ArrayList<Rox_Photo_VideoMaker_Songs> songs) {
        this.context = context;
        this.songs = songs;
        // The copy must exist before the first filter call, because filter clears songs. If
        // allSongs were the same list, the first filter would empty both lists and no song could
        // come back.
        this.allSongs = new ArrayList<>(songs);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a filter the same id can point to a different song.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoxPhotoVideomakerSongAdapterBinding binding;
        if (convertView == null) {
            binding = RoxPhotoVideomakerSongAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            // A recycled row still carries the binding that was stored as its tag when it was
            // first inflated, so only the title needs to change.
            binding = (RoxPhotoVideomakerSongAdapterBinding) convertView.getTag();
        }
        binding.listtext.setText(songs.get(position).getTitle());
        return binding.getRoot();
    }

    /**
     * Keeps the songs whose name contains text, ignoring case, in their original order. An empty
     * text restores the whole list.
     */
    public void filter(String text) {
        // A null text throws here. Example: filter("ROCK") keeps "Soft Rock" and "rocky" and drops
        // "Jazz", while filter("") puts every song back in its first order.
        String query = text.toLowerCase(Locale.getDefault());
        songs.clear();
        for (Rox_Photo_VideoMaker_Songs song : allSongs) {
            if (query.isEmpty() || song.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                songs.add(song);
            }
        }
        // Redraws the list from songs, which now holds only the matches.
        notifyDataSetChanged();
    }
}
