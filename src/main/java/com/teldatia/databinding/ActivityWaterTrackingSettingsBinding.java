/*
 * Binds the done button, goal value field and unit selector of activity_water_tracking_settings,
 * whose root is a LinearLayout. inflate produces the view tree and optionally attaches it, then
 * bind looks up each child by ID in declaration order. bind builds the immutable holder only once
 * all three are found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handles to the views of R.layout.activity_water_tracking_settings that the code reads.
 */
public final class ActivityWaterTrackingSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Holds the EditText widget only; reading or checking the entered goal is left to callers.
   */
  @NonNull
  public final EditText goalValue;

  /**
   * A SegmentedGroup from the info.hoang8f segmented library, matched by ID. The layout must
   * declare that class under this ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup unitSelector;

  private ActivityWaterTrackingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull EditText goalValue,
      @NonNull SegmentedGroup unitSelector) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.goalValue = goalValue;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterTrackingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterTrackingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_water_tracking_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterTrackingSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.goalValue;
      EditText goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      // Checked last, so its name appears in the error only when the done button and goal field
      // were both found.
      id = R.id.unitSelector;
      SegmentedGroup unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      return new ActivityWaterTrackingSettingsBinding((LinearLayout) rootView, doneButton,
          goalValue, unitSelector);
    }
    // getResources comes from the root view's context, so the name is resolved against the
    // resources the root was created with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
