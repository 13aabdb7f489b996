/*
 * Wraps the need-account layout in a binding that keeps only its ConstraintLayout root and looks
 * up no children. The inflate overloads inflate the layout and pass it to bind, which also works
 * on a root that is already inflated.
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

public final class ActivityRpOnboardingNeedAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRpOnboardingNeedAccountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingNeedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingNeedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that it reaches bind itself; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_need_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingNeedAccountBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation before the ConstraintLayout
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityRpOnboardingNeedAccountBinding((ConstraintLayout) rootView);
  }
}
