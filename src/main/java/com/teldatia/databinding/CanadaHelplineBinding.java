/*
 * Binds the Canada helpline layout, a RelativeLayout with two buttons, a NavBar and two included
 * layouts, into one object of final typed fields. Both inflate overloads end in bind, which can
 * also be called on an existing tree. bind checks button, buttonToronto, navBar, throbber_layout
 * and toolbar_layout in that order and raises an error naming the first one absent. The two
 * included layouts are looked up as plain views, and their roots are handed to ThrobberBinding and
 * ToolbarBinding.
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

public final class CanadaHelplineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * A second button, checked right after button, so if both are missing the error names button.
   */
  @NonNull
  public final Button buttonToronto;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CanadaHelplineBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button buttonToronto, @NonNull NavBar navBar,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.button = button;
    this.buttonToronto = buttonToronto;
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
  public static CanadaHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanadaHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the explicit addView below is the only
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.canada_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanadaHelplineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonToronto;
      Button buttonToronto = ViewBindings.findChildViewById(rootView, id);
      if (buttonToronto == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View because only the included root is needed; ThrobberBinding.bind on
      // the next step supplies the typed children.
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only after all five lookups succeed; the root must be a RelativeLayout for this
      // cast to pass.
      return new CanadaHelplineBinding((RelativeLayout) rootView, button, buttonToronto, navBar,
          throbberLayout, toolbarLayout);
    }
    // Runs only after a break, with id holding the failed lookup, which getResourceName turns into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
