/*
 * Binds the activity_meeting_finder layout to typed fields. Its RelativeLayout root holds an
 * AutoCompleteTextView, a SearchView, two RecyclerViews (one under map_recycler_view with its own
 * container), a map holder, several buttons, a NavBar and three included layouts: the dow tab
 * layout, the throbber and the toolbar. inflate creates the tree and passes it to bind, which
 * checks the thirteen child ids in a fixed order and stops at the first absent one. Included
 * layouts are wrapped in their own binding classes before the holder is constructed.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMeetingFinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button bookmarksButton;

  /**
   * Typed holder for the included dow_tab_layout, built by DowTabLayoutBinding.bind rather than
   * stored as a raw View.
   */
  @NonNull
  public final DowTabLayoutBinding dowTabLayout;

  @NonNull
  public final ImageButton hideListButton;

  @NonNull
  public final CoordinatorLayout mapHolder;

  /**
   * Distinct from recyclerView: this one is looked up under R.id.map_recycler_view, and its
   * container is held separately in mapRecyclerViewContainer.
   */
  @NonNull
  public final RecyclerView mapRecyclerView;

  @NonNull
  public final ConstraintLayout mapRecyclerViewContainer;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button searchMapButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only after all thirteen lookups succeed, so every field is non-null
   * once a holder exists.
   */
  private ActivityMeetingFinderBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button bookmarksButton,
      @NonNull DowTabLayoutBinding dowTabLayout, @NonNull ImageButton hideListButton,
      @NonNull CoordinatorLayout mapHolder, @NonNull RecyclerView mapRecyclerView,
      @NonNull ConstraintLayout mapRecyclerViewContainer, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull Button searchMapButton,
      @NonNull SearchView searchView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.bookmarksButton = bookmarksButton;
    this.dowTabLayout = dowTabLayout;
    this.hideListButton = hideListButton;
    this.mapHolder = mapHolder;
    this.mapRecyclerView = mapRecyclerView;
    this.mapRecyclerViewContainer = mapRecyclerViewContainer;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.searchMapButton = searchMapButton;
    this.searchView = searchView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityMeetingFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_meeting_finder, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingFinderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.bookmarks_button;
      Button bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View; its own children are resolved by
      // DowTabLayoutBinding.bind.
      id = R.id.dow_tab_layout;
      View dowTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dowTabLayout == null) {
        break missingId;
      }
      DowTabLayoutBinding binding_dowTabLayout = DowTabLayoutBinding.bind(dowTabLayout);

      id = R.id.hide_list_button;
      ImageButton hideListButton = ViewBindings.findChildViewById(rootView, id);
      if (hideListButton == null) {
        break missingId;
      }

      id = R.id.map_holder;
      CoordinatorLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_recycler_view_container;
      ConstraintLayout mapRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerViewContainer == null) {
        break missingId;
      }

      // This id is navBar, not snake case. It must match the layout file exactly, or the lookup
      // returns null and bind fails here.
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

      id = R.id.search_map_button;
      Button searchMapButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMapButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Each include is checked before its nested bind, so a missing throbber_layout is reported
      // by name instead of null being passed to ThrobberBinding.bind.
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

      // Argument order mirrors the constructor's parameters, which are alphabetical by field name.
      // The two RecyclerViews share a type, as do the Buttons, so swapping either pair would still
      // compile.
      return new ActivityMeetingFinderBinding((RelativeLayout) rootView, autotext, bookmarksButton,
          binding_dowTabLayout, hideListButton, mapHolder, mapRecyclerView,
          mapRecyclerViewContainer, navBar, recyclerView, searchMapButton, searchView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: if the layout lacks search_map_button, id was last set to R.id.search_map_button
    // and the message names that resource. This holds even when later views such as search_view
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
