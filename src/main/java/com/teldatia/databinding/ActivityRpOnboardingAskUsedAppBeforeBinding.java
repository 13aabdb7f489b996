/*
 * Binds activity_rp_onboarding_ask_used_app_before, a LinearLayout root with a no button and a yes
 * button, into one immutable holder. Callers use inflate to create the views or bind to wrap
 * existing ones. In both cases bind is the only place the constructor is invoked, and it runs only
 * once both buttons are found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_rp_onboarding_ask_used_app_before that the code reads.
 */
public final class ActivityRpOnboardingAskUsedAppBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private ActivityRpOnboardingAskUsedAppBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingAskUsedAppBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingAskUsedAppBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null, but the view joins the parent only
    // if attachToParent is true. With a null parent and true, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_ask_used_app_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingAskUsedAppBeforeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ActivityRpOnboardingAskUsedAppBeforeBinding((LinearLayout) rootView, noButton,
          yesButton);
    }
    // id still holds the failing lookup, for example R.id.yesButton when the no button was found
    // but the yes button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
