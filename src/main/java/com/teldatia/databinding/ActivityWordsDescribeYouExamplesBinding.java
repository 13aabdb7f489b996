/*
 * Binds activity_words_describe_you_examples, a FrameLayout root holding a done button, an example
 * edit field and label, a radio group, a SoftKeyboardHandledLinearLayout and a throbber include.
 * Creation runs through inflate, which inflates and optionally attaches, then bind, which resolves
 * six IDs in a fixed order and stops at the first missing one. The throbber include gets its own
 * ThrobberBinding, built last, after the five direct children are all found. The result holds view
 * references only and has no other state.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

/**
 * Typed handles to the views of R.layout.activity_words_describe_you_examples that the code reads.
 */
public final class ActivityWordsDescribeYouExamplesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText exampleEdit;

  @NonNull
  public final TextView exampleLabel;

  /**
   * Typed as SoftKeyboardHandledLinearLayout, so the layout must use that class under
   * R.id.mainView; any other view type fails the cast in bind.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Its views live in the nested binding; only the include root's ID is checked in this class.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityWordsDescribeYouExamplesBinding(@NonNull FrameLayout rootView,
      @NonNull Button doneButton, @NonNull EditText exampleEdit, @NonNull TextView exampleLabel,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull RadioGroup radioGroup,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.exampleEdit = exampleEdit;
    this.exampleLabel = exampleLabel;
    this.mainView = mainView;
    this.radioGroup = radioGroup;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned root equal to the layout root,
    // which bind needs for its FrameLayout cast.
    View root = inflater.inflate(R.layout.activity_words_describe_you_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.exampleEdit;
      EditText exampleEdit = ViewBindings.findChildViewById(rootView, id);
      if (exampleEdit == null) {
        break missingId;
      }

      id = R.id.exampleLabel;
      TextView exampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exampleLabel == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The include is found as a plain View, then ThrobberBinding.bind checks its contents. A
      // failure there throws from that call rather than from this method's error path.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityWordsDescribeYouExamplesBinding((FrameLayout) rootView, doneButton,
          exampleEdit, exampleLabel, mainView, radioGroup, binding_throbberLayout);
    }
    // id names the first lookup that returned null. For example, a missing radioGroup is reported
    // only if the four views looked up before it were all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
