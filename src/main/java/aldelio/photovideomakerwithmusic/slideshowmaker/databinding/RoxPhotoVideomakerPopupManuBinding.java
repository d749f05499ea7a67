/*
 * Binds the popup menu layout, whose root is a LinearLayout, to typed fields. inflate creates the
 * tree from R.layout.rox_photo_videomaker_popup_manu and passes it to bind. bind looks up mainlay,
 * policy, rate and share by id and then calls the private constructor. A missing id ends binding
 * with a NullPointerException naming that resource, so any instance that gets built holds all four
 * views.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerPopupManuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainlay;

    @NonNull
    public final TextView policy;

    @NonNull
    public final TextView rate;

    @NonNull
    public final TextView share;

    /**
     * Only bind calls this, after every lookup has returned a non-null view; the arguments are
     * stored as given.
     */
    private RoxPhotoVideomakerPopupManuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainlay, @NonNull TextView policy, @NonNull TextView rate,
            @NonNull TextView share) {
        this.rootView = rootView;
        this.mainlay = mainlay;
        this.policy = policy;
        this.rate = rate;
        this.share = share;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoxPhotoVideomakerPopupManuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root by hand when attachToParent is
     * true; that case needs a non-null parent.
     */
    @NonNull
    public static RoxPhotoVideomakerPopupManuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rox_photo_videomaker_popup_manu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoxPhotoVideomakerPopupManuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks run in the order mainlay, policy, rate, share. If both rate and share are
            // absent, id still holds R.id.rate when the block is left, so rate is the name
            // reported.
            id = R.id.mainlay;
            LinearLayout mainlay = ViewBindings.findChildViewById(rootView, id);
            if (mainlay == null) {
                break missingId;
            }

            id = R.id.policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.rate;
            TextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            id = R.id.share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so passing the root of a layout whose top view is
            // another type fails here with a ClassCastException.
            return new RoxPhotoVideomakerPopupManuBinding((LinearLayout) rootView, mainlay, policy,
                    rate, share);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
