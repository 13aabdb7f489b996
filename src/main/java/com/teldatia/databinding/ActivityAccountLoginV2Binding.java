/*
 * Exposes the v2 login layout's email and password fields, login and forgot-password buttons, and
 * the nested throbber binding under a FrameLayout root. inflate passes the new tree to bind. bind
 * checks the five children in declaration order and stops at the first absent one, throwing with
 * its resource name, so callers never see a half-filled object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_account_login_v2 that the code reads.
 */
public final class ActivityAccountLoginV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; its type is fixed by the FrameLayout cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialEditText emailAddressEdit;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final MaterialEditText passwordEdit;

  /**
   * Wrapped by ThrobberBinding.bind rather than kept as the found view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private; only bind builds instances, after every lookup has returned non-null.
   */
  private ActivityAccountLoginV2Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText emailAddressEdit, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull MaterialEditText passwordEdit,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.emailAddressEdit = emailAddressEdit;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_login_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginV2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the current lookup. If passwordEdit is the only absent view, the three earlier
    // lookups pass and the exception names passwordEdit.
    missingId: {
      id = R.id.emailAddressEdit;
      MaterialEditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      MaterialEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Converts the found throbber view into its binding before the object is built.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityAccountLoginV2Binding((FrameLayout) rootView, emailAddressEdit,
          forgotPasswordButton, loginButton, passwordEdit, binding_throbberLayout);
    }
    // Converts the failing ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
