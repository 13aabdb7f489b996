/*
 * Holds typed references to the views of the used-substance log entry screen, so callers need not
 * look each one up by id. inflate builds the view tree from
 * R.layout.activity_used_substance_log_entry and hands its root to bind. bind looks up all
 * twenty-one child ids in a fixed order and wraps the three included layouts in their own
 * bindings. Only when every lookup succeeds does bind run the private constructor; the public
 * final fields are then read directly and never change.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.teldatia.recoveryPath.util.cardview.WhenCardView;
import com.teldatia.recoveryPath.util.cardview.WhereCardView;
import com.teldatia.recoveryPath.util.cardview.WhoWithCardView;
import com.teldatia.util.SegmentedNoYes;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityUsedSubstanceLogEntryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTriggerButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SegmentedNoYes committedSelector;

  @NonNull
  public final SegmentedNoYes debriefedSelector;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editWhatOther;

  @NonNull
  public final RadioButton other;

  /**
   * Binding for the included post log layout rather than a raw View, so the views inside that
   * include are reached through this object's own fields.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final LinearLayout recordingList;

  @NonNull
  public final ImageView recordingProgressImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton theUsual;

  @NonNull
  public final MaterialEditText thoughtsEdit;

  /**
   * Throbber and toolbar are also includes: bind builds these nested bindings right after finding
   * each include's root view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout triggerList;

  @NonNull
  public final RadioGroup whatSelector;

  @NonNull
  public final WhenCardView whenSection;

  @NonNull
  public final WhereCardView where;

  @NonNull
  public final WhoWithCardView whoWith;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just stores references and checks nothing.
   */
  private ActivityUsedSubstanceLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTriggerButton, @NonNull AutoCompleteTextView autotext,
      @NonNull SegmentedNoYes committedSelector, @NonNull SegmentedNoYes debriefedSelector,
      @NonNull Button doneButton, @NonNull MaterialEditText editWhatOther,
      @NonNull RadioButton other, @NonNull PostLogBinding postLogLayout,
      @NonNull TextView recordButton, @NonNull LinearLayout recordingList,
      @NonNull ImageView recordingProgressImage, @NonNull ScrollView scrollView,
      @NonNull RadioButton theUsual, @NonNull MaterialEditText thoughtsEdit,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout triggerList, @NonNull RadioGroup whatSelector,
      @NonNull WhenCardView whenSection, @NonNull WhereCardView where,
      @NonNull WhoWithCardView whoWith) {
    this.rootView = rootView;
    this.addTriggerButton = addTriggerButton;
    this.autotext = autotext;
    this.committedSelector = committedSelector;
    this.debriefedSelector = debriefedSelector;
    this.doneButton = doneButton;
    this.editWhatOther = editWhatOther;
    this.other = other;
    this.postLogLayout = postLogLayout;
    this.recordButton = recordButton;
    this.recordingList = recordingList;
    this.recordingProgressImage = recordingProgressImage;
    this.scrollView = scrollView;
    this.theUsual = theUsual;
    this.thoughtsEdit = thoughtsEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggerList = triggerList;
    this.whatSelector = whatSelector;
    this.whenSection = whenSection;
    this.where = where;
    this.whoWith = whoWith;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsedSubstanceLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller attaches it afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsedSubstanceLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent is used only to build the root's layout
    // params. Attaching is done by hand below because inflate returns the parent, not the layout
    // root, when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_used_substance_log_entry, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsedSubstanceLogEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both autotext and done_button
    // are absent, only autotext is named in the error, because it is checked first.
    missingId: {
      id = R.id.add_trigger_button;
      // The result type is inferred from the local variable. A view with this id but of another
      // class fails here with a ClassCastException instead of taking the missing-id path.
      TextView addTriggerButton = ViewBindings.findChildViewById(rootView, id);
      if (addTriggerButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.committed_selector;
      SegmentedNoYes committedSelector = ViewBindings.findChildViewById(rootView, id);
      if (committedSelector == null) {
        break missingId;
      }

      id = R.id.debriefed_selector;
      SegmentedNoYes debriefedSelector = ViewBindings.findChildViewById(rootView, id);
      if (debriefedSelector == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_what_other;
      MaterialEditText editWhatOther = ViewBindings.findChildViewById(rootView, id);
      if (editWhatOther == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.post_log_layout;
      // The include's root is fetched as a plain View and passed to PostLogBinding.bind. That call
      // can throw for a view missing inside the include before the remaining ids here are checked.
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recording_list;
      LinearLayout recordingList = ViewBindings.findChildViewById(rootView, id);
      if (recordingList == null) {
        break missingId;
      }

      id = R.id.recording_progress_image;
      ImageView recordingProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgressImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.the_usual;
      RadioButton theUsual = ViewBindings.findChildViewById(rootView, id);
      if (theUsual == null) {
        break missingId;
      }

      id = R.id.thoughts_edit;
      MaterialEditText thoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEdit == null) {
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

      id = R.id.trigger_list;
      LinearLayout triggerList = ViewBindings.findChildViewById(rootView, id);
      if (triggerList == null) {
        break missingId;
      }

      id = R.id.what_selector;
      RadioGroup whatSelector = ViewBindings.findChildViewById(rootView, id);
      if (whatSelector == null) {
        break missingId;
      }

      id = R.id.when_section;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      id = R.id.where;
      WhereCardView where = ViewBindings.findChildViewById(rootView, id);
      if (where == null) {
        break missingId;
      }

      id = R.id.who_with;
      WhoWithCardView whoWith = ViewBindings.findChildViewById(rootView, id);
      if (whoWith == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A rootView of any other class
      // throws ClassCastException here, after all lookups have already succeeded.
      return new ActivityUsedSubstanceLogEntryBinding((RelativeLayout) rootView, addTriggerButton,
          autotext, committedSelector, debriefedSelector, doneButton, editWhatOther, other,
          binding_postLogLayout, recordButton, recordingList, recordingProgressImage, scrollView,
          theUsual, thoughtsEdit, binding_throbberLayout, binding_toolbarLayout, triggerList,
          whatSelector, whenSection, where, whoWith);
    }
    // Reached only through one of the breaks above. It turns the numeric id into its full resource
    // name in package:type/entry form, such as com.teldatia:id/done_button, so the message names
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
