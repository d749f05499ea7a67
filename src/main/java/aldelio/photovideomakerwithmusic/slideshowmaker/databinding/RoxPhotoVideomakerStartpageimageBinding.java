/*
 * Wraps the rox_photo_videomaker_startpageimage layout, whose root is a RelativeLayout, and
 * exposes its fourteen child views as typed final fields. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind. Both paths end
 * in bind, which looks up every child id in a fixed order and calls the private constructor only
 * after all of them are found. A binding therefore never holds a null view, and getRoot returns
 * the same root that bind received.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class RoxPhotoVideomakerStartpageimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bgBtn;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RecyclerView bgList;

  @NonNull
  public final ImageView done;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final RelativeLayout galleryBtn;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final RelativeLayout savelay;

  @NonNull
  public final RelativeLayout stickerBtn;

  @NonNull
  public final RelativeLayout textBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, and it passes views it has already
   * checked for null.
   */
  private RoxPhotoVideomakerStartpageimageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull RelativeLayout bgBtn, @NonNull ImageView bgImage, @NonNull RecyclerView bgList,
      @NonNull ImageView done, @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
      @NonNull RelativeLayout galleryBtn, @NonNull LinearLayout layADs,
      @NonNull RelativeLayout savelay, @NonNull RelativeLayout stickerBtn,
      @NonNull RelativeLayout textBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.bgBtn = bgBtn;
    this.bgImage = bgImage;
    this.bgList = bgList;
    this.done = done;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.galleryBtn = galleryBtn;
    this.layADs = layADs;
    this.savelay = savelay;
    this.stickerBtn = stickerBtn;
    this.textBtn = textBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerStartpageimageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have no parent to be
    // read against, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerStartpageimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot stays false
    // because inflating with true would return the parent rather than the new root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_startpageimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerStartpageimageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves the id of the first view
    // that was not found, for example R.id.bg_list when every view before it was found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_btn;
      RelativeLayout bgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bg_list;
      RecyclerView bgList = ViewBindings.findChildViewById(rootView, id);
      if (bgList == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      RelativeLayout galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.layADs;
      LinearLayout layADs = ViewBindings.findChildViewById(rootView, id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.savelay;
      RelativeLayout savelay = ViewBindings.findChildViewById(rootView, id);
      if (savelay == null) {
        break missingId;
      }

      id = R.id.sticker_btn;
      RelativeLayout stickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerBtn == null) {
        break missingId;
      }

      id = R.id.text_btn;
      RelativeLayout textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root view of any other type fails here with a
      // ClassCastException even when all fourteen children were found.
      return new RoxPhotoVideomakerStartpageimageBinding((RelativeLayout) rootView, adViewContainer,
          back, bgBtn, bgImage, bgList, done, frame1, frame2, galleryBtn, layADs, savelay,
          stickerBtn, textBtn, title);
    }
    // The integer id is turned into its resource name so the exception message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
