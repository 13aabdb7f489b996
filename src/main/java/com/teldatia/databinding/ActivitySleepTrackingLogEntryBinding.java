/*
 * Binds the sleep log entry layout to typed fields, one for each of its 19 required views. These
 * include text labels, seek bars, 1-to-10 scales, a clock view, a segmented when-selector and two
 * included layouts. inflate creates the layout and calls bind. bind checks each id in a fixed
 * order and builds the binding only when every lookup succeeds. On the first failure it throws an
 * exception that carries that view's resource name. The included throbber and toolbar are turned
 * into their own bindings as they are met, so a failure inside either one stops bind before the
 * later ids are checked.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.StandardCheckboxContainerView;
import com.teldatia.sleep.BedtimeClockView;
import com.teldatia.util.HorizontalStaggeredGridView;
import com.teldatia.util.Segmented1To10Scale;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivitySleepTrackingLogEntryBinding implements ViewBinding {
  /**
   * This field stays private and is exposed through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StandardCheckboxContainerView activitiesContainer;

  @NonNull
  public final TextView bedTime;

  @NonNull
  public final BedtimeClockView bedtimeClock;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RadioButton selectorLastNight;

  @NonNull
  public final RadioButton selectorSelectDate;

  @NonNull
  public final Segmented1To10Scale sleepQualityScale;

  @NonNull
  public final HorizontalStaggeredGridView tagsContainer;

  /**
   * Included layouts are held as bindings, so callers reach their children through throbberLayout
   * and toolbarLayout rather than through the views themselves.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final SeekBar timeToFallAsleepBar;

  @NonNull
  public final TextView timeToFallAsleepLabel;

  @NonNull
  public final SeekBar timeToGetOutOfBedBar;

  @NonNull
  public final TextView timeToGetOutOfBedLabel;

  @NonNull
  public final Segmented1To10Scale tiredWhenWentGotOutOfBedScale;

  @NonNull
  public final Segmented1To10Scale tiredWhenWentToBedScale;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView wakeTime;

  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Only bind creates instances. The parameters follow the same order as the lookups in bind.
   * Several of them share a type (six TextViews, three Segmented1To10Scales, two SeekBars, two
   * RadioButtons), so a swapped argument here would still compile.
   */
  private ActivitySleepTrackingLogEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardCheckboxContainerView activitiesContainer, @NonNull TextView bedTime,
      @NonNull BedtimeClockView bedtimeClock, @NonNull Button doneButton,
      @NonNull TextView duration, @NonNull RadioButton selectorLastNight,
      @NonNull RadioButton selectorSelectDate, @NonNull Segmented1To10Scale sleepQualityScale,
      @NonNull HorizontalStaggeredGridView tagsContainer, @NonNull ThrobberBinding throbberLayout,
      @NonNull SeekBar timeToFallAsleepBar, @NonNull TextView timeToFallAsleepLabel,
      @NonNull SeekBar timeToGetOutOfBedBar, @NonNull TextView timeToGetOutOfBedLabel,
      @NonNull Segmented1To10Scale tiredWhenWentGotOutOfBedScale,
      @NonNull Segmented1To10Scale tiredWhenWentToBedScale, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView wakeTime, @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.bedTime = bedTime;
    this.bedtimeClock = bedtimeClock;
    this.doneButton = doneButton;
    this.duration = duration;
    this.selectorLastNight = selectorLastNight;
    this.selectorSelectDate = selectorSelectDate;
    this.sleepQualityScale = sleepQualityScale;
    this.tagsContainer = tagsContainer;
    this.throbberLayout = throbberLayout;
    this.timeToFallAsleepBar = timeToFallAsleepBar;
    this.timeToFallAsleepLabel = timeToFallAsleepLabel;
    this.timeToGetOutOfBedBar = timeToGetOutOfBedBar;
    this.timeToGetOutOfBedLabel = timeToGetOutOfBedLabel;
    this.tiredWhenWentGotOutOfBedScale = tiredWhenWentGotOutOfBedScale;
    this.tiredWhenWentToBedScale = tiredWhenWentToBedScale;
    this.toolbarLayout = toolbarLayout;
    this.wakeTime = wakeTime;
    this.whenSelector = whenSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root is inflated without layout params from any container.
   */
  @NonNull
  public static ActivitySleepTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the root takes parent's layout
    // params while addView below does the attaching. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sleep_tracking_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTrackingLogEntryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several views are missing. Moving a
    // block changes the message, not the result.
    missingId: {
      id = R.id.activities_container;
      // findChildViewById is generic, so the cast to the local's type happens on assignment. If a
      // view with this id exists but has another class, this line throws ClassCastException
      // instead of breaking out.
      StandardCheckboxContainerView activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.bed_time;
      TextView bedTime = ViewBindings.findChildViewById(rootView, id);
      if (bedTime == null) {
        break missingId;
      }

      id = R.id.bedtime_clock;
      BedtimeClockView bedtimeClock = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeClock == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.selectorLastNight;
      RadioButton selectorLastNight = ViewBindings.findChildViewById(rootView, id);
      if (selectorLastNight == null) {
        break missingId;
      }

      id = R.id.selectorSelectDate;
      RadioButton selectorSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectorSelectDate == null) {
        break missingId;
      }

      id = R.id.sleep_quality_scale;
      Segmented1To10Scale sleepQualityScale = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityScale == null) {
        break missingId;
      }

      id = R.id.tags_container;
      HorizontalStaggeredGridView tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include's root is looked up as a plain View, because its type is decided by the
      // included layout.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Any exception thrown by ThrobberBinding.bind leaves bind here, and the remaining ids are
      // not checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.time_to_fall_asleep_bar;
      SeekBar timeToFallAsleepBar = ViewBindings.findChildViewById(rootView, id);
      if (timeToFallAsleepBar == null) {
        break missingId;
      }

      id = R.id.time_to_fall_asleep_label;
      TextView timeToFallAsleepLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToFallAsleepLabel == null) {
        break missingId;
      }

      id = R.id.time_to_get_out_of_bed_bar;
      SeekBar timeToGetOutOfBedBar = ViewBindings.findChildViewById(rootView, id);
      if (timeToGetOutOfBedBar == null) {
        break missingId;
      }

      id = R.id.time_to_get_out_of_bed_label;
      TextView timeToGetOutOfBedLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToGetOutOfBedLabel == null) {
        break missingId;
      }

      id = R.id.tired_when_went_got_out_of_bed_scale;
      Segmented1To10Scale tiredWhenWentGotOutOfBedScale = ViewBindings.findChildViewById(rootView, id);
      if (tiredWhenWentGotOutOfBedScale == null) {
        break missingId;
      }

      id = R.id.tired_when_went_to_bed_scale;
      Segmented1To10Scale tiredWhenWentToBedScale = ViewBindings.findChildViewById(rootView, id);
      if (tiredWhenWentToBedScale == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // As with the throbber, the toolbar's own binding is built before the last two lookups run.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.wake_time;
      TextView wakeTime = ViewBindings.findChildViewById(rootView, id);
      if (wakeTime == null) {
        break missingId;
      }

      // This is the final lookup, so the constructor below runs only when all 19 ids have
      // resolved.
      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySleepTrackingLogEntryBinding((ConstraintLayout) rootView,
          activitiesContainer, bedTime, bedtimeClock, doneButton, duration, selectorLastNight,
          selectorSelectDate, sleepQualityScale, tagsContainer, binding_throbberLayout,
          timeToFallAsleepBar, timeToFallAsleepLabel, timeToGetOutOfBedBar, timeToGetOutOfBedLabel,
          tiredWhenWentGotOutOfBedScale, tiredWhenWentToBedScale, binding_toolbarLayout, wakeTime,
          whenSelector);
    }
    // This line is reached only by a break, with id holding the id of the first failed lookup. For
    // example, if wake_time and whenSelector are both absent, id is R.id.wake_time, and the
    // message ends in a name of the form package:id/wake_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
