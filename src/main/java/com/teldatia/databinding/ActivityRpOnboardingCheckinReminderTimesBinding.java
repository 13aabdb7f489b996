/*
 * Binds the single next button of activity_rp_onboarding_checkin_reminder_times, a layout rooted
 * in a LinearLayout. inflate creates the view tree and passes it to bind, which either returns the
 * binding or throws when the button is absent.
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
 * Typed handles to the views of R.layout.activity_rp_onboarding_checkin_reminder_times that the code reads.
 */
public final class ActivityRpOnboardingCheckinReminderTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * Private, so instances come only from bind, after the button lookup has succeeded.
   */
  private ActivityRpOnboardingCheckinReminderTimesBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingCheckinReminderTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingCheckinReminderTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_checkin_reminder_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingCheckinReminderTimesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With only one lookup, the labeled block still routes a failure to the shared error path,
    // where id is always R.id.nextButton.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though the button
      // was found.
      return new ActivityRpOnboardingCheckinReminderTimesBinding((LinearLayout) rootView,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
