/*
 * Exposes the forgot-password layout's done button, two answer fields, their labels and the nested
 * throbber binding as non-null fields. Both inflate overloads end in bind, which can also wrap a
 * view tree the caller already holds. bind looks up each child in declaration order and throws at
 * the first one absent rather than returning a partial object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_account_forgot_password that the code reads.
 */
public final class ActivityAccountForgotPasswordBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout whose root is another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText question1Answer;

  @NonNull
  public final TextView question1Label;

  @NonNull
  public final MaterialEditText question2Answer;

  @NonNull
  public final TextView question2Label;

  /**
   * Built by ThrobberBinding.bind from the child with ID throbber_layout, not stored as a plain
   * view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityAccountForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText question1Answer,
      @NonNull TextView question1Label, @NonNull MaterialEditText question2Answer,
      @NonNull TextView question2Label, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.question1Answer = question1Answer;
    this.question1Label = question1Label;
    this.question2Answer = question2Answer;
    this.question2Label = question2Label;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it; adding happens below.
    // With attachToParent true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the failing view. For example, if
    // doneButton and question1Answer are found but question1Label is not, the message reports
    // question1Label.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.question1Answer;
      MaterialEditText question1Answer = ViewBindings.findChildViewById(rootView, id);
      if (question1Answer == null) {
        break missingId;
      }

      id = R.id.question1Label;
      TextView question1Label = ViewBindings.findChildViewById(rootView, id);
      if (question1Label == null) {
        break missingId;
      }

      id = R.id.question2Answer;
      MaterialEditText question2Answer = ViewBindings.findChildViewById(rootView, id);
      if (question2Answer == null) {
        break missingId;
      }

      id = R.id.question2Label;
      TextView question2Label = ViewBindings.findChildViewById(rootView, id);
      if (question2Label == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityAccountForgotPasswordBinding((FrameLayout) rootView, doneButton,
          question1Answer, question1Label, question2Answer, question2Label, binding_throbberLayout);
    }
    // Turns the numeric ID into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
