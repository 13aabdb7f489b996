/*
 * Wraps the activity_account layout in an object with one typed field for each required view,
 * including the groups that the account screen shows or hides. The inflate overloads build the
 * view tree, and bind resolves each child by ID in the listed order. bind wraps the throbber and
 * toolbar includes in their own binding classes and constructs the object only when nothing is
 * missing. A missing view aborts with a NullPointerException that names it. The fields are final,
 * so a binding always refers to the same views it was created with.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The root is kept private; callers reach it through getRoot, typed as RelativeLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountDeletionTimeLeftTextView;

  @NonNull
  public final LinearLayout accountDeletionView;

  @NonNull
  public final LinearLayout accountIsSetupContainer;

  @NonNull
  public final TextView accountIsSetupLabel;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelDeleteButton;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout notLoggedInContainer;

  @NonNull
  public final TextView notLoggedInInfoLabel;

  @NonNull
  public final TextView oldProfileInfo;

  @NonNull
  public final Button resendVerifyEmailButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button showCreateAccountButton;

  @NonNull
  public final Button showLoginButton;

  /**
   * Holds a binding for the included throbber layout rather than a raw View; the included views
   * are reached through this object. toolbarLayout is handled the same way.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Arguments are positional, and many share a type (TextView, LinearLayout, Button). Swapping two
   * same-typed arguments in the call from bind would still compile but would store the wrong views
   * in those fields.
   */
  private ActivityAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDeletionTimeLeftTextView, @NonNull LinearLayout accountDeletionView,
      @NonNull LinearLayout accountIsSetupContainer, @NonNull TextView accountIsSetupLabel,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelDeleteButton,
      @NonNull Button changeEmailButton, @NonNull Button changePasswordButton,
      @NonNull LinearLayout mainContainer, @NonNull NavBar navBar,
      @NonNull LinearLayout notLoggedInContainer, @NonNull TextView notLoggedInInfoLabel,
      @NonNull TextView oldProfileInfo, @NonNull Button resendVerifyEmailButton,
      @NonNull ScrollView scrollView, @NonNull Button showCreateAccountButton,
      @NonNull Button showLoginButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.accountDeletionTimeLeftTextView = accountDeletionTimeLeftTextView;
    this.accountDeletionView = accountDeletionView;
    this.accountIsSetupContainer = accountIsSetupContainer;
    this.accountIsSetupLabel = accountIsSetupLabel;
    this.buttonsContainer = buttonsContainer;
    this.cancelDeleteButton = cancelDeleteButton;
    this.changeEmailButton = changeEmailButton;
    this.changePasswordButton = changePasswordButton;
    this.mainContainer = mainContainer;
    this.navBar = navBar;
    this.notLoggedInContainer = notLoggedInContainer;
    this.notLoggedInInfoLabel = notLoggedInInfoLabel;
    this.oldProfileInfo = oldProfileInfo;
    this.resendVerifyEmailButton = resendVerifyEmailButton;
    this.scrollView = scrollView;
    this.showCreateAccountButton = showCreateAccountButton;
    this.showLoginButton = showLoginButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // parameters for the root; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // attachToParent true needs a non-null parent; the root is then appended as that parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failing view. For example,
    // if every view up to navBar is found but notLoggedInContainer is missing, id is
    // R.id.notLoggedInContainer, and the remaining lookups, including both includes, are skipped.
    missingId: {
      id = R.id.accountDeletionTimeLeftTextView;
      TextView accountDeletionTimeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionTimeLeftTextView == null) {
        break missingId;
      }

      id = R.id.accountDeletionView;
      LinearLayout accountDeletionView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionView == null) {
        break missingId;
      }

      id = R.id.accountIsSetupContainer;
      LinearLayout accountIsSetupContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountIsSetupContainer == null) {
        break missingId;
      }

      id = R.id.accountIsSetupLabel;
      TextView accountIsSetupLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountIsSetupLabel == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelDeleteButton;
      Button cancelDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.notLoggedInContainer;
      LinearLayout notLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInContainer == null) {
        break missingId;
      }

      id = R.id.notLoggedInInfoLabel;
      TextView notLoggedInInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInInfoLabel == null) {
        break missingId;
      }

      id = R.id.oldProfileInfo;
      TextView oldProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldProfileInfo == null) {
        break missingId;
      }

      id = R.id.resendVerifyEmailButton;
      Button resendVerifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyEmailButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showCreateAccountButton;
      Button showCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (showCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.showLoginButton;
      Button showLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (showLoginButton == null) {
        break missingId;
      }

      // The throbber include is null-checked as a plain View before ThrobberBinding.bind runs, so
      // its absence is reported under the ID throbber_layout.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Same pattern as the throbber include: the toolbar view must exist before
      // ToolbarBinding.bind is called on it.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all lookups succeed. The cast expects the layout's root to be a
      // RelativeLayout and would throw ClassCastException for any other type.
      return new ActivityAccountBinding((RelativeLayout) rootView, accountDeletionTimeLeftTextView,
          accountDeletionView, accountIsSetupContainer, accountIsSetupLabel, buttonsContainer,
          cancelDeleteButton, changeEmailButton, changePasswordButton, mainContainer, navBar,
          notLoggedInContainer, notLoggedInInfoLabel, oldProfileInfo, resendVerifyEmailButton,
          scrollView, showCreateAccountButton, showLoginButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Converts the ID into its full resource name, for example "com.teldatia:id/scrollView",
    // so the failure says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
