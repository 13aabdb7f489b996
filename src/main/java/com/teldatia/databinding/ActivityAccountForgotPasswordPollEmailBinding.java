/*
 * Exposes the info label and the please-wait progress bar of the poll-email layout, whose root is
 * a LinearLayout. The inflate overloads inflate the layout and pass it to bind, which checks both
 * children and throws if either is absent, so a returned object never holds a null view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_account_forgot_password_poll_email that the code reads.
 */
public final class ActivityAccountForgotPasswordPollEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ProgressBar pleaseWaitThrobber;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private ActivityAccountForgotPasswordPollEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoLabel, @NonNull ProgressBar pleaseWaitThrobber) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.pleaseWaitThrobber = pleaseWaitThrobber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountForgotPasswordPollEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountForgotPasswordPollEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_forgot_password_poll_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountForgotPasswordPollEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If infoLabel is absent, the break leaves id at R.id.infoLabel and pleaseWaitThrobber is
    // never looked up.
    missingId: {
      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.pleaseWaitThrobber;
      ProgressBar pleaseWaitThrobber = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitThrobber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityAccountForgotPasswordPollEmailBinding((LinearLayout) rootView, infoLabel,
          pleaseWaitThrobber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
