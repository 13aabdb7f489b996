/*
 * Binds the activity_take_medical_questionnaire layout: inflate produces the view tree, bind looks
 * up nine views in a fixed order and keeps them in final fields, and getRoot returns the top
 * FrameLayout. Seven fields are plain widgets or layouts, one of them the custom
 * SoftKeyboardHandledLinearLayout, while the throbber and toolbar includes are wrapped by their
 * own binding classes. Lookups stop at the first absent ID, so a layout missing several views
 * reports only the earliest in lookup order. The constructor is private, so a caller holding an
 * instance can rely on every field being non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

public final class ActivityTakeMedicalQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Button infoDoneButton;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout surveyContainer;

  /**
   * Holds ThrobberBinding.bind applied to the view found under R.id.throbber_layout, not that view
   * itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameter order must match the single call in bind; fields are assigned once and never change.
   */
  private ActivityTakeMedicalQuestionnaireBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout infoContainer,
      @NonNull Button infoDoneButton, @NonNull TextView infoTextView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout surveyContainer, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.infoContainer = infoContainer;
    this.infoDoneButton = infoDoneButton;
    this.infoTextView = infoTextView;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.surveyContainer = surveyContainer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps bind working on the layout's own root. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_take_medical_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both autotext and infoTextView are missing,
      // only autotext appears in the exception.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoDoneButton;
      Button infoDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (infoDoneButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.mainView;
      // findChildViewById returns a generic type, so a view of another class under R.id.mainView
      // fails with ClassCastException on this assignment rather than a null check.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The layout ID is recycler_view while the field is recyclerView, so searching the layout
      // for the field name will not find it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.surveyContainer;
      LinearLayout surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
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

      // Requires the layout root to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new ActivityTakeMedicalQuestionnaireBinding((FrameLayout) rootView, autotext,
          infoContainer, infoDoneButton, infoTextView, mainView, recyclerView, surveyContainer,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id is the constant last assigned before the break. getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
