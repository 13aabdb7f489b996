/*
 * Wraps the inflated accept-or-reject invite layout in a binding that keeps only its
 * ConstraintLayout root and looks up no children. Both inflate overloads end in bind, and bind can
 * also be called on a root that is already inflated.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

import java.util.Objects;

public final class ActivityRpOnboardingLinkInviteAcceptOrRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRpOnboardingLinkInviteAcceptOrRejectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingLinkInviteAcceptOrRejectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingLinkInviteAcceptOrRejectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout itself rather than the parent, so
    // bind gets the right view, and attaching is then done by hand. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_link_invite_accept_or_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingLinkInviteAcceptOrRejectBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ActivityRpOnboardingLinkInviteAcceptOrRejectBinding((ConstraintLayout) rootView);
  }
}
