/*
 * Binds the when_card layout: a date-time button, three radio buttons and a SegmentedGroup.
 * inflate merges the layout's views into the supplied parent and binds the parent itself, so the
 * returned binding's root is the caller's ViewGroup rather than a new view. bind can also be
 * called directly on a hierarchy that already contains these ids.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Objects;

public final class WhenCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final RadioButton earlierToday;

  @NonNull
  public final RadioButton justNow;

  @NonNull
  public final RadioButton previousDay;

  @NonNull
  public final SegmentedGroup whenSelector;

  private WhenCardBinding(@NonNull View rootView, @NonNull Button dateTimeButton,
      @NonNull RadioButton earlierToday, @NonNull RadioButton justNow,
      @NonNull RadioButton previousDay, @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.dateTimeButton = dateTimeButton;
    this.earlierToday = earlierToday;
    this.justNow = justNow;
    this.previousDay = previousDay;
    this.whenSelector = whenSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WhenCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the views to it, so binding
    // parent finds the new children.
    inflater.inflate(R.layout.when_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WhenCardBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup in this order that returns null leaves the block with id still set to it.
    // For example, if just_now is absent, date_time_button and earlier_today were found and the
    // exception names just_now.
    missingId: {
      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.earlier_today;
      RadioButton earlierToday = ViewBindings.findChildViewById(rootView, id);
      if (earlierToday == null) {
        break missingId;
      }

      id = R.id.just_now;
      RadioButton justNow = ViewBindings.findChildViewById(rootView, id);
      if (justNow == null) {
        break missingId;
      }

      id = R.id.previous_day;
      RadioButton previousDay = ViewBindings.findChildViewById(rootView, id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.when_selector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new WhenCardBinding(rootView, dateTimeButton, earlierToday, justNow, previousDay,
          whenSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
