/*
 * Binds the activity_my_trigger_list layout to typed fields: a RelativeLayout root with two
 * buttons, an info TextView, a ListView, a NavBar, and the included lower throbber and toolbar
 * layouts. inflate creates the tree without attaching it, optionally adds it to a parent, and
 * calls bind. bind looks up seven children by id in a fixed order and wraps the two includes in
 * ThrobberLowerBinding and ToolbarBinding. It raises a NullPointerException naming the first id
 * that is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMyTriggerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button hideShowNotesButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  /**
   * Typed as ThrobberLowerBinding, not ThrobberBinding, because bind wraps the throbber_layout
   * include with ThrobberLowerBinding.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only reachable through bind, once every lookup has succeeded.
   */
  private ActivityMyTriggerListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addButton, @NonNull Button hideShowNotesButton, @NonNull TextView infoText,
      @NonNull ListView listView, @NonNull NavBar navBar,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.hideShowNotesButton = hideShowNotesButton;
    this.infoText = infoText;
    this.listView = listView;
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
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the layout's root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_my_trigger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggerListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // These ids use camel case (addButton, listView), unlike throbber_layout and toolbar_layout;
      // each must match the layout file exactly.
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.hideShowNotesButton;
      Button hideShowNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (hideShowNotesButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The layouts in these holders share the throbber_layout id, and the holder decides which
      // nested binding wraps it; here it is the lower variant.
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

      // Argument order follows the constructor. addButton and hideShowNotesButton are both
      // Buttons, so swapping them would still compile.
      return new ActivityMyTriggerListBinding((RelativeLayout) rootView, addButton,
          hideShowNotesButton, infoText, listView, navBar, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Example: with listView absent, id holds R.id.listView, and navBar and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
