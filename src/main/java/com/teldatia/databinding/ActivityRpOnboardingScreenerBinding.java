/*
 * Binds the screener layout: a RelativeLayout root holding a plain divider view, a RecyclerView, a
 * skip button and an included throbber sub-layout. Inflation and binding meet in bind, which
 * resolves each child in a fixed order and builds the binding only when every one is present;
 * otherwise it throws, naming the first missing id. The throbber is stored as its own
 * ThrobberBinding, so its children are reached through that object.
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

public final class ActivityRpOnboardingScreenerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View hairline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityRpOnboardingScreenerBinding(@NonNull RelativeLayout rootView,
      @NonNull View hairline, @NonNull RecyclerView recyclerView, @NonNull Button skipButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.hairline = hairline;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingScreenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingScreenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets it directly; parent is only required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_screener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingScreenerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      // The view is looked up under R.id.recycler_view and stored in the field recyclerView, so
      // the id name and the field name differ.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include is found as a plain View first, and a null here exits before
      // ThrobberBinding.bind is called, so that method only receives a non-null view.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Casting to RelativeLayout throws ClassCastException for any other root type.
      return new ActivityRpOnboardingScreenerBinding((RelativeLayout) rootView, hairline,
          recyclerView, skipButton, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
