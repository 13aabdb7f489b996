/*
 * Binds the activity_account_create layout into an object with one typed field for each required
 * view, including four MaterialEditText inputs from an external widget library. The inflate
 * overloads create the view tree and pass it to bind, which finds each child by ID in a fixed
 * order and null-checks it before moving on. The throbber and toolbar includes are wrapped in
 * their own binding classes. If any lookup fails, a NullPointerException naming the missing ID is
 * thrown and no binding is returned.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAccountCreateBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button createButton;

  @NonNull
  public final MaterialEditText emailAddressEdit;

  @NonNull
  public final TextView forceCreateLabel;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final LinearLayout onboardingHeading;

  @NonNull
  public final MaterialEditText passwordEdit;

  @NonNull
  public final MaterialEditText repeatPasswordEdit;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; only bind calls this, passing views that have each been null-checked. Same-typed
   * arguments must stay in matching positions.
   */
  private ActivityAccountCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button createButton, @NonNull MaterialEditText emailAddressEdit,
      @NonNull TextView forceCreateLabel, @NonNull LinearLayout innerContainer,
      @NonNull LinearLayout mainContainer, @NonNull MaterialEditText nameEdit,
      @NonNull LinearLayout onboardingHeading, @NonNull MaterialEditText passwordEdit,
      @NonNull MaterialEditText repeatPasswordEdit, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.emailAddressEdit = emailAddressEdit;
    this.forceCreateLabel = forceCreateLabel;
    this.innerContainer = innerContainer;
    this.mainContainer = mainContainer;
    this.nameEdit = nameEdit;
    this.onboardingHeading = onboardingHeading;
    this.passwordEdit = passwordEdit;
    this.repeatPasswordEdit = repeatPasswordEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the inflater never attaches here, and attaching
    // happens just below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups stop at the first miss. For example, if passwordEdit is absent, id is
    // R.id.passwordEdit when the block is left, and repeatPasswordEdit and the includes are never
    // looked up.
    missingId: {
      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.emailAddressEdit;
      MaterialEditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.forceCreateLabel;
      TextView forceCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (forceCreateLabel == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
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

      id = R.id.repeatPasswordEdit;
      MaterialEditText repeatPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEdit == null) {
        break missingId;
      }

      // Each include is found as a plain View, null-checked, and only then handed to its binding
      // class's bind.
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

      // Requires the inflated root to be a RelativeLayout; any other root type makes this cast
      // throw ClassCastException.
      return new ActivityAccountCreateBinding((RelativeLayout) rootView, createButton,
          emailAddressEdit, forceCreateLabel, innerContainer, mainContainer, nameEdit,
          onboardingHeading, passwordEdit, repeatPasswordEdit, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Produces a name like "com.teldatia:id/passwordEdit" rather than a raw integer in the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
