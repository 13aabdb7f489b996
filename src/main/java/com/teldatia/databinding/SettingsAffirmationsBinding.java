/*
 * Binds the settings_affirmations layout to a FrameLayout root holding three checkboxes, for
 * encouragement, image and text. It also holds an included throbber wrapped as a ThrobberBinding.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves the checkboxes
 * and then the include root, and throws with the first missing ID's resource name. Only when all
 * four are present does it build the binding. The checkboxes and the throbber sit on one root, so
 * callers change them all through this one binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.settings_affirmations that the code reads.
 */
public final class SettingsAffirmationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three CheckBox fields share a type and are told apart only by the IDs used in bind.
   */
  @NonNull
  public final CheckBox encouragementCheck;

  @NonNull
  public final CheckBox imageCheck;

  @NonNull
  public final CheckBox textCheck;

  /**
   * Nested binding for the throbber include, created from the include's root view in bind.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private SettingsAffirmationsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox encouragementCheck, @NonNull CheckBox imageCheck,
      @NonNull CheckBox textCheck, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.encouragementCheck = encouragementCheck;
    this.imageCheck = imageCheck;
    this.textCheck = textCheck;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAffirmationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAffirmationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.settings_affirmations, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAffirmationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The three checkboxes are looked up first, so a missing checkbox is reported before any
      // problem with the include.
      id = R.id.encouragementCheck;
      CheckBox encouragementCheck = ViewBindings.findChildViewById(rootView, id);
      if (encouragementCheck == null) {
        break missingId;
      }

      id = R.id.imageCheck;
      CheckBox imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.textCheck;
      CheckBox textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because it is the include's root, which ThrobberBinding wraps on
      // the next line.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Only the include root's presence is checked here; the inner views are left to
      // ThrobberBinding.bind.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Requires the root to be a FrameLayout, or the cast throws a ClassCastException.
      return new SettingsAffirmationsBinding((FrameLayout) rootView, encouragementCheck, imageCheck,
          textCheck, binding_throbberLayout);
    }
    // Reached only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
