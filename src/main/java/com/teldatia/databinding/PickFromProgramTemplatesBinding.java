/*
 * Binds the program-template picker, which has a done button, a scroll view, a radio group, and
 * included throbber and toolbar layouts. inflate builds the layout and delegates to bind. bind
 * looks up the five children in order and turns the two included roots into a ThrobberBinding and
 * a ToolbarBinding. If any child is absent, bind throws a NullPointerException whose message
 * carries that child's resource name instead of returning a partial holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PickFromProgramTemplatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ScrollView moduleScrollView;

  /**
   * Only the group itself is bound, and no field here refers to any radio button inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PickFromProgramTemplatesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ScrollView moduleScrollView,
      @NonNull RadioGroup radioGroup, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.moduleScrollView = moduleScrollView;
    this.radioGroup = radioGroup;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickFromProgramTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickFromProgramTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the view is added at
    // most once, by the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.pick_from_program_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickFromProgramTemplatesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are absent. With both radioGroup and
    // toolbar_layout missing, the break happens at radioGroup and only radioGroup is named.
    missingId: {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // Reached only when all five lookups succeed. The root is cast to RelativeLayout to match
      // getRoot.
      return new PickFromProgramTemplatesBinding((RelativeLayout) rootView, doneButton,
          moduleScrollView, radioGroup, binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
