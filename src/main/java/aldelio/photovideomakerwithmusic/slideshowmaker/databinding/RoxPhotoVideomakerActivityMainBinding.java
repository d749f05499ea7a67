/*
 * Binds the main screen layout to typed fields for eleven required views, plus a nested block with
 * id mainNative wrapped in its own MainSmallNativeBinding. Both inflate overloads build the tree
 * and end in bind. bind resolves the ids one after another and constructs the holder in a single
 * step, only when every one is found. The first missing id stops the sequence and is reported by
 * resource name, so no partly filled holder is ever returned.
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

public final class RoxPhotoVideomakerActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idr1;

  @NonNull
  public final RelativeLayout idtvlangP;

  @NonNull
  public final ImageView langBt;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final ImageView logo;

  /**
   * Stores the nested binding built from the view found under id mainNative, not that view itself.
   */
  @NonNull
  public final MainSmallNativeBinding mainNative;

  @NonNull
  public final RelativeLayout mywork;

  @NonNull
  public final ImageView policy;

  @NonNull
  public final RelativeLayout rrr;

  @NonNull
  public final RelativeLayout start;

  /**
   * Private; only bind calls it, after all lookups succeed, so every field is non-null for the
   * life of the holder.
   */
  private RoxPhotoVideomakerActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idr1, @NonNull RelativeLayout idtvlangP, @NonNull ImageView langBt,
      @NonNull LinearLayout layADs, @NonNull LinearLayout linearBottom,
      @NonNull RelativeLayout linearLayout, @NonNull ImageView logo,
      @NonNull MainSmallNativeBinding mainNative, @NonNull RelativeLayout mywork,
      @NonNull ImageView policy, @NonNull RelativeLayout rrr, @NonNull RelativeLayout start) {
    this.rootView = rootView;
    this.idr1 = idr1;
    this.idtvlangP = idtvlangP;
    this.langBt = langBt;
    this.layADs = layADs;
    this.linearBottom = linearBottom;
    this.linearLayout = linearLayout;
    this.logo = logo;
    this.mainNative = mainNative;
    this.mywork = mywork;
    this.policy = policy;
    this.rrr = rrr;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoxPhotoVideomakerActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoxPhotoVideomakerActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the root is added explicitly below. Passing parent
    // still lets the inflater create layout params for it. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.rox_photo_videomaker_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoxPhotoVideomakerActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.idr1;
      RelativeLayout idr1 = ViewBindings.findChildViewById(rootView, id);
      if (idr1 == null) {
        break missingId;
      }

      id = R.id.idtvlangP;
      RelativeLayout idtvlangP = ViewBindings.findChildViewById(rootView, id);
      if (idtvlangP == null) {
        break missingId;
      }

      id = R.id.lang_bt;
      ImageView langBt = ViewBindings.findChildViewById(rootView, id);
      if (langBt == null) {
        break missingId;
      }

      id = R.id.layADs;
      LinearLayout layADs = ViewBindings.findChildViewById(rootView, id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainNative;
      // Found as a plain View and handed to the nested bind. An absent mainNative is reported
      // here, before the nested binding is attempted.
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught and leaves this method unchanged. In that
      // case the lookups after it, mywork through start, are not attempted.
      MainSmallNativeBinding binding_mainNative = MainSmallNativeBinding.bind(mainNative);

      id = R.id.mywork;
      RelativeLayout mywork = ViewBindings.findChildViewById(rootView, id);
      if (mywork == null) {
        break missingId;
      }

      id = R.id.policy;
      ImageView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.rrr;
      RelativeLayout rrr = ViewBindings.findChildViewById(rootView, id);
      if (rrr == null) {
        break missingId;
      }

      id = R.id.start;
      RelativeLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The root cast requires a
      // RelativeLayout at the top of the layout.
      return new RoxPhotoVideomakerActivityMainBinding((RelativeLayout) rootView, idr1, idtvlangP,
          langBt, layADs, linearBottom, linearLayout, logo, binding_mainNative, mywork, policy, rrr,
          start);
    }
    // For example, if every view through rrr resolves but start does not, id is R.id.start here
    // and the message names start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
