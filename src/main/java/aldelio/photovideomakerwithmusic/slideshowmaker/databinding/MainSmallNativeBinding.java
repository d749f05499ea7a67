/*
 * Binds the main_small_native layout in one pass. inflate builds it and calls bind, which looks up
 * the ad container, the included native_view and the shimmer, in that order. It binds the include
 * through NativeViewBinding and returns a binding only when all three are found. The first missing
 * view stops the lookups and is reported by its resource name.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Holds the views of the main_small_native layout, the native ad block included as mainNative by
 * several screens. nativeView1 is the nested binding of its native_view include.
 */
public final class MainSmallNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAds;

  /**
   * Its root is the include's root view, and the frame inside it is reached as
   * nativeView1.flNativeAds.
   */
  @NonNull
  public final NativeViewBinding nativeView1;

  @NonNull
  public final ShimmerFrameLayout shimmerEffect;

  private MainSmallNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintAds, @NonNull NativeViewBinding nativeView1,
      @NonNull ShimmerFrameLayout shimmerEffect) {
    this.rootView = rootView;
    this.constraintAds = constraintAds;
    this.nativeView1 = nativeView1;
    this.shimmerEffect = shimmerEffect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_small_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSmallNativeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Only the success path returns from inside the block. Every break falls through to the
    // reporting code after it.
    missingId: {
      id = R.id.constraint_ads;
      ConstraintLayout constraintAds = ViewBindings.findChildViewById(rootView, id);
      if (constraintAds == null) {
        break missingId;
      }

      id = R.id.nativeView1;
      // The include root is found as a plain View and handed to NativeViewBinding, which binds
      // its inner views.
      View nativeView1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeView1 == null) {
        break missingId;
      }
      // Binding the include can throw on its own. If fl_native_ads is missing inside it, the
      // message names fl_native_ads rather than nativeView1, and shimmerEffect is never looked up.
      NativeViewBinding binding_nativeView1 = NativeViewBinding.bind(nativeView1);

      id = R.id.shimmerEffect;
      ShimmerFrameLayout shimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new MainSmallNativeBinding((RelativeLayout) rootView, constraintAds,
          binding_nativeView1, shimmerEffect);
    }
    // id still holds the last id assigned before the break. A missing shimmer therefore yields a
    // name of the form package:id/shimmerEffect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
