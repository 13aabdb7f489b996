/*
 * Holds typed references to the views of the fragment_search_location layout, so callers can use
 * them without looking each one up by ID. Both inflate methods build the view tree and pass it to
 * bind, and bind can also be called directly on an existing view. bind finds the done button,
 * recycler view, map holder and search view in that order. It throws a NullPointerException naming
 * the first one it cannot find, so an instance exists only when all four were found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchMapHolder;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so bind is the only way to create an instance, and bind checks every view before
   * calling it.
   */
  private FragmentSearchLocationBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchMapHolder,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.searchMapHolder = searchMapHolder;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false inflate the layout with no parent layout params and leave it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when the caller asked to attach, so parent only supplies
    // layout params. The view is added by hand just below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so after a break the variable names the view
    // that was missing. For example, if done_button is found but recycler_view is absent, id still
    // holds R.id.recycler_view when control leaves the block.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_map_holder;
      ConstraintLayout searchMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchMapHolder == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentSearchLocationBinding((LinearLayout) rootView, doneButton, recyclerView,
          searchMapHolder, searchView);
    }
    // Reached only by a break. The failing ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
