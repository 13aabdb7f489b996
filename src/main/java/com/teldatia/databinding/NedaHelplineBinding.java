/*
 * Binds the neda_helpline screen: two buttons, a NavBar, and nested throbber and toolbar bindings
 * under a RelativeLayout root. Both inflate overloads end in bind, which searches the tree for
 * each required id in turn. It builds the object only when all five are found, and otherwise
 * throws a NullPointerException that names the first absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class NedaHelplineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private NedaHelplineBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button chatButton, @NonNull NavBar navBar, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.button = button;
    this.chatButton = chatButton;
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
  public static NedaHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NedaHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below at most once, and only then
    // must parent be non-null.
    View root = inflater.inflate(R.layout.neda_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NedaHelplineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // On any break, id still holds the id whose lookup returned null, and the code after the block
    // reads it.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chatButton;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The throbber and toolbar are looked up as plain View, since only their own bind methods
      // need their concrete types; the nested bindings are stored instead of these views.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Ids are resolved beneath this root, and the cast also requires the root itself to be a
      // RelativeLayout, or a ClassCastException follows.
      return new NedaHelplineBinding((RelativeLayout) rootView, button, chatButton, navBar,
          binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
