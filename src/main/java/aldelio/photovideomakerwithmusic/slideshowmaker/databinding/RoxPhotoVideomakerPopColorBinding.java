/*
 * Binds the color-picker popup layout to typed fields. inflate builds the view tree from
 * R.layout.rox_photo_videomaker_pop_color and hands it to bind. bind looks up nine required child
 * views by id and passes them, with the root cast to RelativeLayout, to the private constructor.
 * Callers either inflate a fresh tree or bind a tree they already hold. A missing id ends binding
 * with a NullPointerException naming that resource, so every instance that gets built holds all
 * nine views.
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
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.ColorPicker;
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.OpacityBar;
import aldelio.photovideomakerwithmusic.slideshowmaker.holocolorpicker.SVBar;

/**
 * Instances are immutable: every field is final and is set once by the constructor, so rebinding
 * means calling bind or inflate again.
 */
public final class RoxPhotoVideomakerPopColorBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cancel;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout mainLay;

    @NonNull
    public final RelativeLayout ok;

    @NonNull
    public final OpacityBar opacitybar;

    @NonNull
    public final ColorPicker picker;

    @NonNull
    public final SVBar svbar;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller; it stores its arguments unchanged and does no checks of
     * its own, relying on bind to have rejected nulls.
     */
    private RoxPhotoVideomakerPopColorBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cancel, @NonNull ImageView close, @NonNull ImageView icon,
            @NonNull LinearLayout mainLay, @NonNull RelativeLayout ok,
            @NonNull OpacityBar opacitybar, @NonNull ColorPicker picker, @NonNull SVBar svbar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.icon = icon;
        this.mainLay = mainLay;
        this.ok = ok;
        this.opacitybar = opacitybar;
        this.picker = picker;
        this.svbar = svbar;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater ignores the root's layout_* attributes and nothing
     * is attached.
     */
    @NonNull
    public static RoxPhotoVideomakerPopColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoxPhotoVideomakerPopColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent but passing false lets the inflater build the root's layout params from
        // parent while leaving attachment to the explicit step below.
        View root = inflater.inflate(R.layout.rox_photo_videomaker_pop_color, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout: it has to be a RelativeLayout for the cast below,
     * and it has to contain every required id beneath it.
     */
    @NonNull
    public static RoxPhotoVideomakerPopColorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in a fixed order, and id is reassigned before each one. When several
            // views are missing, only the first in this order is reported; cancel comes first.
            id = R.id.cancel;
            RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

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

            id = R.id.ok;
            RelativeLayout ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.opacitybar;
            OpacityBar opacitybar = ViewBindings.findChildViewById(rootView, id);
            if (opacitybar == null) {
                break missingId;
            }

            id = R.id.picker;
            ColorPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.svbar;
            SVBar svbar = ViewBindings.findChildViewById(rootView, id);
            if (svbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. A root that is not a RelativeLayout
            // fails here with a ClassCastException rather than the missing-view error.
            return new RoxPhotoVideomakerPopColorBinding((RelativeLayout) rootView, cancel, close,
                    icon, mainLay, ok, opacitybar, picker, svbar, title);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // picker is reported by the name of R.id.picker instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
