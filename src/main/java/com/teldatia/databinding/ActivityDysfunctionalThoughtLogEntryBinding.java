/*
 * Binds the inflated thought log entry form, exposing its section containers, text inputs, two
 * segmented belief selectors, feelings button and label, submit button and bindings for nested
 * post-log, throbber and toolbar layouts. inflate builds the view tree and hands its root to bind,
 * which resolves all twenty-two children by id in a fixed order and either returns a fully
 * populated instance or throws naming the first one missing. Because the constructor is private,
 * every instance comes through bind, so each field is non-null once an instance exists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityDysfunctionalThoughtLogEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText alternateThoughtsEdit;

  @NonNull
  public final LinearLayout alternateThoughtsSection;

  @NonNull
  public final EditText automaticThoughtEdit;

  @NonNull
  public final LinearLayout automaticThoughtSection;

  @NonNull
  public final ImageButton automaticThoughtsInfoButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout beliefInAutomaticThoughtSection;

  /**
   * SegmentedGroup comes from the imported segmented-control library and is looked up by id
   * exactly like the platform widgets.
   */
  @NonNull
  public final SegmentedGroup beliefInAutomaticThoughtSegmented;

  @NonNull
  public final LinearLayout beliefInRationalThoughtsSection;

  @NonNull
  public final SegmentedGroup beliefInRationalThoughtsSegmented;

  @NonNull
  public final Button feelingsButton;

  @NonNull
  public final LinearLayout feelingsSection;

  @NonNull
  public final TextView feelingsValueLabel;

  /**
   * bind looks this container up as R.id.identifyDistoritionsCheckboxContainer, spelled as in this
   * field name, so renaming either one means renaming the layout id too.
   */
  @NonNull
  public final LinearLayout identifyDistoritionsCheckboxContainer;

  @NonNull
  public final LinearLayout identifyDistortionsSection;

  /**
   * Holds a binding for the nested post_log_layout rather than the raw view, built by
   * PostLogBinding.bind during bind.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final EditText situationEdit;

  @NonNull
  public final LinearLayout situationSection;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameters follow the same order as the lookups in bind; the three nested layouts arrive as
   * their bindings.
   */
  private ActivityDysfunctionalThoughtLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText alternateThoughtsEdit, @NonNull LinearLayout alternateThoughtsSection,
      @NonNull EditText automaticThoughtEdit, @NonNull LinearLayout automaticThoughtSection,
      @NonNull ImageButton automaticThoughtsInfoButton, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout beliefInAutomaticThoughtSection,
      @NonNull SegmentedGroup beliefInAutomaticThoughtSegmented,
      @NonNull LinearLayout beliefInRationalThoughtsSection,
      @NonNull SegmentedGroup beliefInRationalThoughtsSegmented, @NonNull Button feelingsButton,
      @NonNull LinearLayout feelingsSection, @NonNull TextView feelingsValueLabel,
      @NonNull LinearLayout identifyDistoritionsCheckboxContainer,
      @NonNull LinearLayout identifyDistortionsSection, @NonNull PostLogBinding postLogLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull EditText situationEdit, @NonNull LinearLayout situationSection,
      @NonNull Button submitButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.alternateThoughtsEdit = alternateThoughtsEdit;
    this.alternateThoughtsSection = alternateThoughtsSection;
    this.automaticThoughtEdit = automaticThoughtEdit;
    this.automaticThoughtSection = automaticThoughtSection;
    this.automaticThoughtsInfoButton = automaticThoughtsInfoButton;
    this.autotext = autotext;
    this.beliefInAutomaticThoughtSection = beliefInAutomaticThoughtSection;
    this.beliefInAutomaticThoughtSegmented = beliefInAutomaticThoughtSegmented;
    this.beliefInRationalThoughtsSection = beliefInRationalThoughtsSection;
    this.beliefInRationalThoughtsSegmented = beliefInRationalThoughtsSegmented;
    this.feelingsButton = feelingsButton;
    this.feelingsSection = feelingsSection;
    this.feelingsValueLabel = feelingsValueLabel;
    this.identifyDistoritionsCheckboxContainer = identifyDistoritionsCheckboxContainer;
    this.identifyDistortionsSection = identifyDistortionsSection;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.situationEdit = situationEdit;
    this.situationSection = situationSection;
    this.submitButton = submitButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDysfunctionalThoughtLogEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDysfunctionalThoughtLogEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView
    // below, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_dysfunctional_thought_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDysfunctionalThoughtLogEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that was absent; if both
    // situationEdit and submitButton are missing, situationEdit is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.alternateThoughtsEdit;
      EditText alternateThoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (alternateThoughtsEdit == null) {
        break missingId;
      }

      id = R.id.alternateThoughtsSection;
      LinearLayout alternateThoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (alternateThoughtsSection == null) {
        break missingId;
      }

      id = R.id.automaticThoughtEdit;
      EditText automaticThoughtEdit = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtEdit == null) {
        break missingId;
      }

      id = R.id.automaticThoughtSection;
      LinearLayout automaticThoughtSection = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtSection == null) {
        break missingId;
      }

      id = R.id.automaticThoughtsInfoButton;
      ImageButton automaticThoughtsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtsInfoButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.beliefInAutomaticThoughtSection;
      LinearLayout beliefInAutomaticThoughtSection = ViewBindings.findChildViewById(rootView, id);
      if (beliefInAutomaticThoughtSection == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, and assigning it here casts to SegmentedGroup,
      // so a view of another class carrying this id fails with ClassCastException instead of
      // breaking out.
      id = R.id.beliefInAutomaticThoughtSegmented;
      SegmentedGroup beliefInAutomaticThoughtSegmented = ViewBindings.findChildViewById(rootView, id);
      if (beliefInAutomaticThoughtSegmented == null) {
        break missingId;
      }

      id = R.id.beliefInRationalThoughtsSection;
      LinearLayout beliefInRationalThoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (beliefInRationalThoughtsSection == null) {
        break missingId;
      }

      id = R.id.beliefInRationalThoughtsSegmented;
      SegmentedGroup beliefInRationalThoughtsSegmented = ViewBindings.findChildViewById(rootView, id);
      if (beliefInRationalThoughtsSegmented == null) {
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

      id = R.id.identifyDistoritionsCheckboxContainer;
      LinearLayout identifyDistoritionsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (identifyDistoritionsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.identifyDistortionsSection;
      LinearLayout identifyDistortionsSection = ViewBindings.findChildViewById(rootView, id);
      if (identifyDistortionsSection == null) {
        break missingId;
      }

      // Unlike the single widgets above, this child is fetched as a plain View and then wrapped by
      // its own binding class.
      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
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

      id = R.id.situationEdit;
      EditText situationEdit = ViewBindings.findChildViewById(rootView, id);
      if (situationEdit == null) {
        break missingId;
      }

      id = R.id.situationSection;
      LinearLayout situationSection = ViewBindings.findChildViewById(rootView, id);
      if (situationSection == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The throbber and toolbar lookups come last, so any earlier missing view is reported before
      // these are searched.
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

      // The root cast requires the layout's top view to be a RelativeLayout; any other root class
      // throws ClassCastException here after all children were found.
      return new ActivityDysfunctionalThoughtLogEntryBinding((RelativeLayout) rootView,
          alternateThoughtsEdit, alternateThoughtsSection, automaticThoughtEdit,
          automaticThoughtSection, automaticThoughtsInfoButton, autotext,
          beliefInAutomaticThoughtSection, beliefInAutomaticThoughtSegmented,
          beliefInRationalThoughtsSection, beliefInRationalThoughtsSegmented, feelingsButton,
          feelingsSection, feelingsValueLabel, identifyDistoritionsCheckboxContainer,
          identifyDistortionsSection, binding_postLogLayout, scrollView, sectionContainer,
          situationEdit, situationSection, submitButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName gives the full package:id/entry form, so a missing scroll view yields a
    // message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
