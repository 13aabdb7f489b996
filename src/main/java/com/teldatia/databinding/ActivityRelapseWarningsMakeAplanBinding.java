/*
 * Binds the activity_relapse_warnings_make_aplan layout, rooted in a RelativeLayout, to typed
 * fields for a MaterialEditText, two buttons, a label and the throbber and toolbar includes. Both
 * inflate overloads end in bind, which checks six ids in order, stops at the first missing one and
 * reports it by resource name. Each include is wrapped in its own binding as bind reaches it. The
 * returned object exposes fixed references and keeps no other state.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityRelapseWarningsMakeAplanBinding implements ViewBinding {
  /**
   * Typed RelativeLayout; bind casts the passed view to it, so a root of another type throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText editText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView warningSignLabel;

  /**
   * Private; bind is the only caller and supplies arguments already checked for null.
   */
  private ActivityRelapseWarningsMakeAplanBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText editText, @NonNull Button nextButton, @NonNull Button skipButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView warningSignLabel) {
    this.rootView = rootView;
    this.editText = editText;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.warningSignLabel = warningSignLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelapseWarningsMakeAplanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelapseWarningsMakeAplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot stays false so the inflated root, not
    // parent, is returned and then attached by hand if asked.
    View root = inflater.inflate(R.layout.activity_relapse_warnings_make_aplan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelapseWarningsMakeAplanBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    // warningSignLabel is checked last, after both includes have been bound, so a layout missing
    // only that label still runs ThrobberBinding.bind and ToolbarBinding.bind before the exception
    // is thrown.
    missingId: {
      id = R.id.editText;
      MaterialEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.warningSignLabel;
      TextView warningSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningSignLabel == null) {
        break missingId;
      }

      return new ActivityRelapseWarningsMakeAplanBinding((RelativeLayout) rootView, editText,
          nextButton, skipButton, throbberLayout, toolbarLayout, warningSignLabel);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
