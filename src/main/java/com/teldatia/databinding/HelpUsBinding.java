/*
 * Inflates or wraps the help_us layout and hands out its navigation bar, rating button, throbber
 * and toolbar as typed fields, with a RelativeLayout as the root. The inflate overloads produce a
 * view and pass it to bind, which finds the four children in a fixed order and builds the instance
 * only when none is missing. The throbber and toolbar children are included layouts and are stored
 * as their own bindings.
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

public final class HelpUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button ratingButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only through bind, so every field is set from a lookup that already passed its null
   * check.
   */
  private HelpUsBinding(@NonNull RelativeLayout rootView, @NonNull NavBar navBar,
      @NonNull Button ratingButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.ratingButton = ratingButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; requesting it with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.help_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // navBar is checked first, so when it is missing, the error names navBar even if later
      // children are missing too.
      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.ratingButton;
      Button ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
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

      // Unlike the FrameLayout-rooted bindings, this one casts the root to RelativeLayout; a
      // different root type throws a ClassCastException here.
      return new HelpUsBinding((RelativeLayout) rootView, navBar, ratingButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // The message uses the full resource name of the id that failed, such as one ending in
    // id/ratingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
