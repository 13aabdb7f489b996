/*
 * Binds the views of the layout resource activity_cravings_and_urges_log_entry to typed final
 * fields, so callers reach each widget without repeating ID lookups. A caller either uses one of
 * the inflate methods, which expand that layout and pass its root to bind, or calls bind directly
 * on a view tree it already holds. bind looks up every required view by resource ID and wraps
 * three included sub-layouts in their own binding objects. Only when all of them are found does it
 * call the private constructor. If any view is absent, bind throws a NullPointerException naming
 * the first missing ID, so a partly filled binding is never returned.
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
import android.widget.RadioGroup;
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
 * Holds one final reference per required view plus the root, and nothing in it changes after
 * construction. The constructor is private and only bind calls it, so every instance, including
 * those made by inflate, comes from a successful bind.
 */
public final class ActivityCravingsAndUrgesLogEntryBinding implements ViewBinding {
  /**
   * Set from the very view bind was given rather than from a lookup, and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SegmentedGroup didTrySkillNoYesSegmented;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedNo;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedYes;

  @NonNull
  public final LinearLayout didTrySkillSection;

  @NonNull
  public final LinearLayout feelingsCheckboxContainer;

  @NonNull
  public final EditText feelingsOtherEdit;

  @NonNull
  public final LinearLayout feelingsSection;

  @NonNull
  public final SegmentedGroup howLongMinHourSegmented;

  @NonNull
  public final SegmentedGroup howLongPlusMinusSegmented;

  @NonNull
  public final LinearLayout howLongSection;

  @NonNull
  public final TextView howLongValueLabel;

  @NonNull
  public final EditText notes;

  @NonNull
  public final LinearLayout notesSection;

  /**
   * Not a View but the binding object built from the view with ID post_log_layout; widgets inside
   * that included layout are reached through this object, since this class has no fields for them.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final LinearLayout responseMethodsCheckboxContainer;

  @NonNull
  public final LinearLayout responseMethodsSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final RadioButton segmentedHours;

  @NonNull
  public final RadioButton segmentedMinus;

  @NonNull
  public final RadioButton segmentedMinutes;

  @NonNull
  public final RadioButton segmentedPlus;

  @NonNull
  public final TextView selectSkillsUsedButton;

  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final LinearLayout sensationsCheckboxContainer;

  @NonNull
  public final EditText sensationsOtherEdit;

  @NonNull
  public final LinearLayout sensationsSection;

  @NonNull
  public final TextView skillTextList;

  @NonNull
  public final LinearLayout strengthSection;

  @NonNull
  public final SegmentedGroup strengthSegmented;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout thoughtsCheckboxContainer;

  @NonNull
  public final EditText thoughtsOtherEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Like postLogLayout, a nested binding object, here built from the view with ID throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * A nested binding object built from the view with ID toolbar_layout, in the same way as
   * throbberLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView triggerListAddButton;

  @NonNull
  public final LinearLayout triggerListContainer;

  @NonNull
  public final LinearLayout triggerListSection;

  @NonNull
  public final RadioButton whatSubstancesDecline;

  @NonNull
  public final RadioButton whatSubstancesOther;

  @NonNull
  public final EditText whatSubstancesOtherEdit;

  @NonNull
  public final RadioGroup whatSubstancesRadioButtons;

  @NonNull
  public final LinearLayout whatSubstancesSection;

  @NonNull
  public final RadioButton whatSubstancesTheUsual;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Stores each argument as given and performs no null checks, relying on bind to reject every
   * missing view first. The argument order must match the call at the end of bind. Many
   * neighbouring parameters share a type, such as runs of LinearLayout and RadioButton, so a swap
   * would still compile but wire fields to the wrong views.
   */
  private ActivityCravingsAndUrgesLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup didTrySkillNoYesSegmented,
      @NonNull RadioButton didTrySkillNoYesSegmentedNo,
      @NonNull RadioButton didTrySkillNoYesSegmentedYes, @NonNull LinearLayout didTrySkillSection,
      @NonNull LinearLayout feelingsCheckboxContainer, @NonNull EditText feelingsOtherEdit,
      @NonNull LinearLayout feelingsSection, @NonNull SegmentedGroup howLongMinHourSegmented,
      @NonNull SegmentedGroup howLongPlusMinusSegmented, @NonNull LinearLayout howLongSection,
      @NonNull TextView howLongValueLabel, @NonNull EditText notes,
      @NonNull LinearLayout notesSection, @NonNull PostLogBinding postLogLayout,
      @NonNull LinearLayout responseMethodsCheckboxContainer,
      @NonNull LinearLayout responseMethodsSection, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sectionContainer, @NonNull RadioButton segmentedHours,
      @NonNull RadioButton segmentedMinus, @NonNull RadioButton segmentedMinutes,
      @NonNull RadioButton segmentedPlus, @NonNull TextView selectSkillsUsedButton,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay,
      @NonNull LinearLayout sensationsCheckboxContainer, @NonNull EditText sensationsOtherEdit,
      @NonNull LinearLayout sensationsSection, @NonNull TextView skillTextList,
      @NonNull LinearLayout strengthSection, @NonNull SegmentedGroup strengthSegmented,
      @NonNull Button submitButton, @NonNull LinearLayout thoughtsCheckboxContainer,
      @NonNull EditText thoughtsOtherEdit, @NonNull LinearLayout thoughtsSection,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView triggerListAddButton, @NonNull LinearLayout triggerListContainer,
      @NonNull LinearLayout triggerListSection, @NonNull RadioButton whatSubstancesDecline,
      @NonNull RadioButton whatSubstancesOther, @NonNull EditText whatSubstancesOtherEdit,
      @NonNull RadioGroup whatSubstancesRadioButtons,
      @NonNull LinearLayout whatSubstancesSection,
      @NonNull RadioButton whatSubstancesTheUsual, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector) {
    // Every field is final and assigned exactly once here, so the order of these assignments has
    // no effect.
    this.rootView = rootView;
    this.autotext = autotext;
    this.didTrySkillNoYesSegmented = didTrySkillNoYesSegmented;
    this.didTrySkillNoYesSegmentedNo = didTrySkillNoYesSegmentedNo;
    this.didTrySkillNoYesSegmentedYes = didTrySkillNoYesSegmentedYes;
    this.didTrySkillSection = didTrySkillSection;
    this.feelingsCheckboxContainer = feelingsCheckboxContainer;
    this.feelingsOtherEdit = feelingsOtherEdit;
    this.feelingsSection = feelingsSection;
    this.howLongMinHourSegmented = howLongMinHourSegmented;
    this.howLongPlusMinusSegmented = howLongPlusMinusSegmented;
    this.howLongSection = howLongSection;
    this.howLongValueLabel = howLongValueLabel;
    this.notes = notes;
    this.notesSection = notesSection;
    this.postLogLayout = postLogLayout;
    this.responseMethodsCheckboxContainer = responseMethodsCheckboxContainer;
    this.responseMethodsSection = responseMethodsSection;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.segmentedHours = segmentedHours;
    this.segmentedMinus = segmentedMinus;
    this.segmentedMinutes = segmentedMinutes;
    this.segmentedPlus = segmentedPlus;
    this.selectSkillsUsedButton = selectSkillsUsedButton;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.sensationsCheckboxContainer = sensationsCheckboxContainer;
    this.sensationsOtherEdit = sensationsOtherEdit;
    this.sensationsSection = sensationsSection;
    this.skillTextList = skillTextList;
    this.strengthSection = strengthSection;
    this.strengthSegmented = strengthSegmented;
    this.submitButton = submitButton;
    this.thoughtsCheckboxContainer = thoughtsCheckboxContainer;
    this.thoughtsOtherEdit = thoughtsOtherEdit;
    this.thoughtsSection = thoughtsSection;
    // This receives the ThrobberBinding made in bind, not the raw view found under
    // throbber_layout.
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggerListAddButton = triggerListAddButton;
    this.triggerListContainer = triggerListContainer;
    this.triggerListSection = triggerListSection;
    this.whatSubstancesDecline = whatSubstancesDecline;
    this.whatSubstancesOther = whatSubstancesOther;
    this.whatSubstancesOtherEdit = whatSubstancesOtherEdit;
    this.whatSubstancesRadioButtons = whatSubstancesRadioButtons;
    this.whatSubstancesSection = whatSubstancesSection;
    this.whatSubstancesTheUsual = whatSubstancesTheUsual;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
  }

  /**
   * Required by the ViewBinding interface; returns the RelativeLayout that bind received and
   * searched, not a lookup result.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout parameters from the XML are
   * therefore not resolved against any container, and the returned root is outside any view
   * hierarchy until the caller adds it.
   */
  @NonNull
  public static ActivityCravingsAndUrgesLogEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so layout parameters can be built for it. Attaching is a
   * separate step that runs only when attachToParent is true.
   */
  @NonNull
  public static ActivityCravingsAndUrgesLogEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because, with true, the inflater would return parent instead of the
    // inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_cravings_and_urges_log_entry, parent, false);
    // When this is true, parent must be non-null; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, inflated here or elsewhere, if every required ID exists below rootView
   * and rootView is a RelativeLayout. ViewBindings.findChildViewById searches the descendants of
   * rootView, not rootView itself. The result type is taken from the assignment, so a view of
   * another class under an expected ID ends in ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static ActivityCravingsAndUrgesLogEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that failed. The
    // return at the end of the block is the only way out when every view exists. The label and the
    // String declared after the block are both named missingId, which Java allows because labels
    // and local variables are separate namespaces.
    missingId: {
      // The order of these checks decides which ID is reported when several are absent. For
      // example, if both notes and whenSelector are missing, only notes is named, because its
      // check runs first and the break skips the rest.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented;
      SegmentedGroup didTrySkillNoYesSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmented == null) {
        break missingId;
      }

      // The resource ID keeps its underscore, didTrySkillNoYesSegmented_No, while the field drops
      // it; search the layout by the ID form.
      id = R.id.didTrySkillNoYesSegmented_No;
      RadioButton didTrySkillNoYesSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmentedNo == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented_Yes;
      RadioButton didTrySkillNoYesSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmentedYes == null) {
        break missingId;
      }

      id = R.id.didTrySkillSection;
      LinearLayout didTrySkillSection = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillSection == null) {
        break missingId;
      }

      id = R.id.feelingsCheckboxContainer;
      LinearLayout feelingsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.feelingsOtherEdit;
      EditText feelingsOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (feelingsOtherEdit == null) {
        break missingId;
      }

      id = R.id.feelingsSection;
      LinearLayout feelingsSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsSection == null) {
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

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesSection;
      LinearLayout notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      // An included layout is found here as a plain View, since this step only checks that its ID
      // exists; its contents are handled by PostLogBinding.bind on the next line.
      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // The binding object, not the view, is what the constructor later receives. This call runs
      // before the remaining lookups, so it has already happened if a later required view turns
      // out to be missing.
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.responseMethodsCheckboxContainer;
      LinearLayout responseMethodsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseMethodsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.responseMethodsSection;
      LinearLayout responseMethodsSection = ViewBindings.findChildViewById(rootView, id);
      if (responseMethodsSection == null) {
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

      id = R.id.selectSkillsUsedButton;
      TextView selectSkillsUsedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillsUsedButton == null) {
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

      id = R.id.skillTextList;
      TextView skillTextList = ViewBindings.findChildViewById(rootView, id);
      if (skillTextList == null) {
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

      id = R.id.thoughtsCheckboxContainer;
      LinearLayout thoughtsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.thoughtsOtherEdit;
      EditText thoughtsOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsOtherEdit == null) {
        break missingId;
      }

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      // Handled like post_log_layout: the view's presence is checked here, then it is wrapped by
      // ThrobberBinding.bind.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Same pattern for toolbar_layout, whose view is wrapped by ToolbarBinding.bind.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggerListAddButton;
      TextView triggerListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerListAddButton == null) {
        break missingId;
      }

      id = R.id.triggerListContainer;
      LinearLayout triggerListContainer = ViewBindings.findChildViewById(rootView, id);
      if (triggerListContainer == null) {
        break missingId;
      }

      id = R.id.triggerListSection;
      LinearLayout triggerListSection = ViewBindings.findChildViewById(rootView, id);
      if (triggerListSection == null) {
        break missingId;
      }

      // As with whatSubstances_other and whatSubstances_theUsual, the ID uses an underscore while
      // the field name is camel case.
      id = R.id.whatSubstances_decline;
      RadioButton whatSubstancesDecline = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesDecline == null) {
        break missingId;
      }

      id = R.id.whatSubstances_other;
      RadioButton whatSubstancesOther = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesOther == null) {
        break missingId;
      }

      id = R.id.whatSubstancesOtherEdit;
      EditText whatSubstancesOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesOtherEdit == null) {
        break missingId;
      }

      id = R.id.whatSubstancesRadioButtons;
      RadioGroup whatSubstancesRadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesRadioButtons == null) {
        break missingId;
      }

      id = R.id.whatSubstancesSection;
      LinearLayout whatSubstancesSection = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesSection == null) {
        break missingId;
      }

      id = R.id.whatSubstances_theUsual;
      RadioButton whatSubstancesTheUsual = ViewBindings.findChildViewById(rootView, id);
      if (whatSubstancesTheUsual == null) {
        break missingId;
      }

      id = R.id.whenButton;
      Button whenButton = ViewBindings.findChildViewById(rootView, id);
      if (whenButton == null) {
        break missingId;
      }

      // This is the last check. If it alone fails, every earlier lookup and all three nested bind
      // calls have already run.
      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup has succeeded. A root that is not a
      // RelativeLayout throws ClassCastException at this point instead of the NullPointerException
      // below.
      return new ActivityCravingsAndUrgesLogEntryBinding((RelativeLayout) rootView, autotext,
          didTrySkillNoYesSegmented, didTrySkillNoYesSegmentedNo, didTrySkillNoYesSegmentedYes,
          didTrySkillSection, feelingsCheckboxContainer, feelingsOtherEdit, feelingsSection,
          howLongMinHourSegmented, howLongPlusMinusSegmented, howLongSection, howLongValueLabel,
          notes, notesSection, binding_postLogLayout, responseMethodsCheckboxContainer,
          responseMethodsSection, scrollView, sectionContainer, segmentedHours, segmentedMinus,
          segmentedMinutes, segmentedPlus, selectSkillsUsedButton, selectorEarlierToday,
          selectorJustNow, selectorPreviousDay, sensationsCheckboxContainer, sensationsOtherEdit,
          sensationsSection, skillTextList, strengthSection, strengthSegmented, submitButton,
          thoughtsCheckboxContainer, thoughtsOtherEdit, thoughtsSection, binding_throbberLayout,
          binding_toolbarLayout, triggerListAddButton, triggerListContainer, triggerListSection,
          whatSubstancesDecline, whatSubstancesOther, whatSubstancesOtherEdit,
          whatSubstancesRadioButtons, whatSubstancesSection, whatSubstancesTheUsual, whenButton,
          whenSelector);
    }
    // Reached only through a break, with id holding the first ID that was not found. The resource
    // name is in package:type/entry form, for example "com.teldatia:id/autotext".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws this itself, and both inflate methods pass it through, so no binding object is
    // returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
