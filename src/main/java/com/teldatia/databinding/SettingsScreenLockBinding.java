/*
 * Holds typed references to the views of the settings_screen_lock layout: a RelativeLayout root, a
 * SegmentedGroup with two RadioButtons, two MaterialEditText fields, a save button and an included
 * toolbar. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks up each child by id and only then calls the private constructor, so a
 * returned instance has every public field set. If any view is missing, bind throws instead of
 * returning a partly filled binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsScreenLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout onOffSection;

  @NonNull
  public final SegmentedGroup onOffSwitch;

  @NonNull
  public final RadioButton onOffSwitchOff;

  @NonNull
  public final RadioButton onOffSwitchOn;

  @NonNull
  public final MaterialEditText passcodeEdit;

  @NonNull
  public final LinearLayout passcodeSection;

  @NonNull
  public final MaterialEditText repeatEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsScreenLockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout onOffSection, @NonNull SegmentedGroup onOffSwitch,
      @NonNull RadioButton onOffSwitchOff, @NonNull RadioButton onOffSwitchOn,
      @NonNull MaterialEditText passcodeEdit, @NonNull LinearLayout passcodeSection,
      @NonNull MaterialEditText repeatEdit, @NonNull Button saveButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.onOffSection = onOffSection;
    this.onOffSwitch = onOffSwitch;
    this.onOffSwitchOff = onOffSwitchOff;
    this.onOffSwitchOn = onOffSwitchOn;
    this.passcodeEdit = passcodeEdit;
    this.passcodeSection = passcodeSection;
    this.repeatEdit = repeatEdit;
    this.saveButton = saveButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the addView below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.settings_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenLockBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup sets id and then breaks out of this labelled block on null. Lookups run in the
    // order written, so if both passcodeEdit and saveButton are missing, the error names
    // passcodeEdit. findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.onOffSection;
      LinearLayout onOffSection = ViewBindings.findChildViewById(rootView, id);
      if (onOffSection == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      SegmentedGroup onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.onOffSwitch_Off;
      RadioButton onOffSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchOff == null) {
        break missingId;
      }

      id = R.id.onOffSwitch_On;
      RadioButton onOffSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchOn == null) {
        break missingId;
      }

      id = R.id.passcodeEdit;
      MaterialEditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      id = R.id.passcodeSection;
      LinearLayout passcodeSection = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSection == null) {
        break missingId;
      }

      id = R.id.repeatEdit;
      MaterialEditText repeatEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeatEdit == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's view is wrapped in its own binding only after its null check passes.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new SettingsScreenLockBinding((RelativeLayout) rootView, onOffSection, onOffSwitch,
          onOffSwitchOff, onOffSwitchOn, passcodeEdit, passcodeSection, repeatEdit, saveButton,
          binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
