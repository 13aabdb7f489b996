/*
 * Binds the inflated diabetes foot care layout, exposing its action and stop-reminder buttons, its
 * overview text and bindings for the nested throbber and toolbar layouts as final fields. inflate
 * builds the view tree and hands its root to bind, which resolves each child by id and returns a
 * binding only when all five are found.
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

public final class ActivityDiabetesFootCareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView overviewText;

  @NonNull
  public final Button stopReminders;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDiabetesFootCareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull TextView overviewText, @NonNull Button stopReminders,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.overviewText = overviewText;
    this.stopReminders = stopReminders;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root parent-derived layout params, then
    // addView attaches it only on request; attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_diabetes_foot_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the absent view; with
    // several missing, the first in the order action_button, overview_text, stop_reminders,
    // throbber_layout, toolbar_layout is reported.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.overview_text;
      TextView overviewText = ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = R.id.stop_reminders;
      Button stopReminders = ViewBindings.findChildViewById(rootView, id);
      if (stopReminders == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber child is wrapped in its own binding here, so the field holds that binding
      // rather than the raw view, and this happens before toolbar_layout is searched.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityDiabetesFootCareBinding((RelativeLayout) rootView, actionButton,
          overviewText, stopReminders, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the int id into its full package:id/entry name, so a missing overview
    // text yields a message ending in id/overview_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
