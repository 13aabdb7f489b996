/*
 * Binds the views of the activity_medication_reminder layout: two Buttons, a LinearLayout, a
 * TextView, a NavBar, a RecyclerView, and nested bindings for the included throbber and toolbar
 * layouts. inflate loads the layout without attaching and then calls bind, or callers call bind on
 * a root they already hold. bind checks the eight ids in a fixed order, builds the two nested
 * bindings as it reaches them, and constructs the object only when every lookup succeeds;
 * otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMedicationReminderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMedicationButton;

  @NonNull
  public final Button enableRemindersButton;

  @NonNull
  public final LinearLayout enableRemindersContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding object for the included throbber layout rather than a View.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicationReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMedicationButton, @NonNull Button enableRemindersButton,
      @NonNull LinearLayout enableRemindersContainer, @NonNull TextView infoText,
      @NonNull NavBar navBar, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMedicationButton = addMedicationButton;
    this.enableRemindersButton = enableRemindersButton;
    this.enableRemindersContainer = enableRemindersContainer;
    this.infoText = infoText;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; the explicit addView attaches the root, and a
    // null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // The layout id is add_medication_button while the field and constructor parameter are
      // addMedicationButton, so a renamed id must be changed here and in the field together.
      id = R.id.add_medication_button;
      Button addMedicationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMedicationButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersButton;
      Button enableRemindersButton = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersContainer;
      LinearLayout enableRemindersContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersContainer == null) {
        break missingId;
      }

      // This screen's id is info_text, unlike infoText in the invite screen, though both bind to a
      // field named infoText.
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is assigned to the AndroidX RecyclerView, so any other view class under
      // recycler_view throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked only after all six plain views are found, so a missing throbber include is
      // reported only when none of those is absent.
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

      // Reached only when all eight lookups succeed; a root that is not a RelativeLayout then
      // throws ClassCastException at this cast.
      return new ActivityMedicationReminderBinding((RelativeLayout) rootView, addMedicationButton,
          enableRemindersButton, enableRemindersContainer, infoText, navBar, recyclerView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Yields e.g. "com.teldatia:id/enableRemindersButton" for the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
