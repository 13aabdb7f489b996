/*
 * Binds the lock_screen layout, a RelativeLayout holding a background image, four char_N image
 * views, an EditText, an incorrect message, a passcode container and label, a
 * DelayShowLinearLayout throbber, and an included toolbar. inflate builds the tree and calls bind,
 * which resolves each child by id and throws on the first absent one. The root is exposed twice,
 * through getRoot and outerContainer, and both refer to the same object. The toolbar is held as a
 * nested ToolbarBinding created from the found view, so its own children are resolved by
 * ToolbarBinding.bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.DelayShowLinearLayout;

public final class LockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView incorrectMessage;

  /**
   * This is the same object as rootView; bind takes it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final LinearLayout passcodeContainer;

  @NonNull
  public final TextView passcodeLabel;

  @NonNull
  public final DelayShowLinearLayout throbber;

  /**
   * Nested binding for the included toolbar; its child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private LockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView char1, @NonNull ImageView char2, @NonNull ImageView char3,
      @NonNull ImageView char4, @NonNull EditText editText, @NonNull TextView incorrectMessage,
      @NonNull RelativeLayout outerContainer, @NonNull LinearLayout passcodeContainer,
      @NonNull TextView passcodeLabel, @NonNull DelayShowLinearLayout throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.editText = editText;
    this.incorrectMessage = incorrectMessage;
    this.outerContainer = outerContainer;
    this.passcodeContainer = passcodeContainer;
    this.passcodeLabel = passcodeLabel;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only builds layout params. The addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background_image, char_1 to char_4, edit_text, incorrect_message,
    // passcode_container, passcodeLabel, throbber, toolbar_layout. On a break, id holds the first
    // of these that was not found.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.char_1;
      ImageView char1 = ViewBindings.findChildViewById(rootView, id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char_2;
      ImageView char2 = ViewBindings.findChildViewById(rootView, id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char_3;
      ImageView char3 = ViewBindings.findChildViewById(rootView, id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char_4;
      ImageView char4 = ViewBindings.findChildViewById(rootView, id);
      if (char4 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.incorrect_message;
      TextView incorrectMessage = ViewBindings.findChildViewById(rootView, id);
      if (incorrectMessage == null) {
        break missingId;
      }

      // outerContainer is the root itself, so it gets no lookup and no null check. If the root is
      // not a RelativeLayout, this cast throws ClassCastException before the passcode_container
      // lookup runs.
      RelativeLayout outerContainer = (RelativeLayout) rootView;

      id = R.id.passcode_container;
      LinearLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.passcodeLabel;
      TextView passcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      DelayShowLinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // This is found as a plain View because the child is an included layout with its own binding
      // class, and wrapping it comes next.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This runs only once toolbar_layout is present. An exception thrown by this call propagates
      // directly instead of going through the missing-id message below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast again here as rootView, so rootView and outerContainer are the same
      // RelativeLayout.
      return new LockScreenBinding((RelativeLayout) rootView, backgroundImage, char1, char2, char3,
          char4, editText, incorrectMessage, outerContainer, passcodeContainer, passcodeLabel,
          throbber, binding_toolbarLayout);
    }
    // The message uses the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
