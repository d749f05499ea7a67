/*
 * Binds the adapter_photosfolder layout: a RoundedImageView, two TextViews and two containers
 * under a RelativeLayout root. inflate creates the views and passes the root to bind. bind
 * resolves the five ids in order and returns a holder only if all of them exist. With the
 * three-argument inflate, a caller can pass a parent so the root gets layout params from it
 * without being attached.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.sticker.RoundedImageView;

public final class RoxPhotoVideomakerAdapterPhotosfolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout botLay;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final RelativeLayout mainLay;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvFolder2;

  private RoxPhotoVideomakerAdapterPhotosfolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout botLay, @NonNull RoundedImageView ivImage,
      @NonNull RelativeLayout mainLay, @NonNull TextView tvFolder, @NonNull TextView tvFolder2) {
    this.rootView = rootView;
    this.botLay = botLay;
    this.ivImage = ivImage;
    this.mainLay = mainLay;
    this.tvFolder = tvFolder;
    this.tvFolder2 = tvFolder2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerAdapterPhotosfolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerAdapterPhotosfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. It must be non-null only when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_adapter_photosfolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerAdapterPhotosfolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bot_lay;
      LinearLayout botLay = ViewBindings.findChildViewById(rootView, id);
      if (botLay == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The generic lookup result is cast on assignment. A view of another class under iv_image
      // therefore throws ClassCastException, not the missing-view exception.
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mainLay;
      RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_folder2;
      TextView tvFolder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder2 == null) {
        break missingId;
      }

      // All five children were found at this point. The root cast needs a RelativeLayout.
      return new RoxPhotoVideomakerAdapterPhotosfolderBinding((RelativeLayout) rootView, botLay,
          ivImage, mainLay, tvFolder, tvFolder2);
    }
    // For example, if tv_folder resolves but tv_folder2 does not, id holds R.id.tv_folder2 and
    // that name is reported. An id that was already found is never the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
