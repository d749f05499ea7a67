/*
 * Binds the my work screen's layout. Both inflate overloads build the hierarchy and call bind,
 * which requires the mainbanner include, wraps it in ShimmerSmallAllBannerLayoutBinding and casts
 * the root to LinearLayout. If the include is missing, bind throws with that id's name.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Holds the nested binding of the my work screen's mainbanner include. The
 * grid and no-data views are looked up by the activity, not held here.
 */
public final class RoxPhotoVideomakerMyworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers reach the banner through this binding's own fields. This class exposes nothing else
   * below the root.
   */
  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  private RoxPhotoVideomakerMyworkBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner) {
    this.rootView = rootView;
    this.mainbanner = mainbanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerMyworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout size attributes give no layout params until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerMyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so the returned root is always the inflated view.
    // A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_mywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerMyworkBinding bind(@NonNull View rootView) {
    // The id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainbanner;
      // The include root is taken as a plain View and handed to its own binding, which binds its
      // inner views.
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      // Exceptions from binding the include pass through as they are. The mainbanner message below
      // comes only from a null lookup.
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner =
          ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      // The root must be a LinearLayout or this cast throws.
      return new RoxPhotoVideomakerMyworkBinding((LinearLayout) rootView, binding_mainbanner);
    }
    // The only way here is the break after the mainbanner lookup, so id always names mainbanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
