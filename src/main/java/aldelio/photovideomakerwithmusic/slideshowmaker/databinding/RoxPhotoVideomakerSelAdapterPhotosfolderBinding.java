/*
 * Binds the item layout rox_photo_videomaker_sel_adapter_photosfolder, a RelativeLayout holding
 * three ImageViews (ivImage, ivImageTop and selimg), to typed fields. inflate creates the tree and
 * passes it to bind. bind looks up the three ids in that order and builds the instance through the
 * private constructor, or throws a NullPointerException naming the first id it could not find.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerSelAdapterPhotosfolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivImageTop;

    @NonNull
    public final ImageView selimg;

    /**
     * Private; bind calls it only after all three lookups have returned non-null views.
     */
    private RoxPhotoVideomakerSelAdapterPhotosfolderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivImageTop,
            @NonNull ImageView selimg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivImageTop = ivImageTop;
        this.selimg = selimg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoxPhotoVideomakerSelAdapterPhotosfolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent given and attachToParent false, the root gets layout params from parent but
     * stays detached for the caller to add. attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static RoxPhotoVideomakerSelAdapterPhotosfolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rox_photo_videomaker_sel_adapter_photosfolder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoxPhotoVideomakerSelAdapterPhotosfolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If none of the three views is present, iv_image is the one reported, because it is
            // checked first and id is not changed again before the break.
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_top;
            ImageView ivImageTop = ViewBindings.findChildViewById(rootView, id);
            if (ivImageTop == null) {
                break missingId;
            }

            id = R.id.selimg;
            ImageView selimg = ViewBindings.findChildViewById(rootView, id);
            if (selimg == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; a different root type fails here with a
            // ClassCastException after all lookups have passed.
            return new RoxPhotoVideomakerSelAdapterPhotosfolderBinding((RelativeLayout) rootView,
                    ivImage, ivImageTop, selimg);
        }
        // The resource name, not the integer id, goes into the exception message, which makes the
        // missing view easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
