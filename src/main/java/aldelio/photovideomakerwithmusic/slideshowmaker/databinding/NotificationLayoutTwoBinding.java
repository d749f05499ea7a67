/*
 * Binds the notification_layout_two layout to typed references. Both static inflate overloads
 * build the view tree and hand its root to bind. bind looks up six required child views by id and
 * wraps them, together with the root, in a holder whose fields never change. Callers either
 * inflate fresh views or call bind on a root that is already inflated; both paths end in bind, so
 * the same checks apply. A missing child stops construction with an exception naming that id, so a
 * holder never carries a null reference.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public final class NotificationLayoutTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconLl;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind. Each field is assigned once here and never changes
   * afterwards.
   */
  private NotificationLayoutTwoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout body,
      @NonNull RelativeLayout headerRl, @NonNull ImageView icon, @NonNull LinearLayout iconLl,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.headerRl = headerRl;
    this.icon = icon;
    this.iconLl = iconLl;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and attaches by hand below. parent is still
    // passed so the root gets layout params from it. When attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.notification_layout_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_ll;
      LinearLayout iconLl = ViewBindings.findChildViewById(rootView, id);
      if (iconLl == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationLayoutTwoBinding((RelativeLayout) rootView, body, headerRl, icon,
          iconLl, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
