/*
 * Wraps the rox_photo_videomaker_sticker_adapter layout, a RelativeLayout root holding the two
 * image views bg_img and img. Both inflate methods pass the new root to bind. bind checks bg_img
 * first and then img, and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerStickerAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView img;

  /**
   * Reachable only through bind, which guarantees both image views are non-null.
   */
  private RoxPhotoVideomakerStickerAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull ImageView img) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerStickerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, which suits callers that add the
    // view themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerStickerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; when
    // attachToParent is true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_sticker_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerStickerAdapterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id records the last lookup attempted, so if img is absent the error below reports R.id.img,
    // and if bg_img is absent img is never looked up.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new RoxPhotoVideomakerStickerAdapterBinding((RelativeLayout) rootView, bgImg, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
