/*
 * Wraps the rox_photo_videomaker_text_adapter layout, a LinearLayout root holding a single
 * TextView with id t. inflate builds the root and passes it to bind. bind returns a binding only
 * when t is present.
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

public final class RoxPhotoVideomakerTextAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView t;

  /**
   * Private, so instances come only from bind after t has been found.
   */
  private RoxPhotoVideomakerTextAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView t) {
    this.rootView = rootView;
    this.t = t;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerTextAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerTextAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_text_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerTextAdapterBinding bind(@NonNull View rootView) {
    // Only one view is required, so the missing view is checked directly with no labelled block.
    TextView t = ViewBindings.findChildViewById(rootView, R.id.t);
    if (t == null) {
      String missingId = rootView.getResources().getResourceName(R.id.t);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting assumes the layout's root is a LinearLayout; any other type throws a
    // ClassCastException here.
    return new RoxPhotoVideomakerTextAdapterBinding((LinearLayout) rootView, t);
  }
}
