/*
 * Binds the views of the fragment_add_enjoyable_activity layout to typed, final fields, so callers
 * reach each widget without doing their own lookups. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required child by id and wraps the three included
 * sub-layouts in their own binding classes. Only after all of that succeeds does it call the
 * private constructor, so an instance never exists with a field left unset. The root view is
 * exposed through getRoot, as the ViewBinding interface requires.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teldatia.util.LabelTickSeekBar;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddEnjoyableActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as RelativeLayout because bind
   * casts the root to that type, so a layout whose top element is some other class fails at that
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedYesNo anyObstaclesSelector;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final TextView enjoyQuestion;

  @NonNull
  public final LinearLayout expectEnjoySection;

  @NonNull
  public final LabelTickSeekBar expectEnjoySeekBar;

  @NonNull
  public final MaterialEditText obstaclesEdit;

  @NonNull
  public final LinearLayout obstaclesExistSection;

  /**
   * Holds a binding for an included sub-layout rather than a plain view. bind finds the include's
   * root by its id and hands it to PatientBarBinding.bind, so the bar's own children are reached
   * through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectActivityButton;

  @NonNull
  public final Button selectWhoButton;

  @NonNull
  public final MaterialEditText solutionsEdit;

  @NonNull
  public final LinearLayout solutionsSection;

  @NonNull
  public final RadioButton sometimeToday;

  @NonNull
  public final RadioButton sometimeTomorrow;

  @NonNull
  public final RadioButton specificDateAndTime;

  @NonNull
  public final RadioButton specificToday;

  /**
   * Like patientBarLayout, this wraps an included sub-layout; it is built by ThrobberBinding.bind
   * from the view found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Also a nested binding, built by ToolbarBinding.bind from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout whatObstaclesSection;

  @NonNull
  public final TextView whenQuestion;

  @NonNull
  public final RadioGroup whenSelector;

  @NonNull
  public final LinearLayout whoWithSection;

  @NonNull
  public final TextView whoWithText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself just stores the references and checks nothing.
   */
  private FragmentAddEnjoyableActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedYesNo anyObstaclesSelector, @NonNull Button dateTimeButton,
      @NonNull Button doneButton, @NonNull MaterialEditText editName,
      @NonNull TextView enjoyQuestion, @NonNull LinearLayout expectEnjoySection,
      @NonNull LabelTickSeekBar expectEnjoySeekBar, @NonNull MaterialEditText obstaclesEdit,
      @NonNull LinearLayout obstaclesExistSection, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull Button selectActivityButton,
      @NonNull Button selectWhoButton, @NonNull MaterialEditText solutionsEdit,
      @NonNull LinearLayout solutionsSection, @NonNull RadioButton sometimeToday,
      @NonNull RadioButton sometimeTomorrow, @NonNull RadioButton specificDateAndTime,
      @NonNull RadioButton specificToday, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout whatObstaclesSection,
      @NonNull TextView whenQuestion, @NonNull RadioGroup whenSelector,
      @NonNull LinearLayout whoWithSection, @NonNull TextView whoWithText) {
    this.rootView = rootView;
    this.anyObstaclesSelector = anyObstaclesSelector;
    this.dateTimeButton = dateTimeButton;
    this.doneButton = doneButton;
    this.editName = editName;
    this.enjoyQuestion = enjoyQuestion;
    this.expectEnjoySection = expectEnjoySection;
    this.expectEnjoySeekBar = expectEnjoySeekBar;
    this.obstaclesEdit = obstaclesEdit;
    this.obstaclesExistSection = obstaclesExistSection;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.selectActivityButton = selectActivityButton;
    this.selectWhoButton = selectWhoButton;
    this.solutionsEdit = solutionsEdit;
    this.solutionsSection = solutionsSection;
    this.sometimeToday = sometimeToday;
    this.sometimeTomorrow = sometimeTomorrow;
    this.specificDateAndTime = specificDateAndTime;
    this.specificToday = specificToday;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.whatObstaclesSection = whatObstaclesSection;
    this.whenQuestion = whenQuestion;
    this.whenSelector = whenSelector;
    this.whoWithSection = whoWithSection;
    this.whoWithText = whoWithText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that bind received, so it is the same object that inflate attached to
    // the parent, if it attached one.
    return rootView;
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout parameters from, so the root's
    // layout_width and layout_height attributes are not turned into parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false and attaches separately below. Passing parent
    // still lets the inflater build root layout parameters that match the parent's type. Because
    // attachToRoot is false, the returned view is the layout's own root, which is what bind
    // expects; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_add_enjoyable_activity, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws even though the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Fails on the first missing id. Lookups run in this fixed order, so when several ids are
   * absent, only the earliest one in the sequence is reported.
   */
  @NonNull
  public static FragmentAddEnjoyableActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw at the end,
    // skipping the constructor. id is assigned before every lookup, so after a break it still
    // holds the id that failed. For example, with done_button absent, the first two lookups
    // succeed and the third stops with id equal to R.id.done_button.
    missingId: {
      id = R.id.any_obstacles_selector;
      // findChildViewById searches the views beneath rootView for a matching id and returns null
      // when none is found. The result takes the variable's type through generic inference, so a
      // view with the right id but the wrong class throws ClassCastException at this assignment
      // rather than later, when it is used.
      SegmentedYesNo anyObstaclesSelector = ViewBindings.findChildViewById(rootView, id);
      if (anyObstaclesSelector == null) {
        break missingId;
      }

      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.enjoy_question;
      TextView enjoyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (enjoyQuestion == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_section;
      LinearLayout expectEnjoySection = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySection == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_seek_bar;
      LabelTickSeekBar expectEnjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySeekBar == null) {
        break missingId;
      }

      id = R.id.obstacles_edit;
      MaterialEditText obstaclesEdit = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesEdit == null) {
        break missingId;
      }

      id = R.id.obstacles_exist_section;
      LinearLayout obstaclesExistSection = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesExistSection == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Kept as a plain View because it is the root of an included layout; the included layout's
      // own binding class handles its contents.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so it happens even when a later
      // id turns out to be missing and the whole bind fails.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_activity_button;
      Button selectActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (selectActivityButton == null) {
        break missingId;
      }

      id = R.id.select_who_button;
      Button selectWhoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectWhoButton == null) {
        break missingId;
      }

      id = R.id.solutions_edit;
      MaterialEditText solutionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (solutionsEdit == null) {
        break missingId;
      }

      id = R.id.solutions_section;
      LinearLayout solutionsSection = ViewBindings.findChildViewById(rootView, id);
      if (solutionsSection == null) {
        break missingId;
      }

      id = R.id.sometime_today;
      RadioButton sometimeToday = ViewBindings.findChildViewById(rootView, id);
      if (sometimeToday == null) {
        break missingId;
      }

      id = R.id.sometime_tomorrow;
      RadioButton sometimeTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (sometimeTomorrow == null) {
        break missingId;
      }

      id = R.id.specific_date_and_time;
      RadioButton specificDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (specificDateAndTime == null) {
        break missingId;
      }

      id = R.id.specific_today;
      RadioButton specificToday = ViewBindings.findChildViewById(rootView, id);
      if (specificToday == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.what_obstacles_section;
      LinearLayout whatObstaclesSection = ViewBindings.findChildViewById(rootView, id);
      if (whatObstaclesSection == null) {
        break missingId;
      }

      id = R.id.when_question;
      TextView whenQuestion = ViewBindings.findChildViewById(rootView, id);
      if (whenQuestion == null) {
        break missingId;
      }

      id = R.id.when_selector;
      RadioGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      id = R.id.who_with_section;
      LinearLayout whoWithSection = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSection == null) {
        break missingId;
      }

      id = R.id.who_with_text;
      TextView whoWithText = ViewBindings.findChildViewById(rootView, id);
      if (whoWithText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the layout's top element
      // to be a RelativeLayout.
      return new FragmentAddEnjoyableActivityBinding((RelativeLayout) rootView,
          anyObstaclesSelector, dateTimeButton, doneButton, editName, enjoyQuestion,
          expectEnjoySection, expectEnjoySeekBar, obstaclesEdit, obstaclesExistSection,
          binding_patientBarLayout, scrollView, selectActivityButton, selectWhoButton, solutionsEdit,
          solutionsSection, sometimeToday, sometimeTomorrow, specificDateAndTime, specificToday,
          binding_throbberLayout, binding_toolbarLayout, whatObstaclesSection, whenQuestion,
          whenSelector, whoWithSection, whoWithText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // <package>:id/done_button. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view surfaces as an exception at bind time, instead of a null field that would
    // fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
