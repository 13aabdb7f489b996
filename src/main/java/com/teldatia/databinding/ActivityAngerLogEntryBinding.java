/*
 * Wraps the inflated activity_anger_log_entry layout in one object whose public final fields point
 * at its form views: text inputs, labels, section containers, segmented selectors with their radio
 * buttons, buttons, and three included layouts exposed through their own bindings. Control runs
 * from inflate to bind to the private constructor. inflate builds the view tree from the layout
 * resource and optionally attaches it. bind looks up each required view under the root, and the
 * constructor stores them only when every lookup succeeds. A caller therefore gets either an
 * object with no null fields or an exception naming the first view that could not be found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances cannot change after construction and can only be created through bind, directly or via
 * inflate, because the constructor is private.
 */
public final class ActivityAngerLogEntryBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout; it is private so callers reach it through getRoot,
   * which meets the ViewBinding contract with a narrower return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout constructiveResponsesCheckboxContainer;

  @NonNull
  public final TextView constructiveResponsesLabel;

  @NonNull
  public final LinearLayout constructiveResponsesSection;

  @NonNull
  public final TextView howExpressedLabel;

  @NonNull
  public final LinearLayout howExpressedSection;

  @NonNull
  public final EditText howExpressedTextView;

  @NonNull
  public final LinearLayout howHappyWithResponseSection;

  @NonNull
  public final SegmentedGroup howHappyWithResponseSegmented;

  @NonNull
  public final TextView howLongLabel;

  @NonNull
  public final SegmentedGroup howLongMinHourSegmented;

  @NonNull
  public final SegmentedGroup howLongPlusMinusSegmented;

  @NonNull
  public final LinearLayout howLongSection;

  @NonNull
  public final TextView howLongValueLabel;

  /**
   * Binding for the included post_log layout, built by PostLogBinding.bind from the include's root
   * view rather than by lookups in this class.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * The segmented* and selector* radio buttons are kept as fields of their own, so callers can
   * check or toggle them directly instead of going through the SegmentedGroup fields.
   */
  @NonNull
  public final RadioButton segmentedHours;

  @NonNull
  public final RadioButton segmentedMinus;

  @NonNull
  public final RadioButton segmentedMinutes;

  @NonNull
  public final RadioButton segmentedPlus;

  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final LinearLayout sensationsCheckboxContainer;

  @NonNull
  public final TextView sensationsLabel;

  @NonNull
  public final EditText sensationsOtherEdit;

  @NonNull
  public final LinearLayout sensationsSection;

  @NonNull
  public final LinearLayout strengthSection;

  @NonNull
  public final SegmentedGroup strengthSegmented;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final TextView thoughtsLabel;

  @NonNull
  public final LinearLayout thoughtsSection;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout timeOverSection;

  @NonNull
  public final EditText timeOverTextView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  @NonNull
  public final TextView whoAtMultiLabel;

  @NonNull
  public final LinearLayout whoAtMultiSection;

  @NonNull
  public final Button whoAtMultiSelectButton;

  @NonNull
  public final TextView whoAtMultiValueLabel;

  /**
   * Only stores the references and performs no checks, relying on bind to reject any null first;
   * many parameters share a type, so the argument order at the call in bind must match this list
   * exactly or views would be silently swapped.
   */
  private ActivityAngerLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout constructiveResponsesCheckboxContainer,
      @NonNull TextView constructiveResponsesLabel,
      @NonNull LinearLayout constructiveResponsesSection, @NonNull TextView howExpressedLabel,
      @NonNull LinearLayout howExpressedSection, @NonNull EditText howExpressedTextView,
      @NonNull LinearLayout howHappyWithResponseSection,
      @NonNull SegmentedGroup howHappyWithResponseSegmented, @NonNull TextView howLongLabel,
      @NonNull SegmentedGroup howLongMinHourSegmented,
      @NonNull SegmentedGroup howLongPlusMinusSegmented, @NonNull LinearLayout howLongSection,
      @NonNull TextView howLongValueLabel, @NonNull PostLogBinding postLogLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull RadioButton segmentedHours, @NonNull RadioButton segmentedMinus,
      @NonNull RadioButton segmentedMinutes, @NonNull RadioButton segmentedPlus,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay,
      @NonNull LinearLayout sensationsCheckboxContainer, @NonNull TextView sensationsLabel,
      @NonNull EditText sensationsOtherEdit, @NonNull LinearLayout sensationsSection,
      @NonNull LinearLayout strengthSection, @NonNull SegmentedGroup strengthSegmented,
      @NonNull Button submitButton, @NonNull EditText thoughts, @NonNull TextView thoughtsLabel,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout timeOverSection, @NonNull EditText timeOverTextView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector, @NonNull TextView whoAtMultiLabel,
      @NonNull LinearLayout whoAtMultiSection, @NonNull Button whoAtMultiSelectButton,
      @NonNull TextView whoAtMultiValueLabel) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.constructiveResponsesCheckboxContainer = constructiveResponsesCheckboxContainer;
    this.constructiveResponsesLabel = constructiveResponsesLabel;
    this.constructiveResponsesSection = constructiveResponsesSection;
    this.howExpressedLabel = howExpressedLabel;
    this.howExpressedSection = howExpressedSection;
    this.howExpressedTextView = howExpressedTextView;
    this.howHappyWithResponseSection = howHappyWithResponseSection;
    this.howHappyWithResponseSegmented = howHappyWithResponseSegmented;
    this.howLongLabel = howLongLabel;
    this.howLongMinHourSegmented = howLongMinHourSegmented;
    this.howLongPlusMinusSegmented = howLongPlusMinusSegmented;
    this.howLongSection = howLongSection;
    this.howLongValueLabel = howLongValueLabel;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.segmentedHours = segmentedHours;
    this.segmentedMinus = segmentedMinus;
    this.segmentedMinutes = segmentedMinutes;
    this.segmentedPlus = segmentedPlus;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.sensationsCheckboxContainer = sensationsCheckboxContainer;
    this.sensationsLabel = sensationsLabel;
    this.sensationsOtherEdit = sensationsOtherEdit;
    this.sensationsSection = sensationsSection;
    this.strengthSection = strengthSection;
    this.strengthSegmented = strengthSegmented;
    this.submitButton = submitButton;
    this.thoughts = thoughts;
    this.thoughtsLabel = thoughtsLabel;
    this.thoughtsSection = thoughtsSection;
    this.throbberLayout = throbberLayout;
    this.timeOverSection = timeOverSection;
    this.timeOverTextView = timeOverTextView;
    this.toolbarLayout = toolbarLayout;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
    this.whoAtMultiLabel = whoAtMultiLabel;
    this.whoAtMultiSection = whoAtMultiSection;
    this.whoAtMultiSelectButton = whoAtMultiSelectButton;
    this.whoAtMultiValueLabel = whoAtMultiValueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngerLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngerLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the parent is used only for
    // the root's layout params and the root view itself is returned instead of the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_anger_log_entry, parent, false);
    // A true attachToParent requires a non-null parent, since a null parent would throw on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAngerLogEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // set to the failing resource, skips the constructor and falls through to the throw after the
    // block.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one checked
      // is reported; for example, with both thoughts and whenButton missing, the message names
      // thoughts because it is looked up earlier.
      id = R.id.autotext;
      // findChildViewById searches the views below rootView, so the root itself never satisfies a
      // lookup; the result is cast to the variable's type, so a view with this id but another
      // class fails with ClassCastException rather than with the missing-view message.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesCheckboxContainer;
      LinearLayout constructiveResponsesCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesLabel;
      TextView constructiveResponsesLabel = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesLabel == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesSection;
      LinearLayout constructiveResponsesSection = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesSection == null) {
        break missingId;
      }

      id = R.id.howExpressedLabel;
      TextView howExpressedLabel = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedLabel == null) {
        break missingId;
      }

      id = R.id.howExpressedSection;
      LinearLayout howExpressedSection = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedSection == null) {
        break missingId;
      }

      id = R.id.howExpressedTextView;
      EditText howExpressedTextView = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedTextView == null) {
        break missingId;
      }

      id = R.id.howHappyWithResponseSection;
      LinearLayout howHappyWithResponseSection = ViewBindings.findChildViewById(rootView, id);
      if (howHappyWithResponseSection == null) {
        break missingId;
      }

      id = R.id.howHappyWithResponseSegmented;
      SegmentedGroup howHappyWithResponseSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howHappyWithResponseSegmented == null) {
        break missingId;
      }

      id = R.id.howLongLabel;
      TextView howLongLabel = ViewBindings.findChildViewById(rootView, id);
      if (howLongLabel == null) {
        break missingId;
      }

      id = R.id.howLongMinHourSegmented;
      SegmentedGroup howLongMinHourSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howLongMinHourSegmented == null) {
        break missingId;
      }

      id = R.id.howLongPlusMinusSegmented;
      SegmentedGroup howLongPlusMinusSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howLongPlusMinusSegmented == null) {
        break missingId;
      }

      id = R.id.howLongSection;
      LinearLayout howLongSection = ViewBindings.findChildViewById(rootView, id);
      if (howLongSection == null) {
        break missingId;
      }

      id = R.id.howLongValueLabel;
      TextView howLongValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (howLongValueLabel == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View by the include's id and then handed to
      // that layout's own binding; only the include's presence is checked here, and anything the
      // nested bind throws propagates out of this method unchanged.
      id = R.id.post_log_layout;
      View post_log_layout = ViewBindings.findChildViewById(rootView, id);
      if (post_log_layout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so its own checks run even if
      // a view checked later in this layout turns out to be missing.
      PostLogBinding postLogLayout = PostLogBinding.bind(post_log_layout);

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

      // These radio buttons are found under the root like any other view, not through the
      // SegmentedGroup lookups above, so each one's presence is checked on its own.
      id = R.id.segmentedHours;
      RadioButton segmentedHours = ViewBindings.findChildViewById(rootView, id);
      if (segmentedHours == null) {
        break missingId;
      }

      id = R.id.segmentedMinus;
      RadioButton segmentedMinus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMinus == null) {
        break missingId;
      }

      id = R.id.segmentedMinutes;
      RadioButton segmentedMinutes = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMinutes == null) {
        break missingId;
      }

      id = R.id.segmentedPlus;
      RadioButton segmentedPlus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedPlus == null) {
        break missingId;
      }

      id = R.id.selectorEarlierToday;
      RadioButton selectorEarlierToday = ViewBindings.findChildViewById(rootView, id);
      if (selectorEarlierToday == null) {
        break missingId;
      }

      id = R.id.selectorJustNow;
      RadioButton selectorJustNow = ViewBindings.findChildViewById(rootView, id);
      if (selectorJustNow == null) {
        break missingId;
      }

      id = R.id.selectorPreviousDay;
      RadioButton selectorPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (selectorPreviousDay == null) {
        break missingId;
      }

      id = R.id.sensationsCheckboxContainer;
      LinearLayout sensationsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensationsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.sensationsLabel;
      TextView sensationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensationsLabel == null) {
        break missingId;
      }

      id = R.id.sensationsOtherEdit;
      EditText sensationsOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (sensationsOtherEdit == null) {
        break missingId;
      }

      id = R.id.sensationsSection;
      LinearLayout sensationsSection = ViewBindings.findChildViewById(rootView, id);
      if (sensationsSection == null) {
        break missingId;
      }

      id = R.id.strengthSection;
      LinearLayout strengthSection = ViewBindings.findChildViewById(rootView, id);
      if (strengthSection == null) {
        break missingId;
      }

      id = R.id.strengthSegmented;
      SegmentedGroup strengthSegmented = ViewBindings.findChildViewById(rootView, id);
      if (strengthSegmented == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thoughts;
      EditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      id = R.id.thoughtsLabel;
      TextView thoughtsLabel = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsLabel == null) {
        break missingId;
      }

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      // Same two-step handling as post_log_layout: the include's presence is checked here, then
      // ThrobberBinding.bind wraps it.
      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.timeOverSection;
      LinearLayout timeOverSection = ViewBindings.findChildViewById(rootView, id);
      if (timeOverSection == null) {
        break missingId;
      }

      id = R.id.timeOverTextView;
      EditText timeOverTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeOverTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // The toolbar binding is resolved between timeOverTextView and whenButton, so a failure
      // inside it surfaces before any of the when and whoAtMulti views are checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.whenButton;
      Button whenButton = ViewBindings.findChildViewById(rootView, id);
      if (whenButton == null) {
        break missingId;
      }

      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      id = R.id.whoAtMultiLabel;
      TextView whoAtMultiLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiLabel == null) {
        break missingId;
      }

      id = R.id.whoAtMultiSection;
      LinearLayout whoAtMultiSection = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiSection == null) {
        break missingId;
      }

      id = R.id.whoAtMultiSelectButton;
      Button whoAtMultiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiSelectButton == null) {
        break missingId;
      }

      // Last lookup; getting past it means every local above holds a non-null view.
      id = R.id.whoAtMultiValueLabel;
      TextView whoAtMultiValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiValueLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException and never as a missing-view message.
      return new ActivityAngerLogEntryBinding((RelativeLayout) rootView, autotext,
          constructiveResponsesCheckboxContainer, constructiveResponsesLabel,
          constructiveResponsesSection, howExpressedLabel, howExpressedSection,
          howExpressedTextView, howHappyWithResponseSection, howHappyWithResponseSegmented,
          howLongLabel, howLongMinHourSegmented, howLongPlusMinusSegmented, howLongSection,
          howLongValueLabel, postLogLayout, scrollView, sectionContainer, segmentedHours,
          segmentedMinus, segmentedMinutes, segmentedPlus, selectorEarlierToday, selectorJustNow,
          selectorPreviousDay, sensationsCheckboxContainer, sensationsLabel, sensationsOtherEdit,
          sensationsSection, strengthSection, strengthSegmented, submitButton, thoughts,
          thoughtsLabel, thoughtsSection, throbberLayout, timeOverSection, timeOverTextView,
          toolbarLayout, whenButton, whenSelector, whoAtMultiLabel, whoAtMultiSection,
          whoAtMultiSelectButton, whoAtMultiValueLabel);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into package:type/entry form, so a missing submit button yields a name ending in
    // id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract; the message is
    // the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
