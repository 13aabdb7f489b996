/*
 * Binds the views of the activity_triggered_log_entry layout to typed, non-null fields, so callers
 * can reach them without calling findViewById themselves. Control enters through one of the
 * inflate overloads or straight through bind. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, then hands the root to bind. bind looks up every id
 * under the root in a fixed order, wraps the three included layouts in their own binding objects,
 * and passes everything to the private constructor, which only stores the references. If any
 * lookup returns null, no object is made and a NullPointerException naming the first missing id is
 * thrown instead.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Instances are immutable holders. Every field is final and set once in the constructor, so a
 * binding always reflects the view tree it was built from; getting views for another tree takes a
 * fresh inflate or bind.
 */
public final class ActivityTriggeredLogEntryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Its type is fixed by the cast in bind, so the
   * layout's root element must be a RelativeLayout, or bind fails with a ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in alphabetical order of name. bind uses the same order for its lookups
   * and the constructor for its parameters, so a view added to the layout needs a field, a
   * parameter, an assignment and a lookup at the matching position in each list.
   */
  @NonNull
  public final Button activityButton;

  /**
   * Section containers are bound like any other view. findViewById also finds views that are GONE
   * or INVISIBLE, so a hidden section still satisfies bind and still gets a non-null field here.
   */
  @NonNull
  public final LinearLayout activitySection;

  @NonNull
  public final TextView activityValueLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout behaviorUrgeSection;

  /**
   * The cbContributingFactors fields are camel-case forms of ids written with underscores; for
   * example the id cbContributingFactors_a_memory becomes cbContributingFactorsAMemory. Renaming
   * the id in the layout changes both the R constant used in bind and this field name.
   */
  @NonNull
  public final CheckBox cbContributingFactorsAMemory;

  @NonNull
  public final CheckBox cbContributingFactorsAPersonOrPeople;

  @NonNull
  public final CheckBox cbContributingFactorsAPlace;

  @NonNull
  public final CheckBox cbContributingFactorsASituation;

  @NonNull
  public final CheckBox cbContributingFactorsAThing;

  @NonNull
  public final CheckBox cbContributingFactorsAnActivity;

  @NonNull
  public final CheckBox cbContributingFactorsFeelings;

  @NonNull
  public final CheckBox cbContributingFactorsThoughts;

  @NonNull
  public final LinearLayout challengedThinkingSection;

  @NonNull
  public final SegmentedGroup challengedThinkingSegmented;

  @NonNull
  public final CheckBox checkboxExcessiveExercise;

  @NonNull
  public final CheckBox checkboxUrgeBinge;

  @NonNull
  public final CheckBox checkboxUrgePurge;

  @NonNull
  public final CheckBox checkboxUrgeRestrict;

  @NonNull
  public final CheckBox checkboxUseLaxatives;

  @NonNull
  public final LinearLayout contributingFactorsSection;

  /**
   * The group and its No and Yes buttons are stored as separate fields, and bind finds each of
   * them directly under the root rather than by searching inside the group.
   */
  @NonNull
  public final SegmentedGroup didTriggerWinNoYesSegmented;

  @NonNull
  public final RadioButton didTriggerWinNoYesSegmentedNo;

  @NonNull
  public final RadioButton didTriggerWinNoYesSegmentedYes;

  @NonNull
  public final LinearLayout didTriggerWinSection;

  @NonNull
  public final SegmentedGroup didTrySkillNoYesSegmented;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedNo;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedYes;

  @NonNull
  public final LinearLayout didTrySkillSection;

  @NonNull
  public final Button feelingsButton;

  @NonNull
  public final LinearLayout feelingsSection;

  @NonNull
  public final TextView feelingsValueLabel;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final LinearLayout locationSection;

  @NonNull
  public final TextView locationValueLabel;

  /**
   * Holds a nested binding rather than a plain view. bind finds the include's root by
   * post_log_layout and passes it to PostLogBinding.bind, so views inside the include are reached
   * as postLogLayout's own fields.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * The three selector buttons are bound on their own, next to whenSelector and whenButton. bind
   * does not check that they sit inside that group, only that each id is found somewhere under the
   * root.
   */
  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final LinearLayout stillFeelingTriggeredSection;

  @NonNull
  public final SegmentedGroup stillFeelingTriggeredSegmented;

  @NonNull
  public final RadioButton stillFeelingTriggeredSegmentedNo;

  @NonNull
  public final RadioButton stillFeelingTriggeredSegmentedYes;

  @NonNull
  public final LinearLayout strengthSection;

  @NonNull
  public final SegmentedGroup strengthSegmented;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Like postLogLayout, this is a nested binding built from the include found by throbber_layout;
   * toolbarLayout below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EditText triggerNameEdit;

  @NonNull
  public final Button triggerNameHistoryButton;

  @NonNull
  public final LinearLayout triggerNameSection;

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

  @NonNull
  public final TextView whoWithOtherValueLabel;

  @NonNull
  public final LinearLayout whoWithSection;

  /**
   * whoWithSegmented and its Alone, Family, Friends and Other buttons are five separate fields.
   * bind requires every one of them, along with the multi-select section and the other-value
   * label, to exist in the tree.
   */
  @NonNull
  public final SegmentedGroup whoWithSegmented;

  @NonNull
  public final RadioButton whoWithSegmentedAlone;

  @NonNull
  public final RadioButton whoWithSegmentedFamily;

  @NonNull
  public final RadioButton whoWithSegmentedFriends;

  @NonNull
  public final RadioButton whoWithSegmentedOther;

  private ActivityTriggeredLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityButton, @NonNull LinearLayout activitySection,
      @NonNull TextView activityValueLabel, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout behaviorUrgeSection, @NonNull CheckBox cbContributingFactorsAMemory,
      @NonNull CheckBox cbContributingFactorsAPersonOrPeople,
      @NonNull CheckBox cbContributingFactorsAPlace,
      @NonNull CheckBox cbContributingFactorsASituation,
      @NonNull CheckBox cbContributingFactorsAThing,
      @NonNull CheckBox cbContributingFactorsAnActivity,
      @NonNull CheckBox cbContributingFactorsFeelings,
      @NonNull CheckBox cbContributingFactorsThoughts,
      @NonNull LinearLayout challengedThinkingSection,
      @NonNull SegmentedGroup challengedThinkingSegmented,
      @NonNull CheckBox checkboxExcessiveExercise, @NonNull CheckBox checkboxUrgeBinge,
      @NonNull CheckBox checkboxUrgePurge, @NonNull CheckBox checkboxUrgeRestrict,
      @NonNull CheckBox checkboxUseLaxatives, @NonNull LinearLayout contributingFactorsSection,
      @NonNull SegmentedGroup didTriggerWinNoYesSegmented,
      @NonNull RadioButton didTriggerWinNoYesSegmentedNo,
      @NonNull RadioButton didTriggerWinNoYesSegmentedYes,
      @NonNull LinearLayout didTriggerWinSection,
      @NonNull SegmentedGroup didTrySkillNoYesSegmented,
      @NonNull RadioButton didTrySkillNoYesSegmentedNo,
      @NonNull RadioButton didTrySkillNoYesSegmentedYes,
      @NonNull LinearLayout didTrySkillSection, @NonNull Button feelingsButton,
      @NonNull LinearLayout feelingsSection, @NonNull TextView feelingsValueLabel,
      @NonNull Button locationButton, @NonNull LinearLayout locationSection,
      @NonNull TextView locationValueLabel, @NonNull PostLogBinding postLogLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay,
      @NonNull LinearLayout stillFeelingTriggeredSection,
      @NonNull SegmentedGroup stillFeelingTriggeredSegmented,
      @NonNull RadioButton stillFeelingTriggeredSegmentedNo,
      @NonNull RadioButton stillFeelingTriggeredSegmentedYes,
      @NonNull LinearLayout strengthSection, @NonNull SegmentedGroup strengthSegmented,
      @NonNull Button submitButton, @NonNull EditText thoughts,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull EditText triggerNameEdit,
      @NonNull Button triggerNameHistoryButton, @NonNull LinearLayout triggerNameSection,
      @NonNull Button whenButton, @NonNull SegmentedGroup whenSelector,
      @NonNull LinearLayout whoWithMultiSection, @NonNull Button whoWithMultiSelectButton,
      @NonNull TextView whoWithMultiValueLabel, @NonNull TextView whoWithOtherValueLabel,
      @NonNull LinearLayout whoWithSection, @NonNull SegmentedGroup whoWithSegmented,
      @NonNull RadioButton whoWithSegmentedAlone, @NonNull RadioButton whoWithSegmentedFamily,
      @NonNull RadioButton whoWithSegmentedFriends, @NonNull RadioButton whoWithSegmentedOther) {
    // Only references are copied. The fields point at the same view objects that live in the
    // inflated tree, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.activityButton = activityButton;
    this.activitySection = activitySection;
    this.activityValueLabel = activityValueLabel;
    this.autotext = autotext;
    this.behaviorUrgeSection = behaviorUrgeSection;
    this.cbContributingFactorsAMemory = cbContributingFactorsAMemory;
    this.cbContributingFactorsAPersonOrPeople = cbContributingFactorsAPersonOrPeople;
    this.cbContributingFactorsAPlace = cbContributingFactorsAPlace;
    this.cbContributingFactorsASituation = cbContributingFactorsASituation;
    this.cbContributingFactorsAThing = cbContributingFactorsAThing;
    this.cbContributingFactorsAnActivity = cbContributingFactorsAnActivity;
    this.cbContributingFactorsFeelings = cbContributingFactorsFeelings;
    this.cbContributingFactorsThoughts = cbContributingFactorsThoughts;
    this.challengedThinkingSection = challengedThinkingSection;
    this.challengedThinkingSegmented = challengedThinkingSegmented;
    this.checkboxExcessiveExercise = checkboxExcessiveExercise;
    this.checkboxUrgeBinge = checkboxUrgeBinge;
    this.checkboxUrgePurge = checkboxUrgePurge;
    this.checkboxUrgeRestrict = checkboxUrgeRestrict;
    this.checkboxUseLaxatives = checkboxUseLaxatives;
    this.contributingFactorsSection = contributingFactorsSection;
    this.didTriggerWinNoYesSegmented = didTriggerWinNoYesSegmented;
    this.didTriggerWinNoYesSegmentedNo = didTriggerWinNoYesSegmentedNo;
    this.didTriggerWinNoYesSegmentedYes = didTriggerWinNoYesSegmentedYes;
    this.didTriggerWinSection = didTriggerWinSection;
    this.didTrySkillNoYesSegmented = didTrySkillNoYesSegmented;
    this.didTrySkillNoYesSegmentedNo = didTrySkillNoYesSegmentedNo;
    this.didTrySkillNoYesSegmentedYes = didTrySkillNoYesSegmentedYes;
    this.didTrySkillSection = didTrySkillSection;
    this.feelingsButton = feelingsButton;
    this.feelingsSection = feelingsSection;
    this.feelingsValueLabel = feelingsValueLabel;
    this.locationButton = locationButton;
    this.locationSection = locationSection;
    this.locationValueLabel = locationValueLabel;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.stillFeelingTriggeredSection = stillFeelingTriggeredSection;
    this.stillFeelingTriggeredSegmented = stillFeelingTriggeredSegmented;
    this.stillFeelingTriggeredSegmentedNo = stillFeelingTriggeredSegmentedNo;
    this.stillFeelingTriggeredSegmentedYes = stillFeelingTriggeredSegmentedYes;
    this.strengthSection = strengthSection;
    this.strengthSegmented = strengthSegmented;
    this.submitButton = submitButton;
    this.thoughts = thoughts;
    this.thoughtsSection = thoughtsSection;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggerNameEdit = triggerNameEdit;
    this.triggerNameHistoryButton = triggerNameHistoryButton;
    this.triggerNameSection = triggerNameSection;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
    this.whoWithMultiSection = whoWithMultiSection;
    this.whoWithMultiSelectButton = whoWithMultiSelectButton;
    this.whoWithMultiValueLabel = whoWithMultiValueLabel;
    this.whoWithOtherValueLabel = whoWithOtherValueLabel;
    this.whoWithSection = whoWithSection;
    this.whoWithSegmented = whoWithSegmented;
    this.whoWithSegmentedAlone = whoWithSegmentedAlone;
    this.whoWithSegmentedFamily = whoWithSegmentedFamily;
    this.whoWithSegmentedFriends = whoWithSegmentedFriends;
    this.whoWithSegmentedOther = whoWithSegmentedOther;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View declared
   * by ViewBinding, so callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static ActivityTriggeredLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are dropped until a later addView supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When a parent is given, it supplies the layout
   * params, and it is also the container the root joins when attachToParent is true.
   */
  @NonNull
  public static ActivityTriggeredLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent. With true it would return the parent, and bind would then search from the wrong
    // view and cast the parent to RelativeLayout. Passing the parent still lets LayoutInflater
    // create layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.activity_triggered_log_entry, parent, false);
    // Attaching happens after inflation and before binding, so the root already carries the
    // parent's layout params when it is added. parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any view is missing, bind throws; when attaching, the root has by then already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree built elsewhere, such as one already inflated; rootView must be the
   * root of this layout. It never returns null: either every id resolves and a binding is
   * returned, or it throws.
   */
  @NonNull
  public static ActivityTriggeredLogEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below,
    // and the throw can only be reached through one of these breaks. The label shares its name
    // with the String declared after the block, which Java allows because labels and variables
    // live in separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of field name. When several views are missing, the one
      // reported is the first in this order, not necessarily the first in the layout file.
      id = R.id.activityButton;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast by this assignment, so a view of another class carrying this id fails here with a
      // ClassCastException instead of reaching the null check.
      Button activityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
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

      id = R.id.behaviorUrgeSection;
      LinearLayout behaviorUrgeSection = ViewBindings.findChildViewById(rootView, id);
      if (behaviorUrgeSection == null) {
        break missingId;
      }

      // From here on the R constants keep the layout's underscores while the local names drop
      // them. On failure, getResourceName reports the id, not the local name.
      id = R.id.cbContributingFactors_a_memory;
      CheckBox cbContributingFactorsAMemory = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAMemory == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_person_or_people;
      CheckBox cbContributingFactorsAPersonOrPeople = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAPersonOrPeople == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_place;
      CheckBox cbContributingFactorsAPlace = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAPlace == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_situation;
      CheckBox cbContributingFactorsASituation = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsASituation == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_thing;
      CheckBox cbContributingFactorsAThing = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAThing == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_an_activity;
      CheckBox cbContributingFactorsAnActivity = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAnActivity == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_feelings;
      CheckBox cbContributingFactorsFeelings = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsFeelings == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_thoughts;
      CheckBox cbContributingFactorsThoughts = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsThoughts == null) {
        break missingId;
      }

      id = R.id.challengedThinkingSection;
      LinearLayout challengedThinkingSection = ViewBindings.findChildViewById(rootView, id);
      if (challengedThinkingSection == null) {
        break missingId;
      }

      id = R.id.challengedThinkingSegmented;
      SegmentedGroup challengedThinkingSegmented = ViewBindings.findChildViewById(rootView, id);
      if (challengedThinkingSegmented == null) {
        break missingId;
      }

      id = R.id.checkboxExcessiveExercise;
      CheckBox checkboxExcessiveExercise = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExcessiveExercise == null) {
        break missingId;
      }

      id = R.id.checkboxUrgeBinge;
      CheckBox checkboxUrgeBinge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgeBinge == null) {
        break missingId;
      }

      id = R.id.checkboxUrgePurge;
      CheckBox checkboxUrgePurge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgePurge == null) {
        break missingId;
      }

      id = R.id.checkboxUrgeRestrict;
      CheckBox checkboxUrgeRestrict = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgeRestrict == null) {
        break missingId;
      }

      id = R.id.checkboxUseLaxatives;
      CheckBox checkboxUseLaxatives = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseLaxatives == null) {
        break missingId;
      }

      id = R.id.contributingFactorsSection;
      LinearLayout contributingFactorsSection = ViewBindings.findChildViewById(rootView, id);
      if (contributingFactorsSection == null) {
        break missingId;
      }

      id = R.id.didTriggerWinNoYesSegmented;
      SegmentedGroup didTriggerWinNoYesSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmented == null) {
        break missingId;
      }

      id = R.id.didTriggerWinNoYesSegmented_No;
      RadioButton didTriggerWinNoYesSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmentedNo == null) {
        break missingId;
      }

      id = R.id.didTriggerWinNoYesSegmented_Yes;
      RadioButton didTriggerWinNoYesSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmentedYes == null) {
        break missingId;
      }

      id = R.id.didTriggerWinSection;
      LinearLayout didTriggerWinSection = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinSection == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented;
      SegmentedGroup didTrySkillNoYesSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmented == null) {
        break missingId;
      }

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

      id = R.id.feelingsButton;
      Button feelingsButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsButton == null) {
        break missingId;
      }

      id = R.id.feelingsSection;
      LinearLayout feelingsSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsSection == null) {
        break missingId;
      }

      id = R.id.feelingsValueLabel;
      TextView feelingsValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (feelingsValueLabel == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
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

      // The include's id names the included layout's root, so this lookup yields that root as a
      // plain View; it stays a View because only the nested binding built next needs its type.
      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // The nested binding is built at this point in the order, before the remaining ids are
      // checked. Anything it throws passes straight out of bind, since nothing here catches it.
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

      id = R.id.stillFeelingTriggeredSection;
      LinearLayout stillFeelingTriggeredSection = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSection == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented;
      SegmentedGroup stillFeelingTriggeredSegmented = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmented == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented_No;
      RadioButton stillFeelingTriggeredSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmentedNo == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented_Yes;
      RadioButton stillFeelingTriggeredSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmentedYes == null) {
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

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Same pattern as post_log_layout: the include root is found as a View and turned into a
      // ThrobberBinding before the lookups continue.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The outer binding stores these nested bindings, not the include roots, so callers never
      // see the raw toolbar include view through a field.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggerNameEdit;
      EditText triggerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameEdit == null) {
        break missingId;
      }

      id = R.id.triggerNameHistoryButton;
      Button triggerNameHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameHistoryButton == null) {
        break missingId;
      }

      id = R.id.triggerNameSection;
      LinearLayout triggerNameSection = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameSection == null) {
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

      id = R.id.whoWithOtherValueLabel;
      TextView whoWithOtherValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherValueLabel == null) {
        break missingId;
      }

      id = R.id.whoWithSection;
      LinearLayout whoWithSection = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSection == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented;
      SegmentedGroup whoWithSegmented = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmented == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Alone;
      RadioButton whoWithSegmentedAlone = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedAlone == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Family;
      RadioButton whoWithSegmentedFamily = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedFamily == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Friends;
      RadioButton whoWithSegmentedFriends = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedFriends == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the line after this check means every id resolved to a
      // non-null view of the expected class.
      id = R.id.whoWithSegmented_Other;
      RadioButton whoWithSegmentedOther = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedOther == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups, so a root of another
      // class throws ClassCastException rather than the missing-view message. The nested binding
      // locals are passed in place of the include roots.
      return new ActivityTriggeredLogEntryBinding((RelativeLayout) rootView, activityButton,
          activitySection, activityValueLabel, autotext, behaviorUrgeSection,
          cbContributingFactorsAMemory, cbContributingFactorsAPersonOrPeople,
          cbContributingFactorsAPlace, cbContributingFactorsASituation, cbContributingFactorsAThing,
          cbContributingFactorsAnActivity, cbContributingFactorsFeelings,
          cbContributingFactorsThoughts, challengedThinkingSection, challengedThinkingSegmented,
          checkboxExcessiveExercise, checkboxUrgeBinge, checkboxUrgePurge, checkboxUrgeRestrict,
          checkboxUseLaxatives, contributingFactorsSection, didTriggerWinNoYesSegmented,
          didTriggerWinNoYesSegmentedNo, didTriggerWinNoYesSegmentedYes, didTriggerWinSection,
          didTrySkillNoYesSegmented, didTrySkillNoYesSegmentedNo, didTrySkillNoYesSegmentedYes,
          didTrySkillSection, feelingsButton, feelingsSection, feelingsValueLabel, locationButton,
          locationSection, locationValueLabel, binding_postLogLayout, scrollView, sectionContainer,
          selectorEarlierToday, selectorJustNow, selectorPreviousDay, stillFeelingTriggeredSection,
          stillFeelingTriggeredSegmented, stillFeelingTriggeredSegmentedNo,
          stillFeelingTriggeredSegmentedYes, strengthSection, strengthSegmented, submitButton,
          thoughts, thoughtsSection, binding_throbberLayout, binding_toolbarLayout, triggerNameEdit,
          triggerNameHistoryButton, triggerNameSection, whenButton, whenSelector,
          whoWithMultiSection, whoWithMultiSelectButton, whoWithMultiValueLabel,
          whoWithOtherValueLabel, whoWithSection, whoWithSegmented, whoWithSegmentedAlone,
          whoWithSegmentedFamily, whoWithSegmentedFriends, whoWithSegmentedOther);
    }
    // After a break, id still holds the lookup that failed, so the message names that view. For
    // example, if only the submit button is absent, the message reads "Missing required view with
    // ID: com.teldatia:id/submitButton".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // method ends by throwing, so callers get a NullPointerException rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
