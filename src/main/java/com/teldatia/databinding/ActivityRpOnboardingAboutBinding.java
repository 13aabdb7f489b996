/*
 * Binds the header text and next button of activity_rp_onboarding_about, a LinearLayout-rooted
 * layout. inflate and bind form one path: inflate produces the root view and optionally attaches
 * it. bind then finds each required child by ID, throwing a NullPointerException that names the
 * first one not found.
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
 * Typed handles to the views of R.layout.activity_rp_onboarding_about that the code reads.
 */
public final class ActivityRpOnboardingAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final Button nextButton;

  private ActivityRpOnboardingAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rp_onboarding_about, parent, false);
    // Attaching happens after inflation rather than inside the inflate call, so the View handed to
    // bind is the layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Header text is checked before the next button; if both are absent the error names
      // headerTextView.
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

      // The root is not looked up by ID, only cast; a root of any type other than LinearLayout
      // throws ClassCastException.
      return new ActivityRpOnboardingAboutBinding((LinearLayout) rootView, headerTextView,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
