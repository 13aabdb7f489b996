/*
 * Gives typed access to the meeting check-in dialog, whose root is a RelativeLayout. It holds text
 * inputs, three Segmented1To10Scale selectors with their enclosing sections, a WhenDayCardView, a
 * ScrollView, and nested bindings for the included post_log_layout, throbber_layout and
 * toolbar_layout. Both inflate overloads end in bind, which resolves fifteen children in the order
 * the fields are declared. bind throws a NullPointerException naming the first id it cannot find.
 * The constructor only stores what bind found, so every public field of a returned instance is
 * non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.recoveryPath.util.cardview.WhenDayCardView;
import com.teldatia.util.Segmented1To10Scale;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogMeetingCheckInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  /**
   * Each of the three selectors is paired with its own LinearLayout section field, so callers can
   * reach the container and the selector separately. Both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout feelingAfterSection;

  @NonNull
  public final Segmented1To10Scale feelingAfterSelector;

  @NonNull
  public final LinearLayout feelingBeforeSection;

  @NonNull
  public final Segmented1To10Scale feelingBeforeSelector;

  @NonNull
  public final LinearLayout motivatedSection;

  @NonNull
  public final Segmented1To10Scale motivatedSelector;

  /**
   * A nested binding built by PostLogBinding.bind from the view under post_log_layout. Like the
   * throbber and toolbar bindings, it is created during the lookup, before the later ids are
   * checked.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as MaterialEditText, so the view under thoughts_edit must be that class. Otherwise the
   * lookup result cannot be assigned and a ClassCastException is thrown.
   */
  @NonNull
  public final MaterialEditText thoughtsEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Resolved last, so its absence is reported only after every other lookup has succeeded.
   */
  @NonNull
  public final WhenDayCardView whenSection;

  private DialogMeetingCheckInBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull LinearLayout feelingAfterSection, @NonNull Segmented1To10Scale feelingAfterSelector,
      @NonNull LinearLayout feelingBeforeSection,
      @NonNull Segmented1To10Scale feelingBeforeSelector, @NonNull LinearLayout motivatedSection,
      @NonNull Segmented1To10Scale motivatedSelector, @NonNull PostLogBinding postLogLayout,
      @NonNull ScrollView scrollView, @NonNull MaterialEditText thoughtsEdit,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WhenDayCardView whenSection) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.feelingAfterSection = feelingAfterSection;
    this.feelingAfterSelector = feelingAfterSelector;
    this.feelingBeforeSection = feelingBeforeSection;
    this.feelingBeforeSelector = feelingBeforeSelector;
    this.motivatedSection = motivatedSection;
    this.motivatedSelector = motivatedSelector;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.thoughtsEdit = thoughtsEdit;
    this.thoughtsSection = thoughtsSection;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.whenSection = whenSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a root with no parent, so the root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent can supply layout params. When attaching is asked for, it
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_meeting_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingCheckInBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after any break it holds exactly the id that
      // failed. For example, with autotext and done_button present but feeling_after_section
      // missing, the exception names feeling_after_section and none of the twelve later ids is
      // tried.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.feeling_after_section;
      LinearLayout feelingAfterSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingAfterSection == null) {
        break missingId;
      }

      id = R.id.feeling_after_selector;
      // The generic lookup returns whatever view has this id. If that view is not a
      // Segmented1To10Scale, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      Segmented1To10Scale feelingAfterSelector = ViewBindings.findChildViewById(rootView, id);
      if (feelingAfterSelector == null) {
        break missingId;
      }

      id = R.id.feeling_before_section;
      LinearLayout feelingBeforeSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingBeforeSection == null) {
        break missingId;
      }

      id = R.id.feeling_before_selector;
      Segmented1To10Scale feelingBeforeSelector = ViewBindings.findChildViewById(rootView, id);
      if (feelingBeforeSelector == null) {
        break missingId;
      }

      id = R.id.motivated_section;
      LinearLayout motivatedSection = ViewBindings.findChildViewById(rootView, id);
      if (motivatedSection == null) {
        break missingId;
      }

      id = R.id.motivated_selector;
      Segmented1To10Scale motivatedSelector = ViewBindings.findChildViewById(rootView, id);
      if (motivatedSelector == null) {
        break missingId;
      }

      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // Created as soon as post_log_layout is found, so PostLogBinding.bind runs even if
      // scroll_view or a later child turns out missing and bind throws.
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thoughts_edit;
      MaterialEditText thoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEdit == null) {
        break missingId;
      }

      id = R.id.thoughts_section;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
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

      id = R.id.when_section;
      WhenDayCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The cast requires a
      // RelativeLayout root, the type getRoot reports.
      return new DialogMeetingCheckInBinding((RelativeLayout) rootView, autotext, doneButton,
          feelingAfterSection, feelingAfterSelector, feelingBeforeSection, feelingBeforeSelector,
          motivatedSection, motivatedSelector, binding_postLogLayout, scrollView, thoughtsEdit,
          thoughtsSection, binding_throbberLayout, binding_toolbarLayout, whenSection);
    }
    // Only the first missing view is reported. The message is the fixed prefix joined to the
    // resource name that getResourceName returns in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
