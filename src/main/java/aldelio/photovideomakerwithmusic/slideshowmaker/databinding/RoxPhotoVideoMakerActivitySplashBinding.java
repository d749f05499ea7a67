/*
 * Holds typed references to the splash layout's root, its GifImageView and two other required
 * views. Both inflate overloads create the view tree and end in bind. bind checks the gif,
 * layout_bottom and logo ids in that order and builds the holder only when all three are found.
 * Otherwise it throws, naming the first missing id.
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

import pl.droidsonroids.gif.GifImageView;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideoMakerActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView logo;

  private RoxPhotoVideoMakerActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView gif, @NonNull LinearLayout layoutBottom, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.gif = gif;
    this.layoutBottom = layoutBottom;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideoMakerActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideoMakerActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens separately, so the same bind call
    // runs whether or not the root is added.
    View root = inflater.inflate(R.layout.rox_photo_video_maker_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideoMakerActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gif;
      GifImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A root of another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new RoxPhotoVideoMakerActivitySplashBinding((RelativeLayout) rootView, gif,
          layoutBottom, logo);
    }
    // Reached only through a break, when id holds the lookup that failed. For example, if gif and
    // layout_bottom resolve but logo does not, id is R.id.logo and getResourceName gives its
    // package:id/logo form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
