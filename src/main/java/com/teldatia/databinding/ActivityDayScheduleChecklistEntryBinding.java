/*
 * Exposes the day schedule checklist entry layout's edit-schedule button, info text, list view,
 * screen selector with its container, and nested throbber binding under a FrameLayout root.
 * inflate creates the tree and hands it to bind, which can also be used on an existing tree. bind
 * looks up the six children in declaration order and throws NullPointerException naming the first
 * one absent, so no field of a returned instance is null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handles to the views of R.layout.activity_day_schedule_checklist_entry that the code reads.
 */
public final class ActivityDayScheduleChecklistEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editScheduleButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  /**
   * Typed as SegmentedGroup. The generic lookup result is assigned to that type without a prior
   * check, so a view of another class with this ID fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private; only bind calls it, after all six lookups succeed.
   */
  private ActivityDayScheduleChecklistEntryBinding(@NonNull FrameLayout rootView,
      @NonNull Button editScheduleButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull SegmentedGroup screenSelector, @NonNull LinearLayout screenSelectorContainer,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.editScheduleButton = editScheduleButton;
    this.infoText = infoText;
    this.listView = listView;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_day_schedule_checklist_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, with the first four views present and screenSelectorContainer absent, id is
    // R.id.screenSelectorContainer at the break and the throbber lookup never runs.
    missingId: {
      id = R.id.editScheduleButton;
      Button editScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.screenSelector;
      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, id);
      if (screenSelector == null) {
        break missingId;
      }

      id = R.id.screenSelectorContainer;
      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSelectorContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include is wrapped by ThrobberBinding.bind before the instance is built.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityDayScheduleChecklistEntryBinding((FrameLayout) rootView,
          editScheduleButton, infoText, listView, screenSelector, screenSelectorContainer,
          binding_throbberLayout);
    }
    // Only reached through a break; getResourceName turns the stored ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
