/*
 * Gives typed, ready-made references to the views of the refusal log entry layout, so screen code
 * can use them without searching the tree itself. The inflate overloads build the tree from
 * R.layout.activity_refusal_log_entry and pass its root to bind. bind looks up each required
 * descendant by id, wraps the two included layouts in their own bindings, and hands everything to
 * the private constructor. If any view is absent, bind throws a NullPointerException that names
 * the first missing id instead of returning a partial object. All fields are final and set once,
 * so an instance keeps pointing at the tree it was bound to.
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
 * Implements ViewBinding so generic code can get the layout root through getRoot. Instances can
 * only come from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityRefusalLogEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type depends on the cast in
   * bind, so changing the root element of the layout to another class makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null once an instance exists, because bind refuses to
   * construct the binding while any lookup has returned null.
   */
  @NonNull
  public final Button activityButton;

  @NonNull
  public final EditText activityOtherEdit;

  @NonNull
  public final LinearLayout activitySection;

  @NonNull
  public final TextView activityValueLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout didRewardSelfSection;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library; this field and the other
   * SegmentedGroup fields are looked up by id like any plain view.
   */
  @NonNull
  public final SegmentedGroup didRewardSelfYesNoSegmented;

  /**
   * This button and its Yes counterpart are bound as separate fields, each found by its own id
   * search from the root rather than through didRewardSelfYesNoSegmented.
   */
  @NonNull
  public final RadioButton didRewardSelfYesNoSegmentedNo;

  @NonNull
  public final RadioButton didRewardSelfYesNoSegmentedYes;

  @NonNull
  public final LinearLayout drewStrengthFromCheckboxContainer;

  @NonNull
  public final EditText drewStrengthFromOtherEdit;

  @NonNull
  public final LinearLayout drewStrengthFromSection;

  @NonNull
  public final LinearLayout feelingsAfterMomentCheckboxContainer;

  @NonNull
  public final EditText feelingsAfterMomentOtherEdit;

  @NonNull
  public final LinearLayout feelingsAfterMomentSection;

  @NonNull
  public final LinearLayout feelingsInMomentCheckboxContainer;

  @NonNull
  public final EditText feelingsInMomentOtherEdit;

  @NonNull
  public final LinearLayout feelingsInMomentSection;

  @NonNull
  public final LinearLayout howHardToRefuseSection;

  @NonNull
  public final SegmentedGroup howHardToRefuseSegmented;

  @NonNull
  public final LinearLayout howProudSection;

  @NonNull
  public final SegmentedGroup howProudSegmented;

  @NonNull
  public final EditText howRewardedSelfEdit;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final EditText locationOtherEdit;

  @NonNull
  public final LinearLayout locationSection;

  @NonNull
  public final TextView locationValueLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * The three selector buttons are each looked up independently, so a layout that drops any one of
   * them makes bind fail even if whenSelector is present.
   */
  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Holds a nested binding rather than a View, so callers reach the included throbber layout's own
   * views through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Like throbberLayout, this is a nested binding built from the included toolbar view during
   * bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout verbalRefusalLanguageCheckboxContainer;

  @NonNull
  public final EditText verbalRefusalLanguageOtherEdit;

  @NonNull
  public final LinearLayout verbalRefusalLanguageSection;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  @NonNull
  public final LinearLayout whoWithMultiSection;

  @NonNull
  public final Button whoWithMultiSelectButton;

  @NonNull
  public final TextView whoWithMultiValueLabel;

  /**
   * Arguments arrive in the same order bind passes them, which follows the field order. Many
   * parameters share a type, such as the EditText and LinearLayout ones. A swapped pair would
   * still compile but would store the wrong view in a field, so any change here must be mirrored
   * exactly in the call inside bind.
   */
  private ActivityRefusalLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityButton, @NonNull EditText activityOtherEdit,
      @NonNull LinearLayout activitySection, @NonNull TextView activityValueLabel,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout didRewardSelfSection,
      @NonNull SegmentedGroup didRewardSelfYesNoSegmented,
      @NonNull RadioButton didRewardSelfYesNoSegmentedNo,
      @NonNull RadioButton didRewardSelfYesNoSegmentedYes,
      @NonNull LinearLayout drewStrengthFromCheckboxContainer,
      @NonNull EditText drewStrengthFromOtherEdit, @NonNull LinearLayout drewStrengthFromSection,
      @NonNull LinearLayout feelingsAfterMomentCheckboxContainer,
      @NonNull EditText feelingsAfterMomentOtherEdit,
      @NonNull LinearLayout feelingsAfterMomentSection,
      @NonNull LinearLayout feelingsInMomentCheckboxContainer,
      @NonNull EditText feelingsInMomentOtherEdit, @NonNull LinearLayout feelingsInMomentSection,
      @NonNull LinearLayout howHardToRefuseSection,
      @NonNull SegmentedGroup howHardToRefuseSegmented, @NonNull LinearLayout howProudSection,
      @NonNull SegmentedGroup howProudSegmented, @NonNull EditText howRewardedSelfEdit,
      @NonNull Button locationButton, @NonNull EditText locationOtherEdit,
      @NonNull LinearLayout locationSection, @NonNull TextView locationValueLabel,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay, @NonNull Button submitButton,
      @NonNull EditText thoughts, @NonNull LinearLayout thoughtsSection,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout verbalRefusalLanguageCheckboxContainer,
      @NonNull EditText verbalRefusalLanguageOtherEdit,
      @NonNull LinearLayout verbalRefusalLanguageSection, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector, @NonNull LinearLayout whoWithMultiSection,
      @NonNull Button whoWithMultiSelectButton, @NonNull TextView whoWithMultiValueLabel) {
    // No null checks are made here; non-null values are guaranteed only because bind checks each
    // lookup before calling this constructor.
    this.rootView = rootView;
    this.activityButton = activityButton;
    this.activityOtherEdit = activityOtherEdit;
    this.activitySection = activitySection;
    this.activityValueLabel = activityValueLabel;
    this.autotext = autotext;
    this.didRewardSelfSection = didRewardSelfSection;
    this.didRewardSelfYesNoSegmented = didRewardSelfYesNoSegmented;
    this.didRewardSelfYesNoSegmentedNo = didRewardSelfYesNoSegmentedNo;
    this.didRewardSelfYesNoSegmentedYes = didRewardSelfYesNoSegmentedYes;
    this.drewStrengthFromCheckboxContainer = drewStrengthFromCheckboxContainer;
    this.drewStrengthFromOtherEdit = drewStrengthFromOtherEdit;
    this.drewStrengthFromSection = drewStrengthFromSection;
    this.feelingsAfterMomentCheckboxContainer = feelingsAfterMomentCheckboxContainer;
    this.feelingsAfterMomentOtherEdit = feelingsAfterMomentOtherEdit;
    this.feelingsAfterMomentSection = feelingsAfterMomentSection;
    this.feelingsInMomentCheckboxContainer = feelingsInMomentCheckboxContainer;
    this.feelingsInMomentOtherEdit = feelingsInMomentOtherEdit;
    this.feelingsInMomentSection = feelingsInMomentSection;
    this.howHardToRefuseSection = howHardToRefuseSection;
    this.howHardToRefuseSegmented = howHardToRefuseSegmented;
    this.howProudSection = howProudSection;
    this.howProudSegmented = howProudSegmented;
    this.howRewardedSelfEdit = howRewardedSelfEdit;
    this.locationButton = locationButton;
    this.locationOtherEdit = locationOtherEdit;
    this.locationSection = locationSection;
    this.locationValueLabel = locationValueLabel;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.submitButton = submitButton;
    this.thoughts = thoughts;
    this.thoughtsSection = thoughtsSection;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.verbalRefusalLanguageCheckboxContainer = verbalRefusalLanguageCheckboxContainer;
    this.verbalRefusalLanguageOtherEdit = verbalRefusalLanguageOtherEdit;
    this.verbalRefusalLanguageSection = verbalRefusalLanguageSection;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
    this.whoWithMultiSection = whoWithMultiSection;
    this.whoWithMultiSelectButton = whoWithMultiSelectButton;
    this.whoWithMultiValueLabel = whoWithMultiValueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRefusalLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is created detached. With a null parent, LayoutInflater
    // does not turn the root element's layout_ attributes into LayoutParams; a caller that needs
    // them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing null with false is allowed and behaves like the one-argument overload.
   */
  @NonNull
  public static ActivityRefusalLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when the caller asks to attach.
    // Inflating with true would return the parent instead of the layout root, and bind would then
    // search from and cast the wrong view. Passing parent still lets the inflater build
    // LayoutParams suited to that parent type.
    View root = inflater.inflate(R.layout.activity_refusal_log_entry, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation has produced the real root, so the root keeps the
      // LayoutParams generated from parent when addView adds it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_refusal_log_entry or an equivalent RelativeLayout. Views
   * are searched below it, and the result is only as complete as the tree at the moment of the
   * call.
   */
  @NonNull
  public static ActivityRefusalLogEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the error
    // report after it. Only a run where every lookup succeeds reaches the constructor call.
    // Lookups run in a fixed order, so when several views are missing only the first one is
    // reported. For example, if locationButton and thoughts are both absent, the message names
    // locationButton.
    missingId: {
      id = R.id.activityButton;
      // findChildViewById is generic, so the cast happens at this assignment. A view that exists
      // under this id but has a different class raises ClassCastException here instead of the
      // missing-view message.
      Button activityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
        break missingId;
      }

      id = R.id.activityOtherEdit;
      EditText activityOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityOtherEdit == null) {
        break missingId;
      }

      id = R.id.activitySection;
      LinearLayout activitySection = ViewBindings.findChildViewById(rootView, id);
      if (activitySection == null) {
        break missingId;
      }

      id = R.id.activityValueLabel;
      TextView activityValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityValueLabel == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.didRewardSelfSection;
      LinearLayout didRewardSelfSection = ViewBindings.findChildViewById(rootView, id);
      if (didRewardSelfSection == null) {
        break missingId;
      }

      id = R.id.didRewardSelfYesNoSegmented;
      SegmentedGroup didRewardSelfYesNoSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didRewardSelfYesNoSegmented == null) {
        break missingId;
      }

      // The resource id keeps the underscore from the layout, while the local variable and field
      // drop it. Renaming the id in the layout changes this constant and breaks compilation here.
      id = R.id.didRewardSelfYesNoSegmented_No;
      RadioButton didRewardSelfYesNoSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (didRewardSelfYesNoSegmentedNo == null) {
        break missingId;
      }

      id = R.id.didRewardSelfYesNoSegmented_Yes;
      RadioButton didRewardSelfYesNoSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (didRewardSelfYesNoSegmentedYes == null) {
        break missingId;
      }

      id = R.id.drewStrengthFromCheckboxContainer;
      LinearLayout drewStrengthFromCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (drewStrengthFromCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.drewStrengthFromOtherEdit;
      EditText drewStrengthFromOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (drewStrengthFromOtherEdit == null) {
        break missingId;
      }

      id = R.id.drewStrengthFromSection;
      LinearLayout drewStrengthFromSection = ViewBindings.findChildViewById(rootView, id);
      if (drewStrengthFromSection == null) {
        break missingId;
      }

      id = R.id.feelingsAfterMomentCheckboxContainer;
      LinearLayout feelingsAfterMomentCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingsAfterMomentCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.feelingsAfterMomentOtherEdit;
      EditText feelingsAfterMomentOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (feelingsAfterMomentOtherEdit == null) {
        break missingId;
      }

      id = R.id.feelingsAfterMomentSection;
      LinearLayout feelingsAfterMomentSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsAfterMomentSection == null) {
        break missingId;
      }

      id = R.id.feelingsInMomentCheckboxContainer;
      LinearLayout feelingsInMomentCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingsInMomentCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.feelingsInMomentOtherEdit;
      EditText feelingsInMomentOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (feelingsInMomentOtherEdit == null) {
        break missingId;
      }

      id = R.id.feelingsInMomentSection;
      LinearLayout feelingsInMomentSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsInMomentSection == null) {
        break missingId;
      }

      id = R.id.howHardToRefuseSection;
      LinearLayout howHardToRefuseSection = ViewBindings.findChildViewById(rootView, id);
      if (howHardToRefuseSection == null) {
        break missingId;
      }

      id = R.id.howHardToRefuseSegmented;
      SegmentedGroup howHardToRefuseSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howHardToRefuseSegmented == null) {
        break missingId;
      }

      id = R.id.howProudSection;
      LinearLayout howProudSection = ViewBindings.findChildViewById(rootView, id);
      if (howProudSection == null) {
        break missingId;
      }

      id = R.id.howProudSegmented;
      SegmentedGroup howProudSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howProudSegmented == null) {
        break missingId;
      }

      id = R.id.howRewardedSelfEdit;
      EditText howRewardedSelfEdit = ViewBindings.findChildViewById(rootView, id);
      if (howRewardedSelfEdit == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.locationOtherEdit;
      EditText locationOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationOtherEdit == null) {
        break missingId;
      }

      id = R.id.locationSection;
      LinearLayout locationSection = ViewBindings.findChildViewById(rootView, id);
      if (locationSection == null) {
        break missingId;
      }

      id = R.id.locationValueLabel;
      TextView locationValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationValueLabel == null) {
        break missingId;
      }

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

      // The three selector lookups are independent, and any one of them being null stops the whole
      // bind.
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

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layout is fetched as a plain View because its own binding class, not a widget
      // type, is what gets stored.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built only after the null check above, so ThrobberBinding.bind is never handed a null
      // view. The result, not the raw view, is what reaches the constructor.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: a null check on the included view first, then wrapping it in
      // its own binding before continuing.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.verbalRefusalLanguageCheckboxContainer;
      LinearLayout verbalRefusalLanguageCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (verbalRefusalLanguageCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.verbalRefusalLanguageOtherEdit;
      EditText verbalRefusalLanguageOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (verbalRefusalLanguageOtherEdit == null) {
        break missingId;
      }

      id = R.id.verbalRefusalLanguageSection;
      LinearLayout verbalRefusalLanguageSection = ViewBindings.findChildViewById(rootView, id);
      if (verbalRefusalLanguageSection == null) {
        break missingId;
      }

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

      id = R.id.whoWithMultiSection;
      LinearLayout whoWithMultiSection = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiSection == null) {
        break missingId;
      }

      id = R.id.whoWithMultiSelectButton;
      Button whoWithMultiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiSelectButton == null) {
        break missingId;
      }

      id = R.id.whoWithMultiValueLabel;
      TextView whoWithMultiValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiValueLabel == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child lookup has succeeded. A root of the wrong
      // type with all children present therefore ends in ClassCastException, not in the missing-id
      // message below.
      return new ActivityRefusalLogEntryBinding((RelativeLayout) rootView, activityButton,
          activityOtherEdit, activitySection, activityValueLabel, autotext, didRewardSelfSection,
          didRewardSelfYesNoSegmented, didRewardSelfYesNoSegmentedNo, didRewardSelfYesNoSegmentedYes,
          drewStrengthFromCheckboxContainer, drewStrengthFromOtherEdit, drewStrengthFromSection,
          feelingsAfterMomentCheckboxContainer, feelingsAfterMomentOtherEdit,
          feelingsAfterMomentSection, feelingsInMomentCheckboxContainer, feelingsInMomentOtherEdit,
          feelingsInMomentSection, howHardToRefuseSection, howHardToRefuseSegmented,
          howProudSection, howProudSegmented, howRewardedSelfEdit, locationButton,
          locationOtherEdit, locationSection, locationValueLabel, scrollView, sectionContainer,
          selectorEarlierToday, selectorJustNow, selectorPreviousDay, submitButton, thoughts,
          thoughtsSection, binding_throbberLayout, binding_toolbarLayout,
          verbalRefusalLanguageCheckboxContainer, verbalRefusalLanguageOtherEdit,
          verbalRefusalLanguageSection, whenButton, whenSelector, whoWithMultiSection,
          whoWithMultiSelectButton, whoWithMultiValueLabel);
    }
    // Reached only through a break. id still holds the constant assigned just before the failed
    // lookup, so it names exactly the view that was not found. getResourceName renders it in the
    // package:type/entry form, for example com.teldatia:id/thoughts.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers that want to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
