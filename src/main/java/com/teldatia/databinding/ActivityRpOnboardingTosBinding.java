/*
 * Binds the terms-of-service layout: a RelativeLayout root with agree and do-not-agree buttons,
 * two divider views, a WebView and an included throbber sub-layout. Both inflate overloads inflate
 * the resource and end in bind. bind looks up all six children in a fixed order and wraps the
 * throbber include in its own ThrobberBinding. It builds the binding only when every lookup
 * succeeded, and a missing child ends binding with a NullPointerException naming that child's
 * resource id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityRpOnboardingTosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button doNotAgreeButton;

  @NonNull
  public final View hairline;

  @NonNull
  public final View hairline2;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final WebView webView;

  private ActivityRpOnboardingTosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreeButton, @NonNull Button doNotAgreeButton, @NonNull View hairline,
      @NonNull View hairline2, @NonNull ThrobberBinding throbberLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.doNotAgreeButton = doNotAgreeButton;
    this.hairline = hairline;
    this.hairline2 = hairline2;
    this.throbberLayout = throbberLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives it directly; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingTosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is agreeButton, doNotAgreeButton, hairline, hairline2, throbber_layout, webView.
    // For example, with only webView absent, the throbber binding is already built when the error
    // for webView is thrown.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.doNotAgreeButton;
      Button doNotAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotAgreeButton == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.hairline2;
      View hairline2 = ViewBindings.findChildViewById(rootView, id);
      if (hairline2 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This is built mid-sequence, before webView is looked up, so a throw from
      // ThrobberBinding.bind would come before any check of webView.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails this cast with ClassCastException.
      return new ActivityRpOnboardingTosBinding((RelativeLayout) rootView, agreeButton,
          doNotAgreeButton, hairline, hairline2, binding_throbberLayout, webView);
    }
    // Turns the numeric id into its resource name so the message points at the layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
