/*
 * Binds the onboarding invite question layout, whose root must be a LinearLayout, and exposes its
 * three buttons as final fields. Both inflate methods end in bind, which looks up hasInviteButton,
 * hasLinkCodeButton and notSureButton in that order and throws, naming the first one missing. A
 * returned binding therefore always has all three buttons set.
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
 * Typed handles to the views of R.layout.activity_onboarding_ask_about_invite that the code reads.
 */
public final class ActivityOnboardingAskAboutInviteBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button hasInviteButton;

  @NonNull
  public final Button hasLinkCodeButton;

  @NonNull
  public final Button notSureButton;

  private ActivityOnboardingAskAboutInviteBinding(@NonNull LinearLayout rootView,
      @NonNull Button hasInviteButton, @NonNull Button hasLinkCodeButton,
      @NonNull Button notSureButton) {
    this.rootView = rootView;
    this.hasInviteButton = hasInviteButton;
    this.hasLinkCodeButton = hasLinkCodeButton;
    this.notSureButton = notSureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding_ask_about_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hasInviteButton;
      Button hasInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (hasInviteButton == null) {
        break missingId;
      }

      id = R.id.hasLinkCodeButton;
      Button hasLinkCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (hasLinkCodeButton == null) {
        break missingId;
      }

      // Reached only after both earlier buttons were found; if only notSureButton is absent, id
      // now holds its ID and the exception names it.
      id = R.id.notSureButton;
      Button notSureButton = ViewBindings.findChildViewById(rootView, id);
      if (notSureButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOnboardingAskAboutInviteBinding((LinearLayout) rootView, hasInviteButton,
          hasLinkCodeButton, notSureButton);
    }
    // id is whichever ID was set last before the break, turned into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
