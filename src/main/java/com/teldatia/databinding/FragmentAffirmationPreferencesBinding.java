/*
 * Binds the fragment_affirmation_preferences layout, whose root is a ConstraintLayout, to five
 * typed, final references, one of them the nested binding of the included toolbar. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the ids in order and
 * builds the instance only if none is missing.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAffirmationPreferencesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind casts its argument to this class after all
   * lookups succeed, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText phoneNumberEdit;

  @NonNull
  public final TextView phoneNumberQuestion;

  /**
   * A nested binding rather than a View. Its inner views are resolved by ToolbarBinding.bind when
   * this class's bind runs.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAffirmationPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contactsButton, @NonNull Button doneButton,
      @NonNull MaterialEditText phoneNumberEdit, @NonNull TextView phoneNumberQuestion,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contactsButton = contactsButton;
    this.doneButton = doneButton;
    this.phoneNumberEdit = phoneNumberEdit;
    this.phoneNumberQuestion = phoneNumberQuestion;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAffirmationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAffirmationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. The addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_affirmation_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAffirmationPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search leaves it naming the first missing view when the block is
    // left by break. For example, a missing phone_number_edit stops the lookups at the third id,
    // and the toolbar is never bound.
    missingId: {
      id = R.id.contacts_button;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      MaterialEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.phone_number_question;
      TextView phoneNumberQuestion = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound only after the four plain views are found, and it is the last
      // step before construction.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentAffirmationPreferencesBinding((ConstraintLayout) rootView, contactsButton,
          doneButton, phoneNumberEdit, phoneNumberQuestion, binding_toolbarLayout);
    }
    // id still holds the failed lookup, so the message names that one view's resource, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
