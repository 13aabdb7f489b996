/*
 * Binds the program_tune_module layout to a LinearLayout root holding a done button, two ListViews
 * (goals and skills) and a SegmentedGroup named selector. Either inflate overload inflates the
 * layout and hands the root to bind. bind resolves the four IDs in that order. It throws on the
 * first that is missing, naming it by resource name. Otherwise the constructor stores all four in
 * public final fields, and getRoot returns the root. The two lists are separate fields, so callers
 * can address both lists and the selector through one binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handles to the views of R.layout.program_tune_module that the code reads.
 */
public final class ProgramTuneModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * The two ListViews share a type and differ only by ID, so mixing up R.id.listViewGoals and
   * R.id.listViewSkills would swap the fields without any error.
   */
  @NonNull
  public final ListView listViewGoals;

  @NonNull
  public final ListView listViewSkills;

  /**
   * A SegmentedGroup, so its chosen segment is read through this handle.
   */
  @NonNull
  public final SegmentedGroup selector;

  private ProgramTuneModuleBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull ListView listViewGoals, @NonNull ListView listViewSkills,
      @NonNull SegmentedGroup selector) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listViewGoals = listViewGoals;
    this.listViewSkills = listViewSkills;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTuneModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramTuneModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the attach, if requested, follows in the
    // next step.
    View root = inflater.inflate(R.layout.program_tune_module, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTuneModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the block report the exact missing
      // view.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listViewGoals;
      ListView listViewGoals = ViewBindings.findChildViewById(rootView, id);
      if (listViewGoals == null) {
        break missingId;
      }

      id = R.id.listViewSkills;
      ListView listViewSkills = ViewBindings.findChildViewById(rootView, id);
      if (listViewSkills == null) {
        break missingId;
      }

      id = R.id.selector;
      // The selector is checked last; if it is absent, the three views already found are
      // discarded.
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ProgramTuneModuleBinding((LinearLayout) rootView, doneButton, listViewGoals,
          listViewSkills, selector);
    }
    // Runs only after a break; getResourceName turns the integer ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
