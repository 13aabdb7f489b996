/*
 * Wraps the activity_rp_onboarding_wait_link layout so callers reach its header text, info text
 * and paste-code button as typed fields instead of repeated lookups. Either inflate method creates
 * the view tree and hands it to bind, which finds each required child by id and builds the
 * instance through the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. A layout missing any of the three views makes bind throw rather than return a partial
 * object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityRpOnboardingWaitLinkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button pasteCodeButton;

  private ActivityRpOnboardingWaitLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTextView, @NonNull TextView infoText,
      @NonNull Button pasteCodeButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.infoText = infoText;
    this.pasteCodeButton = pasteCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityRpOnboardingWaitLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingWaitLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root. Attaching is
    // deferred (false) and done below, so the returned root is the layout's own view rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_wait_link, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingWaitLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first one checked is
    // named in the exception.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.paste_code_button;
      Button pasteCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteCodeButton == null) {
        break missingId;
      }

      return new ActivityRpOnboardingWaitLinkBinding((ConstraintLayout) rootView, headerTextView,
          infoText, pasteCodeButton);
    }
    // Example: if headerTextView is found but info_text is not, id still holds R.id.info_text, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
