/*
 * View binding for the intro layout. inflate creates the layout and passes its root to bind. bind
 * looks up each required child by id, wraps the included small native ad layout in a
 * MainSmallNativeBinding and builds the holder. The lookups run in a fixed order inside a labelled
 * block. The first missing view breaks out and is reported by its resource name, so the error
 * names only that view even when others are missing too. Callers use the public final fields and
 * attach getRoot() themselves unless they ask inflate to do it.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

/**
 * Holds the intro screen's buttons, page indicators and the nested binding of the mainNative
 * include. The pager itself is looked up by the activity, not held here.
 */
public final class ActivityIntroScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetStarted;

  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final ImageView indicatorImg;

  /**
   * This is a binding, not a view, so the include's inner views are reached through it.
   */
  @NonNull
  public final MainSmallNativeBinding mainNative;

  @NonNull
  public final TabLayout tabIndicator;

  private ActivityIntroScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetStarted, @NonNull ConstraintLayout btnNext,
      @NonNull ImageView indicatorImg, @NonNull MainSmallNativeBinding mainNative,
      @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.btnNext = btnNext;
    this.indicatorImg = indicatorImg;
    this.mainNative = mainNative;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout params set on the layout's root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so the returned root is always the inflated view.
    // A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_intro_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also checks every child, so inflate throws in the same way when the layout lacks a
    // required view.
    return bind(root);
  }

  @NonNull
  public static ActivityIntroScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup skip the constructor call and jump to the error code below,
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.btnGetStarted;
      TextView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.indicatorImg;
      ImageView indicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImg == null) {
        break missingId;
      }

      id = R.id.mainNative;
      // The include root is taken as a plain View and handed to MainSmallNativeBinding, which
      // binds its inner views.
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The include is bound right away, so the holder carries a ready binding for its views
      // rather than a raw View.
      MainSmallNativeBinding binding_mainNative = MainSmallNativeBinding.bind(mainNative);

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityIntroScreenBinding((LinearLayout) rootView, btnGetStarted, btnNext,
          indicatorImg, binding_mainNative, tabIndicator);
    }
    // getResourceName gives the full name in the form <package>:id/<name>, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
