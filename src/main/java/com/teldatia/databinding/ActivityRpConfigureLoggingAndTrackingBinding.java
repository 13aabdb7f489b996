/*
 * Exposes the activity_rp_configure_logging_and_tracking screen's check boxes, its feelings
 * configure button, and its included throbber and toolbar as typed fields of one immutable object.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated root to bind; both paths end in bind. bind finds each child by ID in the order the
 * fields are declared. The object is built only after all ten lookups succeed, and the root is
 * cast to RelativeLayout at that point. A missing view aborts the whole bind with a
 * NullPointerException carrying the resource name of the first absent ID.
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

public final class ActivityRpConfigureLoggingAndTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each CheckBox field is a direct reference into the view tree, so reading or changing its
   * checked state acts on the on-screen widget itself.
   */
  @NonNull
  public final CheckBox angerCheckBox;

  @NonNull
  public final CheckBox eveningCheckinCheckBox;

  @NonNull
  public final CheckBox exerciseCheckBox;

  @NonNull
  public final CheckBox feelingsCheckBox;

  @NonNull
  public final Button feelingsConfigureButton;

  @NonNull
  public final CheckBox fiveMinuteCheckBox;

  @NonNull
  public final CheckBox sleepTrackingCheckBox;

  @NonNull
  public final CheckBox thoughtsCheckBox;

  /**
   * Holds the nested binding built from the included view rather than the View itself, so the
   * throbber's inner views are reached through this object's own fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityRpConfigureLoggingAndTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox angerCheckBox, @NonNull CheckBox eveningCheckinCheckBox,
      @NonNull CheckBox exerciseCheckBox, @NonNull CheckBox feelingsCheckBox,
      @NonNull Button feelingsConfigureButton, @NonNull CheckBox fiveMinuteCheckBox,
      @NonNull CheckBox sleepTrackingCheckBox, @NonNull CheckBox thoughtsCheckBox,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.angerCheckBox = angerCheckBox;
    this.eveningCheckinCheckBox = eveningCheckinCheckBox;
    this.exerciseCheckBox = exerciseCheckBox;
    this.feelingsCheckBox = feelingsCheckBox;
    this.feelingsConfigureButton = feelingsConfigureButton;
    this.fiveMinuteCheckBox = fiveMinuteCheckBox;
    this.sleepTrackingCheckBox = sleepTrackingCheckBox;
    this.thoughtsCheckBox = thoughtsCheckBox;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation: with no parent, the layout_ attributes on the root element
   * aren't turned into LayoutParams and nothing is attached.
   */
  @NonNull
  public static ActivityRpConfigureLoggingAndTrackingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpConfigureLoggingAndTrackingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_configure_logging_and_tracking, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpConfigureLoggingAndTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Since id is updated before every lookup, a break leaves it holding exactly the ID that came
    // back null. For example, if thoughtsCheckBox is absent, the seven earlier lookups succeed, id
    // is R.id.thoughtsCheckBox at the break, and the message names that ID while the views already
    // found are discarded.
    missingId: {
      id = R.id.angerCheckBox;
      CheckBox angerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (angerCheckBox == null) {
        break missingId;
      }

      id = R.id.eveningCheckinCheckBox;
      CheckBox eveningCheckinCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckinCheckBox == null) {
        break missingId;
      }

      id = R.id.exerciseCheckBox;
      CheckBox exerciseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCheckBox == null) {
        break missingId;
      }

      id = R.id.feelingsCheckBox;
      CheckBox feelingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (feelingsCheckBox == null) {
        break missingId;
      }

      id = R.id.feelingsConfigureButton;
      Button feelingsConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsConfigureButton == null) {
        break missingId;
      }

      id = R.id.fiveMinuteCheckBox;
      CheckBox fiveMinuteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteCheckBox == null) {
        break missingId;
      }

      id = R.id.sleepTrackingCheckBox;
      CheckBox sleepTrackingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sleepTrackingCheckBox == null) {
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
      // The include is bound through its own class, with the view found under throbber_layout
      // acting as the nested binding's root.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way, so toolbarLayout exposes the toolbar's inner
      // views rather than a bare View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityRpConfigureLoggingAndTrackingBinding((RelativeLayout) rootView,
          angerCheckBox, eveningCheckinCheckBox, exerciseCheckBox, feelingsCheckBox,
          feelingsConfigureButton, fiveMinuteCheckBox, sleepTrackingCheckBox, thoughtsCheckBox,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Converts the integer ID into its full resource name in package:id/entry form, so the
    // exception message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
