/*
 * Binds the logs screen, whose ConstraintLayout root holds the following: a segmented selector
 * with two radio buttons, a nav bar, an empty-state text, a linear layout, a swipe-to-refresh
 * RecyclerView, and included throbber and toolbar layouts. Either inflate overload inflates the
 * layout and passes the root to bind. Bind resolves each child by id in a fixed order, throwing a
 * NullPointerException for the first missing one. The root itself is also exposed as topContent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewLogsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton friendButton;

  @NonNull
  public final SegmentedGroup logDisplaySelector;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView noLogs;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The same instance as rootView, reached by a public field instead of getRoot.
   */
  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final RadioButton yourButton;

  private ViewLogsBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton friendButton,
      @NonNull SegmentedGroup logDisplaySelector, @NonNull NavBar navBar, @NonNull TextView noLogs,
      @NonNull LinearLayout propaganda, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ConstraintLayout topContent,
      @NonNull RadioButton yourButton) {
    this.rootView = rootView;
    this.friendButton = friendButton;
    this.logDisplaySelector = logDisplaySelector;
    this.navBar = navBar;
    this.noLogs = noLogs;
    this.propaganda = propaganda;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topContent = topContent;
    this.yourButton = yourButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller must attach it before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the method always gets the layout's own root back; the
    // parent, if any, only informs its layout parameters.
    View root = inflater.inflate(R.layout.view_logs, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both radio buttons are looked up separately from their selector, so code can address each
      // one directly.
      id = R.id.friend_button;
      RadioButton friendButton = ViewBindings.findChildViewById(rootView, id);
      if (friendButton == null) {
        break missingId;
      }

      id = R.id.log_display_selector;
      SegmentedGroup logDisplaySelector = ViewBindings.findChildViewById(rootView, id);
      if (logDisplaySelector == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.no_logs;
      TextView noLogs = ViewBindings.findChildViewById(rootView, id);
      if (noLogs == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Each include is located as a generic view and then wrapped by its own binding class.
      // Throbber comes before toolbar, so if both are missing, the error names throbber_layout.
      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The topContent id belongs to the root itself, so it is taken by casting rootView rather
      // than by a lookup that could fail.
      ConstraintLayout topContent = (ConstraintLayout) rootView;

      // Checked last, after topContent, so a missing your_button is reported only once every
      // earlier child has been found.
      id = R.id.your_button;
      RadioButton yourButton = ViewBindings.findChildViewById(rootView, id);
      if (yourButton == null) {
        break missingId;
      }

      // Every argument here is non-null, and topContent and the root argument refer to the same
      // view.
      return new ViewLogsBinding((ConstraintLayout) rootView, friendButton, logDisplaySelector,
          navBar, noLogs, propaganda, recyclerView, swipeRefreshLayout, binding_throbberLayout,
          binding_toolbarLayout, topContent, yourButton);
    }
    // id still holds whichever id failed last. If no_logs is absent, for instance, its resource
    // name becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
