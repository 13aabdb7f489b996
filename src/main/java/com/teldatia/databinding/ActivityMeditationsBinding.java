/*
 * Binds the activity_meditations layout: a RelativeLayout root with an add button, a NavBar, a
 * RecyclerView and two included layouts, the lower throbber and the toolbar. inflate produces the
 * view tree and delegates to bind. bind fetches the five children by id in declaration order,
 * wraps the two included roots in ThrobberLowerBinding and ToolbarBinding, and builds the holder
 * through the private constructor. Callers reach the top-level view through getRoot and the
 * children through the public final fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMeditationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMeditationButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityMeditationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMeditationButton, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMeditationButton = addMeditationButton;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meditations, parent, false);
    // With attachToParent true, this call needs a non-null parent, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.add_meditation_button;
      Button addMeditationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMeditationButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Included layouts are located as plain Views first, so a missing include is reported by its
      // own id before any nested binding is attempted.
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

      return new ActivityMeditationsBinding((RelativeLayout) rootView, addMeditationButton, navBar,
          recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // The numeric id becomes a readable resource name for the message. If both the throbber and
    // the toolbar are absent, only throbber_layout is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
