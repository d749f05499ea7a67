/*
 * Binds the layout rox_photo_videomaker_select_sticker to typed fields: a RelativeLayout root with
 * an ImageView back, a GridView grid, an included banner layout mainbanner and a TextView title.
 * inflate builds the tree and hands it to bind, which looks up the four ids in order. The included
 * banner is found as a plain View and wrapped by ShimmerSmallAllBannerLayoutBinding.bind, and the
 * field holds that nested binding. A missing id stops binding with a NullPointerException naming
 * the resource.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerSelectStickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final GridView grid;

    /**
     * A nested binding rather than a View; the banner's inner views are reached through this
     * object.
     */
    @NonNull
    public final ShimmerSmallAllBannerLayoutBinding mainbanner;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes only non-null values.
     */
    private RoxPhotoVideomakerSelectStickerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView back, @NonNull GridView grid,
            @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.grid = grid;
        this.mainbanner = mainbanner;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoxPhotoVideomakerSelectStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for layout params but without attaching; when attachToParent is true,
     * the root is added afterwards, which needs a non-null parent.
     */
    @NonNull
    public static RoxPhotoVideomakerSelectStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rox_photo_videomaker_select_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout root of this layout and must contain back, grid,
     * mainbanner and title.
     */
    @NonNull
    public static RoxPhotoVideomakerSelectStickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.grid;
            GridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.mainbanner;
            // Only the include's root is needed here, so it is looked up as a generic View; if it
            // is absent, R.id.mainbanner is the name reported.
            View mainbanner = ViewBindings.findChildViewById(rootView, id);
            if (mainbanner == null) {
                break missingId;
            }
            // Called before title is looked up, so anything this call throws surfaces ahead of the
            // title check.
            ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the root to be a
            // RelativeLayout.
            return new RoxPhotoVideomakerSelectStickerBinding((RelativeLayout) rootView, back, grid,
                    binding_mainbanner, title);
        }
        // Reports the resource name of the first missing id, for example that of R.id.grid when
        // back was found but grid was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
