/*
 * Binds the activity_rp_onboarding_welcome layout, exposing its header text and next button as
 * final fields on an object whose root is a RelativeLayout. The inflate methods defer attaching to
 * the parent and pass the new tree to bind. bind looks both views up by id and either returns a
 * complete instance or throws, naming the first missing id.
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

public final class ActivityRpOnboardingWelcomeBinding implements ViewBinding {
  /**
   * A RelativeLayout root is required, because bind casts the root view to it without a check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final Button nextButton;

  private ActivityRpOnboardingWelcomeBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityRpOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while root stays
    // the returned view. Attachment, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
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

      return new ActivityRpOnboardingWelcomeBinding((RelativeLayout) rootView, headerTextView,
          nextButton);
    }
    // Example: if headerTextView is found but nextButton is not, id holds R.id.nextButton and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
