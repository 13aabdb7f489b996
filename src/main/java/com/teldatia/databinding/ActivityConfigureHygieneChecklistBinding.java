/*
 * Exposes the hygiene checklist configuration layout's checkbox container, done button and nested
 * throbber binding under a FrameLayout root. Both inflate overloads end in bind, which finds the
 * three children in turn and throws at the first one absent, so a returned instance has every
 * field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_configure_hygiene_checklist that the code reads.
 */
public final class ActivityConfigureHygieneChecklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout rather than a single control; bind only checks that the container exists, not
   * what it holds.
   */
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private; bind builds instances only after all three lookups succeed.
   */
  private ActivityConfigureHygieneChecklistBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull Button doneButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.doneButton = doneButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureHygieneChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureHygieneChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_configure_hygiene_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureHygieneChecklistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If checkboxContainer is found but doneButton is not, the break leaves id at R.id.doneButton
    // and the throbber is never looked up.
    missingId: {
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The found throbber view is replaced by the binding ThrobberBinding.bind returns.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Throws ClassCastException here if the root is not a FrameLayout.
      return new ActivityConfigureHygieneChecklistBinding((FrameLayout) rootView, checkboxContainer,
          doneButton, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
