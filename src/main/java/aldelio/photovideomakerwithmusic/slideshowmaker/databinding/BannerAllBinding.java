/*
 * Turns the banner_all layout into a binding. Both inflate overloads build the hierarchy from the
 * resource and pass its root to bind, which rejects null and casts the root to LinearLayout.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Binds the banner_all layout, the grey banner placeholder shown under the shimmer. It has no
 * views with ids, so only the root is held. It is bound as the nested lay of
 * ShimmerSmallAllBannerLayoutBinding.
 */
public final class BannerAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BannerAllBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the call returns this layout's own root
    // rather than the parent. The parent, if given, only supplies layout params. Attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAllBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException.
    return new BannerAllBinding((LinearLayout) rootView);
  }
}
