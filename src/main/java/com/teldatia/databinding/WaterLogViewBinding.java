/*
 * Binds the water_log_view layout, whose root must be a RelativeLayout, to typed fields. inflate
 * creates the layout, optionally attaches it, and hands the root to bind. bind finds each required
 * child and wraps the two included sections in their own bindings, ThrobberBinding and
 * ToolbarBinding, so callers reach those children through nested fields. A binding is created only
 * when every lookup succeeded.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class WaterLogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adjustGoalButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout entryList;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  /**
   * Holds the binding returned by ThrobberBinding.bind for the view with id throbber_layout, not
   * that view itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private WaterLogViewBinding(@NonNull RelativeLayout rootView, @NonNull Button adjustGoalButton,
      @NonNull TextView dateText, @NonNull LinearLayout entryList, @NonNull TextView otherText,
      @NonNull ImageView progressImage, @NonNull TextView progressText,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.adjustGoalButton = adjustGoalButton;
    this.dateText = dateText;
    this.entryList = entryList;
    this.otherText = otherText;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so root stays the layout's own root and parent only
    // supplies layout params. Attaching is done below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.water_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adjust_goal_button;
      Button adjustGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustGoalButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.entry_list;
      LinearLayout entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Included layouts are looked up as plain View since no particular class is needed. The id
      // check comes first, so a missing include is reported under throbber_layout.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The found view is then bound on its own, and the field keeps that nested binding, not the
      // view.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the root passed to bind is a RelativeLayout and fails with
      // ClassCastException otherwise.
      return new WaterLogViewBinding((RelativeLayout) rootView, adjustGoalButton, dateText,
          entryList, otherText, progressImage, progressText, binding_throbberLayout,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
