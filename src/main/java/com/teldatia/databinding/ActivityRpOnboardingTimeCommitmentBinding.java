/*
 * Binds the time-commitment layout, keeping its RelativeLayout root, a header text view and a next
 * button. Both inflate overloads inflate the layout resource and funnel into bind. bind checks the
 * two children in order and only then builds the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityRpOnboardingTimeCommitmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final Button nextButton;

  private ActivityRpOnboardingTimeCommitmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTextView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingTimeCommitmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root's own layout params
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingTimeCommitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new layout so bind gets it; with attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_time_commitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingTimeCommitmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // headerTextView is checked first; if it is missing, nextButton is never looked up and the
    // error names headerTextView.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ActivityRpOnboardingTimeCommitmentBinding((RelativeLayout) rootView,
          headerTextView, nextButton);
    }
    // id holds the last id assigned before the break, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
