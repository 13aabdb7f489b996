/*
 * Binds the activity_invite_supporter layout, whose root is a FrameLayout, to typed fields for
 * name, email and phone inputs, a phone-or-email SegmentedGroup with its two radio buttons,
 * several buttons and containers, and the throbber and toolbar includes. inflate creates the tree
 * and delegates to bind. bind resolves thirteen ids in a fixed order and wraps the two includes in
 * ThrobberBinding and ToolbarBinding. A binding is returned only when every lookup succeeds, so
 * each public field is non-null. Otherwise bind throws, naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityInviteSupporterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final RadioButton phoneOrEmailEmail;

  @NonNull
  public final RadioButton phoneOrEmailPhone;

  @NonNull
  public final SegmentedGroup phoneOrEmailSegmented;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final Button selectRelationshipButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances can be made only through bind, which passes each view in the same
   * order as the fields are declared.
   */
  private ActivityInviteSupporterBinding(@NonNull FrameLayout rootView,
      @NonNull Button contactsButton, @NonNull MaterialEditText emailEdit,
      @NonNull MaterialEditText nameEdit, @NonNull Button nextButton,
      @NonNull LinearLayout phoneContainer, @NonNull MaterialEditText phoneEdit,
      @NonNull RadioButton phoneOrEmailEmail, @NonNull RadioButton phoneOrEmailPhone,
      @NonNull SegmentedGroup phoneOrEmailSegmented, @NonNull LinearLayout screenSelectorContainer,
      @NonNull Button selectRelationshipButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contactsButton = contactsButton;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.nextButton = nextButton;
    this.phoneContainer = phoneContainer;
    this.phoneEdit = phoneEdit;
    this.phoneOrEmailEmail = phoneOrEmailEmail;
    this.phoneOrEmailPhone = phoneOrEmailPhone;
    this.phoneOrEmailSegmented = phoneOrEmailSegmented;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selectRelationshipButton = selectRelationshipButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteSupporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteSupporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused to the inflater and done by addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteSupporterBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start with contactsButton and run in field order; id is set before each lookup so
      // the failing one can be named.
      id = R.id.contactsButton;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      // The three text inputs are MaterialEditText views, and each is resolved by the same generic
      // lookup as the plain widgets.
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      // phoneContainer and phoneEdit are separate lookups, so the phone input and its enclosing
      // LinearLayout are both available as fields.
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // Ids phoneOrEmail_email and phoneOrEmail_phone map to the fields phoneOrEmailEmail and
      // phoneOrEmailPhone, with the underscore dropped and the next letter capitalised.
      id = R.id.phoneOrEmail_email;
      RadioButton phoneOrEmailEmail = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmailEmail == null) {
        break missingId;
      }

      id = R.id.phoneOrEmail_phone;
      RadioButton phoneOrEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmailPhone == null) {
        break missingId;
      }

      id = R.id.phoneOrEmailSegmented;
      // The group is bound after its two radio buttons; all three are independent fields, so
      // either button can be read directly.
      SegmentedGroup phoneOrEmailSegmented = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmailSegmented == null) {
        break missingId;
      }

      id = R.id.screenSelectorContainer;
      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSelectorContainer == null) {
        break missingId;
      }

      id = R.id.selectRelationshipButton;
      Button selectRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRelationshipButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include is found as a plain View, then bound by ThrobberBinding.bind to
      // expose its own children.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped by ToolbarBinding.bind only after its root lookup succeeds.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Casts the root to FrameLayout; a layout with any other root type fails with
      // ClassCastException here, after all lookups pass.
      return new ActivityInviteSupporterBinding((FrameLayout) rootView, contactsButton, emailEdit,
          nameEdit, nextButton, phoneContainer, phoneEdit, phoneOrEmailEmail, phoneOrEmailPhone,
          phoneOrEmailSegmented, screenSelectorContainer, selectRelationshipButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: if phoneEdit is present but phoneOrEmail_email is not, the block ends with id equal
    // to R.id.phoneOrEmail_email, and the exception message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
