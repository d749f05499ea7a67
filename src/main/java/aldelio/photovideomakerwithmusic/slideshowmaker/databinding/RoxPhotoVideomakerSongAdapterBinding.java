/*
 * Binds the layout rox_photo_videomaker_song_adapter, whose root is a LinearLayout, to typed
 * fields: the ImageViews arrow and thumbImg, a TextView listtext and a RelativeLayout mainLay.
 * inflate creates the tree and passes it to bind, which looks up the four ids in a fixed order and
 * calls the private constructor once all are found. A missing id ends binding with a
 * NullPointerException naming that resource.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * All fields are final and are set once by the constructor; the public fields give direct access
 * to the bound views.
 */
public final class RoxPhotoVideomakerSongAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView listtext;

    @NonNull
    public final RelativeLayout mainLay;

    @NonNull
    public final ImageView thumbImg;

    /**
     * Private and reached only through bind, after every lookup has returned a non-null view.
     */
    private RoxPhotoVideomakerSongAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrow, @NonNull TextView listtext, @NonNull RelativeLayout mainLay,
            @NonNull ImageView thumbImg) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.listtext = listtext;
        this.mainLay = mainLay;
        this.thumbImg = thumbImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoxPhotoVideomakerSongAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater with false gives the root parent-derived layout params
     * without attaching it. The explicit addView below runs only when attachToParent is true and
     * needs a non-null parent.
     */
    @NonNull
    public static RoxPhotoVideomakerSongAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rox_photo_videomaker_song_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout holding all four ids; the method either returns a full
     * binding or throws.
     */
    @NonNull
    public static RoxPhotoVideomakerSongAdapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order arrow, listtext, mainLay, thumb_img. If both listtext and
            // thumb_img are missing, listtext is reported, because the block is left at its check.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.listtext;
            TextView listtext = ViewBindings.findChildViewById(rootView, id);
            if (listtext == null) {
                break missingId;
            }

            id = R.id.mainLay;
            RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.thumb_img;
            ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
            if (thumbImg == null) {
                break missingId;
            }

            // Cast to LinearLayout; the root of a layout with another root type fails here with a
            // ClassCastException.
            return new RoxPhotoVideomakerSongAdapterBinding((LinearLayout) rootView, arrow, listtext,
                    mainLay, thumbImg);
        }
        // getResourceName resolves the id to its full package:type/entry name, which goes into the
        // exception message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
