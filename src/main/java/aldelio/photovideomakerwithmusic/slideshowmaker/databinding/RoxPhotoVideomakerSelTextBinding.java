/*
 * Binds the layout rox_photo_videomaker_sel_text to typed fields: a RelativeLayout root with the
 * ImageViews close and icon, a LinearLayout mainLay, a GridView stylelist and a TextView title.
 * inflate builds the tree and passes it to bind. bind looks up the five ids in the order close,
 * icon, mainLay, stylelist, title and calls the private constructor only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
 * Every field is final, so an instance stays tied to the one view tree it was bound to.
 */
public final class RoxPhotoVideomakerSelTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout mainLay;

    @NonNull
    public final GridView stylelist;

    @NonNull
    public final TextView title;

    /**
     * Reachable only through bind, which has already checked each argument for null; the
     * constructor stores them as given.
     */
    private RoxPhotoVideomakerSelTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView close, @NonNull ImageView icon, @NonNull LinearLayout mainLay,
            @NonNull GridView stylelist, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.icon = icon;
        this.mainLay = mainLay;
        this.stylelist = stylelist;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoxPhotoVideomakerSelTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root gets parent-derived layout params; it
     * is added by hand below only if asked.
     */
    @NonNull
    public static RoxPhotoVideomakerSelTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rox_photo_videomaker_sel_text, parent, false);
        // Taking this branch with a null parent would call addView on null, so attachToParent set
        // to true requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout containing all five ids; the method either returns a
     * complete binding or throws.
     */
    @NonNull
    public static RoxPhotoVideomakerSelTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mainLay;
            LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.stylelist;
            // findChildViewById is generic over the result type, so a view under this id that is
            // not a GridView fails at this assignment with a ClassCastException rather than being
            // treated as missing.
            GridView stylelist = ViewBindings.findChildViewById(rootView, id);
            if (stylelist == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RoxPhotoVideomakerSelTextBinding((RelativeLayout) rootView, close, icon,
                    mainLay, stylelist, title);
        }
        // getResourceName turns the id into its package:type/entry form; if title were the only
        // view absent, the message would end with the name of R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
