/*
 * Binds the activity_trigger_history layout, rooted in a FrameLayout, to eight typed fields. These
 * are a done button, a list, a SegmentedGroup with two radio selectors, a text label and the
 * throbber and toolbar includes wrapped in their own bindings. inflate builds the tree unattached
 * and passes it to bind. bind looks each view up in a fixed order and stops at the first absent ID
 * with a NullPointerException naming it. A returned instance therefore always has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityTriggerHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  /**
   * Found from the root like every other view, independent of the two RadioButton fields below.
   */
  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final TextView selectAllThatApply;

  /**
   * These two selectors are bound as separate fields; bind does not check that they are children
   * of segmented.
   */
  @NonNull
  public final RadioButton selectorMyTriggers;

  @NonNull
  public final RadioButton selectorTriggerLogHistory;

  /**
   * A ThrobberBinding wrapping the included view, matching the other FrameLayout screens rather
   * than the ThrobberLowerBinding used by the trends screen.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; only bind constructs instances, and only after all eight lookups have succeeded.
   */
  private ActivityTriggerHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull Button doneButton, @NonNull ListView listView, @NonNull SegmentedGroup segmented,
      @NonNull TextView selectAllThatApply, @NonNull RadioButton selectorMyTriggers,
      @NonNull RadioButton selectorTriggerLogHistory, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listView = listView;
    this.segmented = segmented;
    this.selectAllThatApply = selectAllThatApply;
    this.selectorMyTriggers = selectorMyTriggers;
    this.selectorTriggerLogHistory = selectorTriggerLogHistory;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; add getRoot() to a container or set it as content afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root bind receives is the layout's own top view;
    // attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trigger_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The first lookup: a missing doneButton is reported even if later views are also missing.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.selectAllThatApply;
      TextView selectAllThatApply = ViewBindings.findChildViewById(rootView, id);
      if (selectAllThatApply == null) {
        break missingId;
      }

      id = R.id.selectorMyTriggers;
      RadioButton selectorMyTriggers = ViewBindings.findChildViewById(rootView, id);
      if (selectorMyTriggers == null) {
        break missingId;
      }

      id = R.id.selectorTriggerLogHistory;
      RadioButton selectorTriggerLogHistory = ViewBindings.findChildViewById(rootView, id);
      if (selectorTriggerLogHistory == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so a missing toolbar still fails after
      // ThrobberBinding.bind has been called.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a FrameLayout root; another root type throws ClassCastException here.
      return new ActivityTriggerHistoryBinding((FrameLayout) rootView, doneButton, listView,
          segmented, selectAllThatApply, selectorMyTriggers, selectorTriggerLogHistory,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id holds the constant assigned just before the failing break. With selectorMyTriggers
    // absent, for example, the message names that entry in package:id/selectorMyTriggers form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
