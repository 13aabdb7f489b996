/*
 * Binds the fragment_scheduled_reviewed_list layout to a LinearLayout root holding seven required
 * views: three buttons, two RecyclerViews, a TabLayout and a ViewSwitcher. Either inflate overload
 * inflates the layout and hands the root to bind, which resolves the views one by one in
 * alphabetical ID order and stops at the first that is not found. On success, the private
 * constructor stores each view in a public final field. The two RecyclerViews are distinct fields,
 * so callers can hold both lists at once. Failure always surfaces as a NullPointerException whose
 * message carries the resource name of the missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.fragment_scheduled_reviewed_list that the code reads.
 */
public final class FragmentScheduledReviewedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button borderlessButton;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final RecyclerView reviewedRecyclerView;

  @NonNull
  public final TabLayout scheduleReviewTabLayout;

  @NonNull
  public final RecyclerView scheduledRecyclerView;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentScheduledReviewedListBinding(@NonNull LinearLayout rootView,
      @NonNull Button borderlessButton, @NonNull Button button1, @NonNull Button button2,
      @NonNull RecyclerView reviewedRecyclerView, @NonNull TabLayout scheduleReviewTabLayout,
      @NonNull RecyclerView scheduledRecyclerView, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.borderlessButton = borderlessButton;
    this.button1 = button1;
    this.button2 = button2;
    this.reviewedRecyclerView = reviewedRecyclerView;
    this.scheduleReviewTabLayout = scheduleReviewTabLayout;
    this.scheduledRecyclerView = scheduledRecyclerView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is requested, so the parent's layout
    // params still apply and the later addView performs the attach.
    View root = inflater.inflate(R.layout.fragment_scheduled_reviewed_list, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order, so when several views are absent the reported ID is the
      // first one in this sequence, not the first one in the XML.
      id = R.id.borderlessButton;
      Button borderlessButton = ViewBindings.findChildViewById(rootView, id);
      if (borderlessButton == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The two RecyclerViews share a type, so only their IDs tell them apart; swapping
      // R.id.reviewedRecyclerView and R.id.scheduledRecyclerView would silently cross the fields.
      id = R.id.reviewedRecyclerView;
      RecyclerView reviewedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewedRecyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleReviewTabLayout;
      TabLayout scheduleReviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReviewTabLayout == null) {
        break missingId;
      }

      id = R.id.scheduledRecyclerView;
      RecyclerView scheduledRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledRecyclerView == null) {
        break missingId;
      }

      // The ViewSwitcher is looked up last; if it is absent, the six views already found are
      // discarded and no binding is made.
      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's top-level
      // element is another type.
      return new FragmentScheduledReviewedListBinding((LinearLayout) rootView, borderlessButton,
          button1, button2, reviewedRecyclerView, scheduleReviewTabLayout, scheduledRecyclerView,
          viewSwitcher);
    }
    // id still holds the value set just before the failed lookup, because the break skips every
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
