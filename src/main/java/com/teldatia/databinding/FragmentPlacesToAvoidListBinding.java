/*
 * Binds the fragment_places_to_avoid_list layout: a LinearLayout root holding an add button, a
 * text view, a segmented selector with list and map radio buttons, two RecyclerViews and a
 * CoordinatorLayout map holder. inflate builds the tree and passes the root to bind. bind requires
 * all eight children by ID and stores them in public final fields. A layout missing any of them
 * makes bind throw rather than return a partial holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentPlacesToAvoidListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioButton listButton;

  /**
   * SegmentedGroup comes from a segmented-control library; listButton and mapButton are looked up
   * by their own IDs, not reached through this group.
   */
  @NonNull
  public final SegmentedGroup listMapSelector;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RadioButton mapButton;

  @NonNull
  public final CoordinatorLayout mapHolder;

  @NonNull
  public final RecyclerView mapRecyclerView;

  /**
   * Private; bind is the only path in, and it passes the eight children in the same order it
   * looked them up.
   */
  private FragmentPlacesToAvoidListBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull TextView emptyText, @NonNull RadioButton listButton,
      @NonNull SegmentedGroup listMapSelector, @NonNull RecyclerView listRecyclerView,
      @NonNull RadioButton mapButton, @NonNull CoordinatorLayout mapHolder,
      @NonNull RecyclerView mapRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyText = emptyText;
    this.listButton = listButton;
    this.listMapSelector = listMapSelector;
    this.listRecyclerView = listRecyclerView;
    this.mapButton = mapButton;
    this.mapHolder = mapHolder;
    this.mapRecyclerView = mapRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root is neither attached
    // nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the manual addView below means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_places_to_avoid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's ID. Checks go
    // in alphabetical ID order, so a layout lacking both list_button and map_holder reports
    // list_button.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_button;
      RadioButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.list_map_selector;
      SegmentedGroup listMapSelector = ViewBindings.findChildViewById(rootView, id);
      if (listMapSelector == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_button;
      RadioButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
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

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new FragmentPlacesToAvoidListBinding((LinearLayout) rootView, addButton, emptyText,
          listButton, listMapSelector, listRecyclerView, mapButton, mapHolder, mapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, e.g. "com.teldatia:id/map_holder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
