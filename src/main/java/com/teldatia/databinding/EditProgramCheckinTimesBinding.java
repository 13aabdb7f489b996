/*
 * Binds the edit_program_checkin_times layout, whose root is a RelativeLayout, to typed fields for
 * a checkbox container, a scroll view, two buttons and the included throbber and toolbar
 * sub-layouts. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * six ids in a fixed order, wraps the two included views in ThrobberBinding and ToolbarBinding,
 * and builds one instance; if any lookup returns null it stops at that point and throws a
 * NullPointerException naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Instances are immutable and built only by bind, once every required child has been found.
 */
public final class EditProgramCheckinTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ScrollView moduleScrollView;

  /**
   * Nested binding made from the throbber_layout view; toolbarLayout is made the same way from
   * toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameter order follows the lookup order in bind, which places throbberLayout between
   * moduleScrollView and timeButton; the call in bind has to keep the same order when a view is
   * added.
   */
  private EditProgramCheckinTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull Button doneButton,
      @NonNull ScrollView moduleScrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull Button timeButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.doneButton = doneButton;
    this.moduleScrollView = moduleScrollView;
    this.throbberLayout = throbberLayout;
    this.timeButton = timeButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProgramCheckinTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProgramCheckinTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching layout parameters; attaching
    // happens in the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_program_checkin_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProgramCheckinTimesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null; if both doneButton and timeButton are
    // missing, doneButton is the one reported.
    missingId: {
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.moduleScrollView;
      ScrollView moduleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moduleScrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The sub-binding is built as soon as its view is found, before timeButton is checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeButton;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a RelativeLayout root; another root type throws a ClassCastException
      // even when all six children are present.
      return new EditProgramCheckinTimesBinding((RelativeLayout) rootView, checkboxContainer,
          doneButton, moduleScrollView, binding_throbberLayout, timeButton, binding_toolbarLayout);
    }
    // Reached only through a break. For example, a missing doneButton gives "Missing required view
    // with ID: com.teldatia:id/doneButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
