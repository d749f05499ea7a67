/*
 * Binds the arrange screen's layout. inflate builds the hierarchy, and bind looks up the six named
 * views in field order, throwing on the first one missing, then casts the root. The screen in
 * ArrangeTest uses the same ids. A drag over arrange_grid reorders photos, c_crop switches to crop
 * mode, and done starts the encode.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.gridview.DynamicGridView;

/**
 * Holds the views of the rox_photo_videomaker_arrenge_list layout. bind throws instead of leaving
 * any field null, so all six are non-null once an instance exists.
 */
public final class RoxPhotoVideomakerArrengeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * In ArrangeTest a long press on a cell puts this grid in edit mode, a move drags the photo to
   * another cell, and releasing leaves edit mode with the items reordered.
   */
  @NonNull
  public final DynamicGridView arrangeGrid;

  @NonNull
  public final ImageView back;

  /**
   * In ArrangeTest a click on this view turns the grid cells to CENTER_CROP scaling. The padded
   * mode that regular stands for is what the screen uses when neither is clicked.
   */
  @NonNull
  public final TextView cCrop;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView regular;

  @NonNull
  public final TextView title;

  private RoxPhotoVideomakerArrengeListBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicGridView arrangeGrid, @NonNull ImageView back, @NonNull TextView cCrop,
      @NonNull ImageView done, @NonNull TextView regular, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrangeGrid = arrangeGrid;
    this.back = back;
    this.cCrop = cCrop;
    this.done = done;
    this.regular = regular;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerArrengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerArrengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_arrenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerArrengeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in field order, so when several views are missing the first one in that
    // order is named. For example, with back and title both absent, the message names back.
    missingId: {
      id = R.id.arrange_grid;
      DynamicGridView arrangeGrid = ViewBindings.findChildViewById(rootView, id);
      if (arrangeGrid == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.c_crop;
      TextView cCrop = ViewBindings.findChildViewById(rootView, id);
      if (cCrop == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.regular;
      TextView regular = ViewBindings.findChildViewById(rootView, id);
      if (regular == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RoxPhotoVideomakerArrengeListBinding((RelativeLayout) rootView, arrangeGrid, back,
          cCrop, done, regular, title);
    }
    // getResourceName returns the full name, package:id/entry, of the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
