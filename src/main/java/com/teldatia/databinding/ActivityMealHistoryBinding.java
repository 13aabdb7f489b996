/*
 * Binds the views of the activity_meal_history layout into one object: an AutoCompleteTextView, a
 * plain View, a ListView, a TextView, an AndroidX SearchView, and nested bindings for the included
 * throbber and toolbar layouts. inflate loads the layout without attaching it and passes the root
 * to bind. bind checks the seven ids in a fixed order, builds the nested bindings as it goes, and
 * constructs the object only after the last lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityMealHistoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind, so getRoot returns that class directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final View hairline;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final SearchView searchView;

  /**
   * A binding object for the included throbber layout; its inner views are fields of that binding,
   * not of this class.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMealHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull View hairline, @NonNull ListView listView,
      @NonNull TextView noResultsLabel, @NonNull SearchView searchView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.hairline = hairline;
    this.listView = listView;
    this.noResultsLabel = noResultsLabel;
    this.searchView = searchView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is left to the addView below so
    // the same bind path runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.activity_meal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noResultsLabel;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      // The lookup result is assigned to the AndroidX appcompat SearchView, so a platform
      // android.widget.SearchView under this id throws ClassCastException here.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after the five plain views are found, so a missing include is reported only
      // when none of them is absent.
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

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all
      // seven lookups have passed.
      return new ActivityMealHistoryBinding((RelativeLayout) rootView, autotext, hairline, listView,
          noResultsLabel, searchView, binding_throbberLayout, binding_toolbarLayout);
    }
    // Yields e.g. "com.teldatia:id/noResultsLabel", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
