/*
 * Binds the fragment_add_completed_activity layout: a RelativeLayout root holding a ScrollView,
 * two MaterialEditText fields, a LabelTickSeekBar, a WhenCardView, two buttons, two LinearLayout
 * sections and two included sub-layouts for the throbber and the toolbar. Either inflate overload
 * builds the root and forwards it to bind. bind resolves eleven children by id in a fixed order
 * and wraps the included views in ThrobberBinding and ToolbarBinding. The private constructor is
 * reached only when every lookup has returned a view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.recoveryPath.util.cardview.WhenCardView;
import com.teldatia.util.LabelTickSeekBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddCompletedActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final LinearLayout enjoySection;

  @NonNull
  public final LabelTickSeekBar enjoySeekBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectActivityButton;

  @NonNull
  public final MaterialEditText thoughtsEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Reached through its own binding; the included view itself is available as
   * throbberLayout.getRoot().
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Found directly by id; unlike the throbber and toolbar, it is not wrapped in a binding.
   */
  @NonNull
  public final WhenCardView whenSection;

  private FragmentAddCompletedActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText editName,
      @NonNull LinearLayout enjoySection, @NonNull LabelTickSeekBar enjoySeekBar,
      @NonNull ScrollView scrollView, @NonNull Button selectActivityButton,
      @NonNull MaterialEditText thoughtsEdit, @NonNull LinearLayout thoughtsSection,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull WhenCardView whenSection) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editName = editName;
    this.enjoySection = enjoySection;
    this.enjoySeekBar = enjoySeekBar;
    this.scrollView = scrollView;
    this.selectActivityButton = selectActivityButton;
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
  public static FragmentAddCompletedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCompletedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view and
    // the cast in bind applies to it; attaching happens only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_completed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCompletedActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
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

      id = R.id.enjoy_section;
      LinearLayout enjoySection = ViewBindings.findChildViewById(rootView, id);
      if (enjoySection == null) {
        break missingId;
      }

      id = R.id.enjoy_seek_bar;
      // The declared type LabelTickSeekBar makes the assignment a cast; a view of another class
      // under enjoy_seek_bar throws ClassCastException instead of the missing-view error.
      LabelTickSeekBar enjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (enjoySeekBar == null) {
        break missingId;
      }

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

      // Checked last, after both nested bindings are built, so a missing when_section discards
      // that work and is reported only if every earlier id was present.
      id = R.id.when_section;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; another root type fails here after all children
      // were found.
      return new FragmentAddCompletedActivityBinding((RelativeLayout) rootView, doneButton,
          editName, enjoySection, enjoySeekBar, scrollView, selectActivityButton, thoughtsEdit,
          thoughtsSection, binding_throbberLayout, binding_toolbarLayout, whenSection);
    }
    // Names the first id in the check order that had no match; for example, if nothing beneath
    // rootView matches at all, the message names done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
