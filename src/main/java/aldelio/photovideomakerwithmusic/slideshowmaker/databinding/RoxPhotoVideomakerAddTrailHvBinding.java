/*
 * Binds the add_trail_hv layout, whose root is a LinearLayout rather than a RelativeLayout,
 * holding two ImageViews and a RoundedImageView. inflate creates the tree and hands its root to
 * bind. bind looks up closetrail, image_border and imgtrail in that order and returns a holder
 * only if all three exist. Otherwise it throws with the name of the first missing id.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;

public final class RoxPhotoVideomakerAddTrailHvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closetrail;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final RoundedImageView imgtrail;

  private RoxPhotoVideomakerAddTrailHvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closetrail, @NonNull ImageView imageBorder,
      @NonNull RoundedImageView imgtrail) {
    this.rootView = rootView;
    this.closetrail = closetrail;
    this.imageBorder = imageBorder;
    this.imgtrail = imgtrail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerAddTrailHvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerAddTrailHvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. The check below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_add_trail_hv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerAddTrailHvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closetrail;
      ImageView closetrail = ViewBindings.findChildViewById(rootView, id);
      if (closetrail == null) {
        break missingId;
      }

      id = R.id.image_border;
      ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.imgtrail;
      RoundedImageView imgtrail = ViewBindings.findChildViewById(rootView, id);
      if (imgtrail == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout, so binding a root of another type fails here with
      // ClassCastException.
      return new RoxPhotoVideomakerAddTrailHvBinding((LinearLayout) rootView, closetrail,
          imageBorder, imgtrail);
    }
    // For example, if closetrail is found but image_border is missing, id is R.id.image_border and
    // imgtrail is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
