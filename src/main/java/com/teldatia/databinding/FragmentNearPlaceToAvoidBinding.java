/*
 * Holds typed references to the views of the fragment_near_place_to_avoid layout: a LinearLayout
 * root with four LinearLayout sections, three SegmentedYesNo selectors, a radio group, an edit
 * field, two text views, three buttons and an included toolbar. inflate builds the view tree from
 * the layout and passes the root to bind. bind finds all fifteen required children, wraps the
 * toolbar subtree in a ToolbarBinding and returns one holder whose public fields stay fixed
 * afterwards. Screens reach the root through getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedYesNo;

public final class FragmentNearPlaceToAvoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout atOrNearSection;

  /**
   * bind assigns whatever view carries this ID, so a layout declaring a different class under it
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final SegmentedYesNo atOrNearSelector;

  @NonNull
  public final TextView atOrNearText;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final EditText editOther;

  @NonNull
  public final RadioGroup goingOnSelector;

  @NonNull
  public final TextView goingOnText;

  @NonNull
  public final Button middleButton;

  @NonNull
  public final LinearLayout riskOfBeingTriggeredSection;

  @NonNull
  public final SegmentedYesNo riskOfBeingTriggeredSelector;

  @NonNull
  public final LinearLayout riskOfUsingSection;

  @NonNull
  public final SegmentedYesNo riskOfUsingSelector;

  /**
   * Stores the nested binding for the included toolbar rather than its raw view, so toolbar
   * content is reached through that binding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button topButton;

  @NonNull
  public final LinearLayout whatIsGoingOnSection;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private FragmentNearPlaceToAvoidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout atOrNearSection, @NonNull SegmentedYesNo atOrNearSelector,
      @NonNull TextView atOrNearText, @NonNull Button bottomButton, @NonNull EditText editOther,
      @NonNull RadioGroup goingOnSelector, @NonNull TextView goingOnText,
      @NonNull Button middleButton, @NonNull LinearLayout riskOfBeingTriggeredSection,
      @NonNull SegmentedYesNo riskOfBeingTriggeredSelector, @NonNull LinearLayout riskOfUsingSection,
      @NonNull SegmentedYesNo riskOfUsingSelector, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button topButton, @NonNull LinearLayout whatIsGoingOnSection) {
    this.rootView = rootView;
    this.atOrNearSection = atOrNearSection;
    this.atOrNearSelector = atOrNearSelector;
    this.atOrNearText = atOrNearText;
    this.bottomButton = bottomButton;
    this.editOther = editOther;
    this.goingOnSelector = goingOnSelector;
    this.goingOnText = goingOnText;
    this.middleButton = middleButton;
    this.riskOfBeingTriggeredSection = riskOfBeingTriggeredSection;
    this.riskOfBeingTriggeredSelector = riskOfBeingTriggeredSelector;
    this.riskOfUsingSection = riskOfUsingSection;
    this.riskOfUsingSelector = riskOfUsingSelector;
    this.toolbarLayout = toolbarLayout;
    this.topButton = topButton;
    this.whatIsGoingOnSection = whatIsGoingOnSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearPlaceToAvoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is detached and gets no layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearPlaceToAvoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout parameters;
    // attaching is done by hand below, which is why true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_near_place_to_avoid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearPlaceToAvoidBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the view that was missing. The lookups
    // run in alphabetical order of ID name, so if edit_other and top_button are both absent, the
    // error reports edit_other.
    missingId: {
      id = R.id.at_or_near_section;
      LinearLayout atOrNearSection = ViewBindings.findChildViewById(rootView, id);
      if (atOrNearSection == null) {
        break missingId;
      }

      id = R.id.at_or_near_selector;
      SegmentedYesNo atOrNearSelector = ViewBindings.findChildViewById(rootView, id);
      if (atOrNearSelector == null) {
        break missingId;
      }

      id = R.id.at_or_near_text;
      TextView atOrNearText = ViewBindings.findChildViewById(rootView, id);
      if (atOrNearText == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.edit_other;
      EditText editOther = ViewBindings.findChildViewById(rootView, id);
      if (editOther == null) {
        break missingId;
      }

      id = R.id.going_on_selector;
      RadioGroup goingOnSelector = ViewBindings.findChildViewById(rootView, id);
      if (goingOnSelector == null) {
        break missingId;
      }

      id = R.id.going_on_text;
      TextView goingOnText = ViewBindings.findChildViewById(rootView, id);
      if (goingOnText == null) {
        break missingId;
      }

      id = R.id.middle_button;
      Button middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.risk_of_being_triggered_section;
      LinearLayout riskOfBeingTriggeredSection = ViewBindings.findChildViewById(rootView, id);
      if (riskOfBeingTriggeredSection == null) {
        break missingId;
      }

      id = R.id.risk_of_being_triggered_selector;
      SegmentedYesNo riskOfBeingTriggeredSelector = ViewBindings.findChildViewById(rootView, id);
      if (riskOfBeingTriggeredSelector == null) {
        break missingId;
      }

      id = R.id.risk_of_using_section;
      LinearLayout riskOfUsingSection = ViewBindings.findChildViewById(rootView, id);
      if (riskOfUsingSection == null) {
        break missingId;
      }

      id = R.id.risk_of_using_selector;
      SegmentedYesNo riskOfUsingSelector = ViewBindings.findChildViewById(rootView, id);
      if (riskOfUsingSelector == null) {
        break missingId;
      }

      // Fetched as a plain View and passed to ToolbarBinding.bind for typed access to that
      // subtree; the wrapper, not the raw view, is what the holder stores.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_button;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.what_is_going_on_section;
      LinearLayout whatIsGoingOnSection = ViewBindings.findChildViewById(rootView, id);
      if (whatIsGoingOnSection == null) {
        break missingId;
      }

      // Several arguments share a type (four LinearLayout sections, three SegmentedYesNo
      // selectors, three Buttons), so swapping two would still compile; the order must match the
      // constructor's parameter list. The root cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new FragmentNearPlaceToAvoidBinding((LinearLayout) rootView, atOrNearSection,
          atOrNearSelector, atOrNearText, bottomButton, editOther, goingOnSelector, goingOnText,
          middleButton, riskOfBeingTriggeredSection, riskOfBeingTriggeredSelector,
          riskOfUsingSection, riskOfUsingSelector, binding_toolbarLayout, topButton,
          whatIsGoingOnSection);
    }
    // Resolves the numeric ID to its full name, e.g. "com.teldatia:id/edit_other". An ID
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
