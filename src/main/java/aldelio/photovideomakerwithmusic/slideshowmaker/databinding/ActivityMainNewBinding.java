/*
 * View binding for the language screen layout. inflate creates the layout and passes its root to
 * bind. bind looks up the back button, constraintLayout3, the done button, the mainNative include
 * and the list in a fixed order. The first one not found ends the labelled block and is reported
 * by resource name. Otherwise, the include is wrapped in its own MainSmallNativeBinding and all
 * the views go into one holder whose fields cannot change afterwards.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Holds the language screen's views plus the nested binding of the mainNative include. Bind fails
 * unless all of them are present, so the fields are never null.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtnAll;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView done;

  /**
   * The include's views are reached through this nested binding rather than through fields of this
   * class.
   */
  @NonNull
  public final MainSmallNativeBinding mainNative;

  /**
   * The RecyclerView is returned exactly as it is found; setting its adapter and layout manager is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMainNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtnAll,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView done,
      @NonNull MainSmallNativeBinding mainNative, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backBtnAll = backBtnAll;
    this.constraintLayout3 = constraintLayout3;
    this.done = done;
    this.mainNative = mainNative;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view passed to bind, already checked to be a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and without attaching, so the caller adds the root to a
    // window, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so the returned root is always the inflated view.
    // A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this throw before a holder exists.
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sets id before it searches, so the code after the block always knows which view
    // broke out.
    missingId: {
      id = R.id.backBtnAll;
      ImageView backBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (backBtnAll == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.mainNative;
      // The include root is taken as a plain View and handed to MainSmallNativeBinding, which
      // binds its inner views.
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The include is wrapped before the list lookup, so the outer holder gets the nested binding
      // whole.
      MainSmallNativeBinding binding_mainNative = MainSmallNativeBinding.bind(mainNative);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityMainNewBinding((LinearLayout) rootView, backBtnAll, constraintLayout3,
          done, binding_mainNative, recyclerView);
    }
    // Reached only through a break, with id holding the first view that was not found; a layout
    // with every view never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
