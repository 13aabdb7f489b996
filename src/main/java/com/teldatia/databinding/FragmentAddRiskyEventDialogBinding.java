/*
 * Binds the fragment_add_risky_event_dialog layout, whose root is a RelativeLayout, to twenty-six
 * typed, final references: plain widgets, custom selector views and three nested bindings for
 * included layouts. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind resolves every required id in alphabetical
 * order of the field names. It binds each include as soon as that include is found, and it
 * constructs the instance only once all lookups succeed. The first id that cannot be found ends
 * the method with a NullPointerException that carries its resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddRiskyEventDialogBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout. bind casts its argument to this class, so
   * bind must be given the root of this layout or of one with the same root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertTimeSection;

  @NonNull
  public final SegmentedGroup alertTimeSelector;

  @NonNull
  public final MaterialEditText backupPlanEdit;

  @NonNull
  public final TextView backupPlanQuestion;

  @NonNull
  public final MaterialEditText copingPlanEdit;

  @NonNull
  public final TextView copingQuestion;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final RadioButton fifteenMin;

  @NonNull
  public final TextView howRiskyText;

  @NonNull
  public final RadioButton oneHour;

  /**
   * One of three fields that hold a nested binding instead of a View (patientBarLayout,
   * throbberLayout and toolbarLayout). Each is built by the included layout's own bind, called
   * from this class's bind right after the include's root view is found.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Segmented1To10Scale riskySelector;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectWhoButton;

  @NonNull
  public final SegmentedYesNo setAlertSelector;

  @NonNull
  public final RadioButton thirtyMin;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialEditText triggersEdit;

  @NonNull
  public final RadioButton twentyFourHours;

  @NonNull
  public final RadioButton twoHours;

  @NonNull
  public final TextView whenText;

  @NonNull
  public final LinearLayout whoWithSection;

  @NonNull
  public final TextView whoWithText;

  /**
   * Private, so bind is the only caller and every reference stored here has already passed a null
   * check.
   */
  private FragmentAddRiskyEventDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertTimeSection, @NonNull SegmentedGroup alertTimeSelector,
      @NonNull MaterialEditText backupPlanEdit, @NonNull TextView backupPlanQuestion,
      @NonNull MaterialEditText copingPlanEdit, @NonNull TextView copingQuestion,
      @NonNull Button dateTimeButton, @NonNull Button doneButton,
      @NonNull MaterialEditText editName, @NonNull RadioButton fifteenMin,
      @NonNull TextView howRiskyText, @NonNull RadioButton oneHour,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Segmented1To10Scale riskySelector,
      @NonNull ScrollView scrollView, @NonNull Button selectWhoButton,
      @NonNull SegmentedYesNo setAlertSelector, @NonNull RadioButton thirtyMin,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull MaterialEditText triggersEdit, @NonNull RadioButton twentyFourHours,
      @NonNull RadioButton twoHours, @NonNull TextView whenText,
      @NonNull LinearLayout whoWithSection, @NonNull TextView whoWithText) {
    this.rootView = rootView;
    this.alertTimeSection = alertTimeSection;
    this.alertTimeSelector = alertTimeSelector;
    this.backupPlanEdit = backupPlanEdit;
    this.backupPlanQuestion = backupPlanQuestion;
    this.copingPlanEdit = copingPlanEdit;
    this.copingQuestion = copingQuestion;
    this.dateTimeButton = dateTimeButton;
    this.doneButton = doneButton;
    this.editName = editName;
    this.fifteenMin = fifteenMin;
    this.howRiskyText = howRiskyText;
    this.oneHour = oneHour;
    this.patientBarLayout = patientBarLayout;
    this.riskySelector = riskySelector;
    this.scrollView = scrollView;
    this.selectWhoButton = selectWhoButton;
    this.setAlertSelector = setAlertSelector;
    this.thirtyMin = thirtyMin;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggersEdit = triggersEdit;
    this.twentyFourHours = twentyFourHours;
    this.twoHours = twoHours;
    this.whenText = whenText;
    this.whoWithSection = whoWithSection;
    this.whoWithText = whoWithText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root gets no layout parameters from a container
   * and is not attached to anything.
   */
  @NonNull
  public static FragmentAddRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout parameters for the
    // root, and attachToRoot stays false. Adding to the parent is done by the addView below, so
    // the return value is always the layout's own RelativeLayout root. Passing attachToParent as
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_risky_event_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRiskyEventDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out of this block leaves it naming the first
    // view that was not found. For example, if risky_selector is missing, the thirteen lookups
    // before it succeed, including the patient bar include, which has already been bound. The
    // fourteenth lookup then breaks with id equal to R.id.risky_selector, and the twelve lookups
    // after it are skipped.
    missingId: {
      id = R.id.alert_time_section;
      LinearLayout alertTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeSection == null) {
        break missingId;
      }

      id = R.id.alert_time_selector;
      // findChildViewById is generic, so each assignment to a typed local casts the result. A view
      // with the right id but an incompatible class fails here with ClassCastException, not with
      // the missing-view exception.
      SegmentedGroup alertTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeSelector == null) {
        break missingId;
      }

      id = R.id.backup_plan_edit;
      MaterialEditText backupPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (backupPlanEdit == null) {
        break missingId;
      }

      id = R.id.backup_plan_question;
      TextView backupPlanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (backupPlanQuestion == null) {
        break missingId;
      }

      id = R.id.coping_plan_edit;
      MaterialEditText copingPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (copingPlanEdit == null) {
        break missingId;
      }

      id = R.id.coping_question;
      TextView copingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (copingQuestion == null) {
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

      id = R.id.fifteen_min;
      RadioButton fifteenMin = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMin == null) {
        break missingId;
      }

      id = R.id.how_risky_text;
      TextView howRiskyText = ViewBindings.findChildViewById(rootView, id);
      if (howRiskyText == null) {
        break missingId;
      }

      id = R.id.one_hour;
      RadioButton oneHour = ViewBindings.findChildViewById(rootView, id);
      if (oneHour == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // The include is looked up as a plain View because only its root carries this id. The views
      // inside it belong to PatientBarBinding.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // This nested bind runs at once, before risky_selector and the later ids are checked, so
      // anything it throws surfaces ahead of a missing view further down this list.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.risky_selector;
      Segmented1To10Scale riskySelector = ViewBindings.findChildViewById(rootView, id);
      if (riskySelector == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_who_button;
      Button selectWhoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectWhoButton == null) {
        break missingId;
      }

      id = R.id.set_alert_selector;
      SegmentedYesNo setAlertSelector = ViewBindings.findChildViewById(rootView, id);
      if (setAlertSelector == null) {
        break missingId;
      }

      id = R.id.thirty_min;
      RadioButton thirtyMin = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMin == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Bound in place like the patient bar, between the thirty_min and toolbar_layout lookups, so
      // the failures that can stop bind keep this same order.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The third and last nested binding. Its result joins the constructor arguments, and the raw
      // include View is not stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggers_edit;
      MaterialEditText triggersEdit = ViewBindings.findChildViewById(rootView, id);
      if (triggersEdit == null) {
        break missingId;
      }

      id = R.id.twenty_four_hours;
      RadioButton twentyFourHours = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHours == null) {
        break missingId;
      }

      id = R.id.two_hours;
      RadioButton twoHours = ViewBindings.findChildViewById(rootView, id);
      if (twoHours == null) {
        break missingId;
      }

      id = R.id.when_text;
      TextView whenText = ViewBindings.findChildViewById(rootView, id);
      if (whenText == null) {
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

      // This point is reached only if all twenty-six lookups returned non-null. The arguments
      // follow the constructor's parameter order, which matches the alphabetical lookup order,
      // with the three includes passed as their bindings.
      return new FragmentAddRiskyEventDialogBinding((RelativeLayout) rootView, alertTimeSection,
          alertTimeSelector, backupPlanEdit, backupPlanQuestion, copingPlanEdit, copingQuestion,
          dateTimeButton, doneButton, editName, fifteenMin, howRiskyText, oneHour,
          binding_patientBarLayout, riskySelector, scrollView, selectWhoButton, setAlertSelector,
          thirtyMin, binding_throbberLayout, binding_toolbarLayout, triggersEdit, twentyFourHours,
          twoHours, whenText, whoWithSection, whoWithText);
    }
    // getResourceName gives package:type/entry, e.g. "Missing required view with ID:
    // com.teldatia:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding. Either every field is set, or this exception
    // leaves the method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
