/*
 * Binds the native_view layout. inflate builds it, and bind looks up the one required frame,
 * throwing with its resource name when it is absent, then casts the root. MainSmallNativeBinding
 * calls bind directly on its include's root, so the same checks apply there.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Binds the native_view layout, whose RelativeLayout root holds the frame flNativeAds that the
 * native ad card is put into. It is bound as the nested nativeView1 of MainSmallNativeBinding.
 */
public final class NativeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ViewBindings.findChildViewById searches below the root, so this frame need not be a direct
   * child. It is non-null once the binding exists.
   */
  @NonNull
  public final FrameLayout flNativeAds;

  private NativeViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flNativeAds) {
    this.rootView = rootView;
    this.flNativeAds = flNativeAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens separately below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeViewBinding bind(@NonNull View rootView) {
    // With only one required view, it is checked directly, without a labelled block to break out
    // of.
    FrameLayout flNativeAds = ViewBindings.findChildViewById(rootView, R.id.fl_native_ads);
    if (flNativeAds == null) {
      // The message carries the id's full resource name, for example package:id/fl_native_ads.
      String missingId = rootView.getResources().getResourceName(R.id.fl_native_ads);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws a ClassCastException.
    return new NativeViewBinding((RelativeLayout) rootView, flNativeAds);
  }
}
