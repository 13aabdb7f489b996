/*
 * Binds the activity_hygiene_checklist layout to typed fields for a checkbox container, two
 * buttons, a divider view, an info text, a NavBar, a SegmentedGroup with two radio buttons, and
 * the throbber and toolbar includes. The inflate overloads create the view tree and delegate to
 * bind, which resolves twelve ids in order and fails on the first one not found. Unlike the
 * sibling bindings, the throbber include here is wrapped in ThrobberLowerBinding rather than
 * ThrobberBinding. Callers use the public final fields directly and getRoot to obtain the
 * RelativeLayout to show.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityHygieneChecklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button configureButton;

  @NonNull
  public final View hairline1;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final RadioButton selectorDailySchedule;

  @NonNull
  public final RadioButton selectorHygieneChecklist;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Takes every child already resolved; nothing here checks for null, because bind only calls this
   * after each lookup succeeded.
   */
  private ActivityHygieneChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull Button configureButton,
      @NonNull View hairline1, @NonNull TextView infoText, @NonNull NavBar navBar,
      @NonNull Button saveButton, @NonNull SegmentedGroup screenSelector,
      @NonNull LinearLayout screenSelectorContainer, @NonNull RadioButton selectorDailySchedule,
      @NonNull RadioButton selectorHygieneChecklist, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.configureButton = configureButton;
    this.hairline1 = hairline1;
    this.infoText = infoText;
    this.navBar = navBar;
    this.saveButton = saveButton;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selectorDailySchedule = selectorDailySchedule;
    this.selectorHygieneChecklist = selectorHygieneChecklist;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHygieneChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHygieneChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; attachment happens only through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hygiene_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHygieneChecklistBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order, starting with checkboxContainer; each assignment to id
      // comes before its lookup so that a failure leaves the right id behind.
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.configureButton;
      Button configureButton = ViewBindings.findChildViewById(rootView, id);
      if (configureButton == null) {
        break missingId;
      }

      id = R.id.hairline1;
      // hairline1 is bound as a plain View, so no widget type is required for it.
      View hairline1 = ViewBindings.findChildViewById(rootView, id);
      if (hairline1 == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The lookup is generic, so the view found under R.id.navBar is assigned as a NavBar without
      // an explicit cast here.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.screenSelector;
      // The SegmentedGroup and each of its two radio buttons are looked up separately, so the
      // buttons can be used without going through the group.
      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, id);
      if (screenSelector == null) {
        break missingId;
      }

      id = R.id.screenSelectorContainer;
      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSelectorContainer == null) {
        break missingId;
      }

      // The ids selector_daily_schedule and selector_hygiene_checklist use underscores, while the
      // matching fields are selectorDailySchedule and selectorHygieneChecklist.
      id = R.id.selector_daily_schedule;
      RadioButton selectorDailySchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectorDailySchedule == null) {
        break missingId;
      }

      id = R.id.selector_hygiene_checklist;
      RadioButton selectorHygieneChecklist = ViewBindings.findChildViewById(rootView, id);
      if (selectorHygieneChecklist == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This layout's throbber include is bound with ThrobberLowerBinding, so code that expects a
      // ThrobberBinding field will not compile against this class.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a RelativeLayout root; any other root throws ClassCastException after
      // all twelve lookups have passed.
      return new ActivityHygieneChecklistBinding((RelativeLayout) rootView, checkboxContainer,
          configureButton, hairline1, infoText, navBar, saveButton, screenSelector,
          screenSelectorContainer, selectorDailySchedule, selectorHygieneChecklist,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: with navBar missing, the lookups for checkboxContainer through infoText succeed, id
    // holds R.id.navBar, and the exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
