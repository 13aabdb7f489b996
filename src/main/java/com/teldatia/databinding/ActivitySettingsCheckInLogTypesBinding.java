/*
 * Holds typed, non-null references to the views of the check-in log types settings layout, so
 * callers use fields instead of repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_settings_check_in_log_types and hands its root to bind. bind looks up each
 * required child by id, wraps the two included layouts in their own binding types, and only then
 * calls the private constructor. Because bind is the only path to an instance, a returned binding
 * has every field set. A layout missing any listed id, or whose root is not a RelativeLayout,
 * fails inside bind rather than later at a field access.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsCheckInLogTypesBinding implements ViewBinding {
  /**
   * The inflated layout root handed to bind; getRoot returns it, and its RelativeLayout type
   * matches the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox backLogCheckBox;

  @NonNull
  public final CheckBox behaviorsCheckBox;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CheckBox feelingsCheckBox;

  @NonNull
  public final CheckBox goalsCheckBox;

  @NonNull
  public final Button goalsConfigureButton;

  @NonNull
  public final CheckBox sleepTrackingCheckBox;

  @NonNull
  public final CheckBox stoolTrackingCheckBox;

  @NonNull
  public final Button stoolTrackingConfigureButton;

  @NonNull
  public final CheckBox thoughtsCheckBox;

  /**
   * Nested binding over the included throbber layout, created in bind from the view found at
   * R.id.throbber_layout rather than stored as a raw view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding over the included toolbar layout, created in bind from the view found at
   * R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CheckBox triggeredCheckBox;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor itself checks nothing and just stores the references.
   */
  private ActivitySettingsCheckInLogTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox backLogCheckBox, @NonNull CheckBox behaviorsCheckBox,
      @NonNull Button doneButton, @NonNull CheckBox feelingsCheckBox,
      @NonNull CheckBox goalsCheckBox, @NonNull Button goalsConfigureButton,
      @NonNull CheckBox sleepTrackingCheckBox, @NonNull CheckBox stoolTrackingCheckBox,
      @NonNull Button stoolTrackingConfigureButton, @NonNull CheckBox thoughtsCheckBox,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull CheckBox triggeredCheckBox) {
    this.rootView = rootView;
    this.backLogCheckBox = backLogCheckBox;
    this.behaviorsCheckBox = behaviorsCheckBox;
    this.doneButton = doneButton;
    this.feelingsCheckBox = feelingsCheckBox;
    this.goalsCheckBox = goalsCheckBox;
    this.goalsConfigureButton = goalsConfigureButton;
    this.sleepTrackingCheckBox = sleepTrackingCheckBox;
    this.stoolTrackingCheckBox = stoolTrackingCheckBox;
    this.stoolTrackingConfigureButton = stoolTrackingConfigureButton;
    this.thoughtsCheckBox = thoughtsCheckBox;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggeredCheckBox = triggeredCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsCheckInLogTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsCheckInLogTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the parent still supplies
    // layout params while LayoutInflater returns the layout's own root instead of the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_settings_check_in_log_types, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after inflation and any attach have already
    // happened.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsCheckInLogTypesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, so the
    // code after the block knows which view to name; a full pass returns from inside and never
    // reaches that code.
    missingId: {
      // Lookups run in this fixed order, so if both goalsCheckBox and triggeredCheckBox were
      // absent, the exception names the goalsCheckBox id because it is checked first.
      id = R.id.backLogCheckBox;
      CheckBox backLogCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (backLogCheckBox == null) {
        break missingId;
      }

      id = R.id.behaviorsCheckBox;
      CheckBox behaviorsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (behaviorsCheckBox == null) {
        break missingId;
      }

      // The field doneButton is read from the id done_button, so the field name and id name
      // differ.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.feelingsCheckBox;
      CheckBox feelingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (feelingsCheckBox == null) {
        break missingId;
      }

      id = R.id.goalsCheckBox;
      CheckBox goalsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (goalsCheckBox == null) {
        break missingId;
      }

      id = R.id.goalsConfigureButton;
      Button goalsConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (goalsConfigureButton == null) {
        break missingId;
      }

      id = R.id.sleepTrackingCheckBox;
      CheckBox sleepTrackingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sleepTrackingCheckBox == null) {
        break missingId;
      }

      id = R.id.stoolTrackingCheckBox;
      CheckBox stoolTrackingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stoolTrackingCheckBox == null) {
        break missingId;
      }

      id = R.id.stoolTrackingConfigureButton;
      Button stoolTrackingConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (stoolTrackingConfigureButton == null) {
        break missingId;
      }

      id = R.id.thoughtsCheckBox;
      CheckBox thoughtsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsCheckBox == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Reached only when the include's root was found, so ThrobberBinding.bind is never given
      // null.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggeredCheckBox;
      CheckBox triggeredCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (triggeredCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, even though every lookup passed.
      return new ActivitySettingsCheckInLogTypesBinding((RelativeLayout) rootView, backLogCheckBox,
          behaviorsCheckBox, doneButton, feelingsCheckBox, goalsCheckBox, goalsConfigureButton,
          sleepTrackingCheckBox, stoolTrackingCheckBox, stoolTrackingConfigureButton,
          thoughtsCheckBox, binding_throbberLayout, binding_toolbarLayout, triggeredCheckBox);
    }
    // Reached only through break; getResourceName turns the int id into a readable name of the
    // form package:id/entry, for example one ending in id/done_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resolved name instead of returning a binding with a null field, which keeps
    // the @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
