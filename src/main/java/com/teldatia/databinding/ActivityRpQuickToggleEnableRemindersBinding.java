/*
 * Binds the activity_rp_quick_toggle_enable_reminders layout, giving typed access to a done
 * button, a modify-times button, morning and evening wrapper layouts with their time and AM/PM
 * texts, and an included toolbar. bind looks up each of the nine ids in a fixed order under the
 * root and stops at the first missing one, throwing with that id's resource name. The toolbar is
 * the one view not stored directly: its found view is handed to ToolbarBinding.bind, and the field
 * keeps that nested binding. Instances come only from bind, so every field is set once.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityRpQuickToggleEnableRemindersBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout by bind. getRoot returns it with that narrower type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout eveningCbWrapper;

  @NonNull
  public final TextView eveningCheckinTimeAMPMTextView;

  @NonNull
  public final TextView eveningCheckinTimeTextView;

  @NonNull
  public final Button modifyTimesButton;

  @NonNull
  public final LinearLayout morningCbWrapper;

  @NonNull
  public final TextView morningCheckinTimeAMPMTextView;

  @NonNull
  public final TextView morningCheckinTimeTextView;

  /**
   * A nested binding built from the toolbar_layout view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityRpQuickToggleEnableRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull LinearLayout eveningCbWrapper,
      @NonNull TextView eveningCheckinTimeAMPMTextView,
      @NonNull TextView eveningCheckinTimeTextView, @NonNull Button modifyTimesButton,
      @NonNull LinearLayout morningCbWrapper, @NonNull TextView morningCheckinTimeAMPMTextView,
      @NonNull TextView morningCheckinTimeTextView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.eveningCbWrapper = eveningCbWrapper;
    this.eveningCheckinTimeAMPMTextView = eveningCheckinTimeAMPMTextView;
    this.eveningCheckinTimeTextView = eveningCheckinTimeTextView;
    this.modifyTimesButton = modifyTimesButton;
    this.morningCbWrapper = morningCbWrapper;
    this.morningCheckinTimeAMPMTextView = morningCheckinTimeAMPMTextView;
    this.morningCheckinTimeTextView = morningCheckinTimeTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpQuickToggleEnableRemindersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpQuickToggleEnableRemindersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflater never attaches the tree,
    // so root is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_rp_quick_toggle_enable_reminders, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpQuickToggleEnableRemindersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The nine lookups run in declaration order. If both wrappers were missing, only
    // evening_cb_wrapper would be reported, because it is checked first.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.evening_cb_wrapper;
      LinearLayout eveningCbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (eveningCbWrapper == null) {
        break missingId;
      }

      id = R.id.eveningCheckinTimeAMPMTextView;
      TextView eveningCheckinTimeAMPMTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckinTimeAMPMTextView == null) {
        break missingId;
      }

      id = R.id.eveningCheckinTimeTextView;
      TextView eveningCheckinTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckinTimeTextView == null) {
        break missingId;
      }

      id = R.id.modifyTimesButton;
      Button modifyTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimesButton == null) {
        break missingId;
      }

      id = R.id.morning_cb_wrapper;
      LinearLayout morningCbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (morningCbWrapper == null) {
        break missingId;
      }

      id = R.id.morningCheckinTimeAMPMTextView;
      TextView morningCheckinTimeAMPMTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningCheckinTimeAMPMTextView == null) {
        break missingId;
      }

      id = R.id.morningCheckinTimeTextView;
      TextView morningCheckinTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningCheckinTimeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because its typed form is the nested ToolbarBinding built just
      // below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityRpQuickToggleEnableRemindersBinding((LinearLayout) rootView, doneButton,
          eveningCbWrapper, eveningCheckinTimeAMPMTextView, eveningCheckinTimeTextView,
          modifyTimesButton, morningCbWrapper, morningCheckinTimeAMPMTextView,
          morningCheckinTimeTextView, binding_toolbarLayout);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
