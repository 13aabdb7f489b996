/*
 * Binds the views of the activity_invite_supporter_tos layout: an agree Button, a plain View, a
 * WebView, and nested bindings for the included throbber and toolbar layouts. inflate loads the
 * layout and passes its root to bind, which checks each id in turn and throws a
 * NullPointerException naming the first absent one. Only a root where every lookup succeeds
 * produces an instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityInviteSupporterTosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final View hairline1;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * A nested binding, not a View; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private ActivityInviteSupporterTosBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreeButton, @NonNull View hairline1,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.hairline1 = hairline1;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteSupporterTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteSupporterTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_supporter_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteSupporterTosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.hairline1;
      View hairline1 = ViewBindings.findChildViewById(rootView, id);
      if (hairline1 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The WebView is checked last, after both nested bindings are built, so with hairline1 and
      // webView both absent the message names hairline1.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of any other class throws ClassCastException even when
      // all five ids were found.
      return new ActivityInviteSupporterTosBinding((FrameLayout) rootView, agreeButton, hairline1,
          binding_throbberLayout, binding_toolbarLayout, webView);
    }
    // Turns the int id left by the break into its package-qualified resource name, ending in
    // id/webView when the WebView is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
