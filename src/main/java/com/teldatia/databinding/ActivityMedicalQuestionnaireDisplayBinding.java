/*
 * Binds the views of the activity_medical_questionnaire_display layout: an AutoCompleteTextView, a
 * close Button, a details TextView, a SoftKeyboardHandledLinearLayout, and nested bindings for the
 * included throbber and toolbar layouts. Callers use inflate, which loads the layout and calls
 * bind, or call bind on an existing root. bind checks each id in order, wraps the two included
 * layouts in their own bindings, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

public final class ActivityMedicalQuestionnaireDisplayBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, the class bind casts the root to before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView detailsText;

  /**
   * Declared as the project's own layout class, so the view under mainView in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicalQuestionnaireDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button closeButton,
      @NonNull TextView detailsText, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.closeButton = closeButton;
    this.detailsText = detailsText;
    this.mainView = mainView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets bind run on the root before it joins the parent; with
    // attachToParent true and parent null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_medical_questionnaire_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // The result is assigned to SoftKeyboardHandledLinearLayout, so a plain LinearLayout under
      // this id throws ClassCastException here instead of the missing-view exception.
      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding before the toolbar lookup, so that lookup runs
      // only once this call returns.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The FrameLayout cast comes last, so a root of another class fails only after all six
      // lookups succeed.
      return new ActivityMedicalQuestionnaireDisplayBinding((FrameLayout) rootView, autotext,
          closeButton, detailsText, mainView, binding_throbberLayout, binding_toolbarLayout);
    }
    // Resolves the id left by the break to a name like "com.teldatia:id/closeButton" for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
