/*
 * Binds the planning-to-link layout: a RelativeLayout root with an example text line and three
 * answer buttons. Each inflate overload inflates the layout resource and hands it to bind. bind
 * looks up the four children in order and either builds the binding with all of them or throws,
 * naming the first absent id. The fields are final, so a binding reflects the views found at bind
 * time.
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

public final class ActivityRpOnboardingPlanningToLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exampleLine;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button notSureYetButton;

  @NonNull
  public final Button yesButton;

  private ActivityRpOnboardingPlanningToLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exampleLine, @NonNull Button noButton, @NonNull Button notSureYetButton,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.exampleLine = exampleLine;
    this.noButton = noButton;
    this.notSureYetButton = notSureYetButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingPlanningToLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingPlanningToLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the layout, not parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_planning_to_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingPlanningToLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is exampleLine, noButton, notSureYetButton, yesButton. For example, if only
    // yesButton is missing, the first three lookups succeed and the error names yesButton.
    missingId: {
      id = R.id.exampleLine;
      TextView exampleLine = ViewBindings.findChildViewById(rootView, id);
      if (exampleLine == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.notSureYetButton;
      Button notSureYetButton = ViewBindings.findChildViewById(rootView, id);
      if (notSureYetButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails the cast with ClassCastException.
      return new ActivityRpOnboardingPlanningToLinkBinding((RelativeLayout) rootView, exampleLine,
          noButton, notSureYetButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
