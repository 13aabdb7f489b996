/*
 * Binds the activity_rp_helpline layout to typed fields for its call button, info text, NavBar,
 * and the included throbber and toolbar layouts. inflate builds the tree and passes its root to
 * bind. bind resolves each ID in order, wraps both includes, and constructs the object only when
 * nothing is missing; otherwise it throws with the first missing ID's name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityRpHelplineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NavBar navBar;

  /**
   * Typed as ThrobberLowerBinding rather than ThrobberBinding, although it is found under the same
   * throbber_layout ID; bind wraps the included view with that same class, so the field type and
   * the bind call must change together.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityRpHelplineBinding(@NonNull RelativeLayout rootView, @NonNull Button callButton,
      @NonNull TextView infoText, @NonNull NavBar navBar,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.infoText = infoText;
    this.navBar = navBar;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpHelplineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // NavBar is a custom view looked up like any platform widget; if the XML element under this
      // ID is a different class, the assignment throws ClassCastException instead of returning
      // null.
      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout only here, after every child has been found.
      return new ActivityRpHelplineBinding((RelativeLayout) rootView, callButton, infoText, navBar,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // On the error path id holds the first ID whose lookup returned null, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
