/*
 * Holds typed references to the views of the meeting-filters dialog layout so callers need no
 * per-view lookups. Both inflate methods build the view tree and hand its root to bind. bind finds
 * each required child by ID in a fixed order and then either returns a fully filled instance or
 * throws, naming the first ID it could not find. The toolbar child is wrapped in its own
 * ToolbarBinding rather than kept as a raw view, and the private constructor leaves bind as the
 * only way to get an instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DialogMeetingFiltersBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the given view to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton distance1;

  @NonNull
  public final RadioButton distance10;

  @NonNull
  public final RadioButton distance20;

  @NonNull
  public final RadioButton distance5;

  @NonNull
  public final LinearLayout distanceSection;

  @NonNull
  public final SegmentedGroup distanceSelector;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout programTypesSection;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final LinearLayout tagsSection;

  @NonNull
  public final RadioButton timeAfternoon;

  @NonNull
  public final RadioButton timeAll;

  @NonNull
  public final RadioButton timeEvening;

  @NonNull
  public final RadioButton timeMorning;

  @NonNull
  public final LinearLayout timeOfDaySection;

  @NonNull
  public final SegmentedGroup timeOfDaySelector;

  /**
   * This is a nested binding, not a View: bind finds the toolbar_layout child and passes it to
   * ToolbarBinding.bind, so the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view argument for null. It only stores the references.
   */
  private DialogMeetingFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton distance1, @NonNull RadioButton distance10,
      @NonNull RadioButton distance20, @NonNull RadioButton distance5,
      @NonNull LinearLayout distanceSection, @NonNull SegmentedGroup distanceSelector,
      @NonNull Button doneButton, @NonNull LinearLayout programTypesSection,
      @NonNull Button resetButton, @NonNull LinearLayout tagsSection,
      @NonNull RadioButton timeAfternoon, @NonNull RadioButton timeAll,
      @NonNull RadioButton timeEvening, @NonNull RadioButton timeMorning,
      @NonNull LinearLayout timeOfDaySection, @NonNull SegmentedGroup timeOfDaySelector,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.distance1 = distance1;
    this.distance10 = distance10;
    this.distance20 = distance20;
    this.distance5 = distance5;
    this.distanceSection = distanceSection;
    this.distanceSelector = distanceSelector;
    this.doneButton = doneButton;
    this.programTypesSection = programTypesSection;
    this.resetButton = resetButton;
    this.tagsSection = tagsSection;
    this.timeAfternoon = timeAfternoon;
    this.timeAll = timeAll;
    this.timeEvening = timeEvening;
    this.timeMorning = timeMorning;
    this.timeOfDaySection = timeOfDaySection;
    this.timeOfDaySelector = timeOfDaySelector;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-based layout parameters and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DialogMeetingFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only with attach set to false, so it supplies the root's
   * layout parameters while the attach happens explicitly below. When attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogMeetingFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_filters, parent, false);
    if (attachToParent) {
      // The attach happens before bind, so if bind throws, the inflated view has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id still holds
    // the ID that was not found. Lookups run in the order written, so if both distance_1 and
    // done_button are absent, distance_1 is the one reported.
    missingId: {
      id = R.id.distance_1;
      RadioButton distance1 = ViewBindings.findChildViewById(rootView, id);
      if (distance1 == null) {
        break missingId;
      }

      id = R.id.distance_10;
      RadioButton distance10 = ViewBindings.findChildViewById(rootView, id);
      if (distance10 == null) {
        break missingId;
      }

      id = R.id.distance_20;
      RadioButton distance20 = ViewBindings.findChildViewById(rootView, id);
      if (distance20 == null) {
        break missingId;
      }

      id = R.id.distance_5;
      RadioButton distance5 = ViewBindings.findChildViewById(rootView, id);
      if (distance5 == null) {
        break missingId;
      }

      id = R.id.distance_section;
      LinearLayout distanceSection = ViewBindings.findChildViewById(rootView, id);
      if (distanceSection == null) {
        break missingId;
      }

      id = R.id.distance_selector;
      SegmentedGroup distanceSelector = ViewBindings.findChildViewById(rootView, id);
      if (distanceSelector == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.program_types_section;
      LinearLayout programTypesSection = ViewBindings.findChildViewById(rootView, id);
      if (programTypesSection == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.tags_section;
      LinearLayout tagsSection = ViewBindings.findChildViewById(rootView, id);
      if (tagsSection == null) {
        break missingId;
      }

      id = R.id.time_afternoon;
      RadioButton timeAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (timeAfternoon == null) {
        break missingId;
      }

      id = R.id.time_all;
      RadioButton timeAll = ViewBindings.findChildViewById(rootView, id);
      if (timeAll == null) {
        break missingId;
      }

      id = R.id.time_evening;
      RadioButton timeEvening = ViewBindings.findChildViewById(rootView, id);
      if (timeEvening == null) {
        break missingId;
      }

      id = R.id.time_morning;
      RadioButton timeMorning = ViewBindings.findChildViewById(rootView, id);
      if (timeMorning == null) {
        break missingId;
      }

      id = R.id.time_of_day_section;
      LinearLayout timeOfDaySection = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDaySection == null) {
        break missingId;
      }

      id = R.id.time_of_day_selector;
      SegmentedGroup timeOfDaySelector = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDaySelector == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind escapes from this method uncaught.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // If rootView is not a LinearLayout, this cast throws a ClassCastException, and it does so
      // only after every lookup has succeeded.
      return new DialogMeetingFiltersBinding((LinearLayout) rootView, distance1, distance10,
          distance20, distance5, distanceSection, distanceSelector, doneButton,
          programTypesSection, resetButton, tagsSection, timeAfternoon, timeAll, timeEvening,
          timeMorning, timeOfDaySection, timeOfDaySelector, binding_toolbarLayout);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
