/*
 * Wraps the community_activity_feed layout in an object of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the list, the
 * swipe-refresh container and the throbber include by ID, then either returns a filled binding or
 * throws naming the absent view. Callers read the public final fields directly, and getRoot
 * returns the FrameLayout the tree was bound from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.community_activity_feed that the code reads.
 */
public final class CommunityActivityFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private CommunityActivityFeedBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only lends its layout parameters to the new
   * root. Attaching is done by hand afterwards, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static CommunityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include's root is bound through ThrobberBinding, so its inner views are reached via
      // the nested throbberLayout binding rather than through fields of this class.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new CommunityActivityFeedBinding((FrameLayout) rootView, listView, swipeRefreshLayout,
          binding_throbberLayout);
    }
    // id still holds the last ID tried, e.g. R.id.swipeRefreshLayout if only that lookup failed.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
