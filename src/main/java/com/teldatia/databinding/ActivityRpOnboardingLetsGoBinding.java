/*
 * Gives typed access to the heading, body text and done button of activity_rp_onboarding_lets_go,
 * rooted in a LinearLayout. Inflation and binding are separate steps joined by inflate, and bind
 * can also be called alone on a root that already holds this layout. Views are resolved in the
 * order body, done button, heading, and the first missing one stops binding with an exception
 * naming it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_rp_onboarding_lets_go that the code reads.
 */
public final class ActivityRpOnboardingLetsGoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * body and heading are both TextViews, so only their IDs keep them apart.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView heading;

  private ActivityRpOnboardingLetsGoBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull Button doneButton, @NonNull TextView heading) {
    this.rootView = rootView;
    this.body = body;
    this.doneButton = doneButton;
    this.heading = heading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingLetsGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingLetsGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means bind always receives the layout root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_lets_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingLetsGoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      return new ActivityRpOnboardingLetsGoBinding((LinearLayout) rootView, body, doneButton,
          heading);
    }
    // For example, if body is present and doneButton is missing, id is R.id.doneButton and the
    // message ends with its resource name, whether or not heading exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
