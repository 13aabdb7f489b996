/*
 * Binds the login layout. It inflates the layout or takes an existing RelativeLayout root, finds
 * the input fields, buttons, containers and two included sub-layouts, and keeps them as final
 * public fields. Both inflate overloads funnel into bind, where every lookup and check happens, so
 * a binding object exists only once each required view was found. The throbber and toolbar
 * includes are exposed as their own binding objects, so callers reach their children through those
 * rather than through raw views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityRpOnboardingLoginViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText emailAddressEdit;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout onboardingHeading;

  @NonNull
  public final MaterialEditText passwordEdit;

  /**
   * Wrapper around the included throbber layout, built by ThrobberBinding.bind from the view found
   * under R.id.throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityRpOnboardingLoginViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText emailAddressEdit, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout onboardingHeading, @NonNull MaterialEditText passwordEdit,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emailAddressEdit = emailAddressEdit;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.mainContainer = mainContainer;
    this.onboardingHeading = onboardingHeading;
    this.passwordEdit = passwordEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so layout params from a parent are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout instead of parent, which bind
    // needs, while parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_rp_onboarding_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingLoginViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that one id is reported.
    // For example, if loginButton is absent, id holds R.id.loginButton and the views after it are
    // never searched.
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

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.onboardingHeading;
      LinearLayout onboardingHeading = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeading == null) {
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
      // This is reached only once the include root exists. The child binding is built before the
      // toolbar lookup, so a failure inside ThrobberBinding.bind would surface ahead of a missing
      // toolbar.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root type gives
      // ClassCastException rather than the missing-view error.
      return new ActivityRpOnboardingLoginViewBinding((RelativeLayout) rootView, emailAddressEdit,
          forgotPasswordButton, loginButton, mainContainer, onboardingHeading, passwordEdit,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
