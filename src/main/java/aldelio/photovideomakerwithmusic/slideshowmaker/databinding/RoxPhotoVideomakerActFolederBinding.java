/*
 * Binds the folder screen layout: a GridView, several containers and texts, and a nested layout
 * with id mainNative that gets its own binding object. inflate builds the tree and passes the root
 * to bind. bind resolves nine ids in a fixed order and hands the nested block to
 * MainSmallNativeBinding.bind. It constructs the holder only after every lookup succeeds, and a
 * failed lookup throws an exception naming the missing id.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class RoxPhotoVideomakerActFolederBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addlay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout clicklay;

  @NonNull
  public final ImageView done;

  @NonNull
  public final GridView gvFolder;

  @NonNull
  public final LinearLayout listlay;

  @NonNull
  public final TextView listtotal;

  /**
   * Exposes the nested layout through its own binding instead of the raw View found under
   * mainNative.
   */
  @NonNull
  public final MainSmallNativeBinding mainNative;

  @NonNull
  public final TextView title;

  private RoxPhotoVideomakerActFolederBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addlay, @NonNull ImageView back, @NonNull RelativeLayout clicklay,
      @NonNull ImageView done, @NonNull GridView gvFolder, @NonNull LinearLayout listlay,
      @NonNull TextView listtotal, @NonNull MainSmallNativeBinding mainNative,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addlay = addlay;
    this.back = back;
    this.clicklay = clicklay;
    this.done = done;
    this.gvFolder = gvFolder;
    this.listlay = listlay;
    this.listtotal = listtotal;
    this.mainNative = mainNative;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerActFolederBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerActFolederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so parent, when given, only supplies layout params. A
    // true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_act_foleder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerActFolederBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addlay;
      LinearLayout addlay = ViewBindings.findChildViewById(rootView, id);
      if (addlay == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clicklay;
      RelativeLayout clicklay = ViewBindings.findChildViewById(rootView, id);
      if (clicklay == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.gv_folder;
      GridView gvFolder = ViewBindings.findChildViewById(rootView, id);
      if (gvFolder == null) {
        break missingId;
      }

      id = R.id.listlay;
      LinearLayout listlay = ViewBindings.findChildViewById(rootView, id);
      if (listlay == null) {
        break missingId;
      }

      id = R.id.listtotal;
      TextView listtotal = ViewBindings.findChildViewById(rootView, id);
      if (listtotal == null) {
        break missingId;
      }

      id = R.id.mainNative;
      // Typed as a plain View; only its presence is checked here before the nested binding is
      // built from it.
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught and leaves this method unchanged. Because
      // this step comes before the title lookup, a missing mainNative is reported even when title
      // is also absent.
      MainSmallNativeBinding binding_mainNative = MainSmallNativeBinding.bind(mainNative);

      // id is reassigned before this lookup, so a missing title is reported as title rather than
      // as mainNative.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RoxPhotoVideomakerActFolederBinding((RelativeLayout) rootView, addlay, back,
          clicklay, done, gvFolder, listlay, listtotal, binding_mainNative, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
