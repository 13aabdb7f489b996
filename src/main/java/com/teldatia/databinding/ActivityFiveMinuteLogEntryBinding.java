/*
 * Binds the five-minute log entry layout: a FrameLayout root holding a done button, a scroll view,
 * a section container, several LinearLayout sections, their EditText fields and two included
 * sub-layouts wrapped in their own bindings. Both inflate methods funnel into bind, which looks up
 * all nineteen child IDs in a fixed order and stops at the first absent one. An instance therefore
 * exists only when every lookup succeeded. The post-log and throbber sub-layouts are bound by
 * passing their root views to PostLogBinding.bind and ThrobberBinding.bind, and those bindings
 * become part of this one's state.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_five_minute_log_entry that the code reads.
 */
public final class ActivityFiveMinuteLogEntryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the supplied root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout eveningAmazingTodaySection;

  /**
   * Declared as EditText, so the view with this ID must be an EditText or subclass; otherwise the
   * assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final EditText eveningAmazingTodayTextView;

  @NonNull
  public final LinearLayout eveningReflectMakeBetterSection;

  @NonNull
  public final EditText eveningReflectMakeBetterTextView;

  /**
   * Each numbered morningGrateful field is looked up by its own ID, so a missing second one is
   * reported even when the first and third exist.
   */
  @NonNull
  public final EditText morningGrateful1TextView;

  @NonNull
  public final EditText morningGrateful2TextView;

  @NonNull
  public final EditText morningGrateful3TextView;

  @NonNull
  public final LinearLayout morningGratefulSection;

  @NonNull
  public final LinearLayout morningIAmSection;

  @NonNull
  public final EditText morningIAmTextView;

  @NonNull
  public final EditText morningMakeGreat1TextView;

  @NonNull
  public final EditText morningMakeGreat2TextView;

  @NonNull
  public final EditText morningMakeGreat3TextView;

  @NonNull
  public final LinearLayout morningMakeGreatSection;

  /**
   * Holds a nested binding rather than a view; the included layout's root is reached through
   * postLogLayout.getRoot().
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * The field is camelCase but the resource it comes from is R.id.throbber_layout, so a search for
   * the field name will not find the layout ID.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityFiveMinuteLogEntryBinding(@NonNull FrameLayout rootView,
      @NonNull Button doneButton, @NonNull LinearLayout eveningAmazingTodaySection,
      @NonNull EditText eveningAmazingTodayTextView,
      @NonNull LinearLayout eveningReflectMakeBetterSection,
      @NonNull EditText eveningReflectMakeBetterTextView,
      @NonNull EditText morningGrateful1TextView, @NonNull EditText morningGrateful2TextView,
      @NonNull EditText morningGrateful3TextView, @NonNull LinearLayout morningGratefulSection,
      @NonNull LinearLayout morningIAmSection, @NonNull EditText morningIAmTextView,
      @NonNull EditText morningMakeGreat1TextView, @NonNull EditText morningMakeGreat2TextView,
      @NonNull EditText morningMakeGreat3TextView, @NonNull LinearLayout morningMakeGreatSection,
      @NonNull PostLogBinding postLogLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sectionContainer, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.eveningAmazingTodaySection = eveningAmazingTodaySection;
    this.eveningAmazingTodayTextView = eveningAmazingTodayTextView;
    this.eveningReflectMakeBetterSection = eveningReflectMakeBetterSection;
    this.eveningReflectMakeBetterTextView = eveningReflectMakeBetterTextView;
    this.morningGrateful1TextView = morningGrateful1TextView;
    this.morningGrateful2TextView = morningGrateful2TextView;
    this.morningGrateful3TextView = morningGrateful3TextView;
    this.morningGratefulSection = morningGratefulSection;
    this.morningIAmSection = morningIAmSection;
    this.morningIAmTextView = morningIAmTextView;
    this.morningMakeGreat1TextView = morningMakeGreat1TextView;
    this.morningMakeGreat2TextView = morningMakeGreat2TextView;
    this.morningMakeGreat3TextView = morningMakeGreat3TextView;
    this.morningMakeGreatSection = morningMakeGreatSection;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiveMinuteLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiveMinuteLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_five_minute_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiveMinuteLogEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each block sets id before its lookup so that, on break, id names exactly the view that was
    // not found; if every view except scrollView exists, the first sixteen lookups succeed,
    // PostLogBinding.bind runs, and the exception names scrollView.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.eveningAmazingTodaySection;
      LinearLayout eveningAmazingTodaySection = ViewBindings.findChildViewById(rootView, id);
      if (eveningAmazingTodaySection == null) {
        break missingId;
      }

      id = R.id.eveningAmazingTodayTextView;
      EditText eveningAmazingTodayTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningAmazingTodayTextView == null) {
        break missingId;
      }

      id = R.id.eveningReflectMakeBetterSection;
      LinearLayout eveningReflectMakeBetterSection = ViewBindings.findChildViewById(rootView, id);
      if (eveningReflectMakeBetterSection == null) {
        break missingId;
      }

      id = R.id.eveningReflectMakeBetterTextView;
      EditText eveningReflectMakeBetterTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningReflectMakeBetterTextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful1TextView;
      EditText morningGrateful1TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful1TextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful2TextView;
      EditText morningGrateful2TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful2TextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful3TextView;
      EditText morningGrateful3TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful3TextView == null) {
        break missingId;
      }

      id = R.id.morningGratefulSection;
      LinearLayout morningGratefulSection = ViewBindings.findChildViewById(rootView, id);
      if (morningGratefulSection == null) {
        break missingId;
      }

      id = R.id.morningIAmSection;
      LinearLayout morningIAmSection = ViewBindings.findChildViewById(rootView, id);
      if (morningIAmSection == null) {
        break missingId;
      }

      id = R.id.morningIAmTextView;
      EditText morningIAmTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningIAmTextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat1TextView;
      EditText morningMakeGreat1TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat1TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat2TextView;
      EditText morningMakeGreat2TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat2TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat3TextView;
      EditText morningMakeGreat3TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat3TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreatSection;
      LinearLayout morningMakeGreatSection = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreatSection == null) {
        break missingId;
      }

      id = R.id.post_log_layout;
      // Found as a plain View because the included layout is handed to its own binding class
      // rather than stored directly.
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // An exception from PostLogBinding.bind leaves this method directly instead of through the
      // missingId path, before scrollView, sectionContainer and throbber_layout are checked.
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs last, so any checks inside ThrobberBinding.bind happen only after every other view
      // here has been found.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Arguments must follow the constructor's parameter order; swapping two EditText arguments
      // would still compile but put views in the wrong fields.
      return new ActivityFiveMinuteLogEntryBinding((FrameLayout) rootView, doneButton,
          eveningAmazingTodaySection, eveningAmazingTodayTextView, eveningReflectMakeBetterSection,
          eveningReflectMakeBetterTextView, morningGrateful1TextView, morningGrateful2TextView,
          morningGrateful3TextView, morningGratefulSection, morningIAmSection, morningIAmTextView,
          morningMakeGreat1TextView, morningMakeGreat2TextView, morningMakeGreat3TextView,
          morningMakeGreatSection, binding_postLogLayout, scrollView, sectionContainer,
          binding_throbberLayout);
    }
    // getResourceName gives the full name in the form package:id/entry and throws
    // Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a view that this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
