/*
 * Gives typed access to the seven required views of the settings_development layout, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree with the platform inflater
 * and hand it to bind. bind looks each view up by ID in a fixed order and either returns a binding
 * holding them all or throws on the first one that is absent. The private constructor sets each
 * field once, so a binding's views never change after bind returns. Callers attach getRoot to the
 * screen and reach the buttons and radio groups through the public fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.settings_development that the code reads.
 */
public final class SettingsDevelopmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there; a layout with another root type makes
   * that cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAllRPCheckinsButton;

  @NonNull
  public final Button deleteLatestRPCheckinButton;

  @NonNull
  public final Button forceCrashButton;

  @NonNull
  public final RadioGroup serverGroup;

  @NonNull
  public final Button timeShiftRPCheckins24Button;

  @NonNull
  public final Button timeShiftRPCheckins6Button;

  @NonNull
  public final RadioGroup visiblyShowNonProdYesNo;

  private SettingsDevelopmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAllRPCheckinsButton, @NonNull Button deleteLatestRPCheckinButton,
      @NonNull Button forceCrashButton, @NonNull RadioGroup serverGroup,
      @NonNull Button timeShiftRPCheckins24Button, @NonNull Button timeShiftRPCheckins6Button,
      @NonNull RadioGroup visiblyShowNonProdYesNo) {
    this.rootView = rootView;
    this.deleteAllRPCheckinsButton = deleteAllRPCheckinsButton;
    this.deleteLatestRPCheckinButton = deleteLatestRPCheckinButton;
    this.forceCrashButton = forceCrashButton;
    this.serverGroup = serverGroup;
    this.timeShiftRPCheckins24Button = timeShiftRPCheckins24Button;
    this.timeShiftRPCheckins6Button = timeShiftRPCheckins6Button;
    this.visiblyShowNonProdYesNo = visiblyShowNonProdYesNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // so a caller adding this view elsewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout's own root
    // rather than the parent, which is what bind needs. The parent is still passed so the root's
    // layout params are generated for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings_development, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDevelopmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the view
    // that was not found. For example, a layout lacking forceCrashButton exits after the third
    // lookup with id = R.id.forceCrashButton.
    missingId: {
      id = R.id.deleteAllRPCheckinsButton;
      Button deleteAllRPCheckinsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllRPCheckinsButton == null) {
        break missingId;
      }

      id = R.id.deleteLatestRPCheckinButton;
      Button deleteLatestRPCheckinButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLatestRPCheckinButton == null) {
        break missingId;
      }

      id = R.id.forceCrashButton;
      Button forceCrashButton = ViewBindings.findChildViewById(rootView, id);
      if (forceCrashButton == null) {
        break missingId;
      }

      id = R.id.serverGroup;
      RadioGroup serverGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverGroup == null) {
        break missingId;
      }

      id = R.id.timeShiftRPCheckins24Button;
      Button timeShiftRPCheckins24Button = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftRPCheckins24Button == null) {
        break missingId;
      }

      id = R.id.timeShiftRPCheckins6Button;
      Button timeShiftRPCheckins6Button = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftRPCheckins6Button == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo;
      RadioGroup visiblyShowNonProdYesNo = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNo == null) {
        break missingId;
      }

      return new SettingsDevelopmentBinding((LinearLayout) rootView, deleteAllRPCheckinsButton,
          deleteLatestRPCheckinButton, forceCrashButton, serverGroup, timeShiftRPCheckins24Button,
          timeShiftRPCheckins6Button, visiblyShowNonProdYesNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
