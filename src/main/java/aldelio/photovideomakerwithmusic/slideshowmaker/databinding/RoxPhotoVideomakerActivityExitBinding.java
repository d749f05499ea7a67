/*
 * Binds the exit screen layout. inflate creates the view tree, and bind resolves two required
 * children: an ImageView with id ic_exit and a LinearLayout with id linear_bottom. It returns a
 * holder with them and the root. If either is absent, bind throws, naming the first missing id in
 * that order.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerActivityExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icExit;

  @NonNull
  public final LinearLayout linearBottom;

  private RoxPhotoVideomakerActivityExitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icExit, @NonNull LinearLayout linearBottom) {
    this.rootView = rootView;
    this.icExit = icExit;
    this.linearBottom = linearBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerActivityExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_exit;
      ImageView icExit = ViewBindings.findChildViewById(rootView, id);
      if (icExit == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast requires the inflated root to
      // be a RelativeLayout.
      return new RoxPhotoVideomakerActivityExitBinding((RelativeLayout) rootView, icExit,
          linearBottom);
    }
    // For example, with ic_exit present and linear_bottom absent, id still holds
    // R.id.linear_bottom here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
