/*
 * Binds the list_item_review_shared_log layout, a ConstraintLayout row with five text views and an
 * expand button, to typed final fields. inflate creates the tree and calls bind, and bind may also
 * wrap a root inflated elsewhere. Each child is looked up by id, and a missing one aborts with
 * NullPointerException, so the six public fields are never null. The class only holds references;
 * filling and reacting to the views is left to its callers.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemReviewSharedLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ampmLabel;

  @NonNull
  public final TextView details;

  @NonNull
  public final Button expandButton;

  @NonNull
  public final TextView sharedWith;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView title;

  private ListItemReviewSharedLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ampmLabel, @NonNull TextView details, @NonNull Button expandButton,
      @NonNull TextView sharedWith, @NonNull TextView timeLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.ampmLabel = ampmLabel;
    this.details = details;
    this.expandButton = expandButton;
    this.sharedWith = sharedWith;
    this.timeLabel = timeLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewSharedLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReviewSharedLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_review_shared_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReviewSharedLogBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which id is reported: ampmLabel, details, expand_button, shared_with,
    // timeLabel, title. The ids mix camelCase and snake_case and must match the layout exactly, or
    // bind throws at that lookup.
    missingId: {
      id = R.id.ampmLabel;
      TextView ampmLabel = ViewBindings.findChildViewById(rootView, id);
      if (ampmLabel == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expand_button;
      Button expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.shared_with;
      TextView sharedWith = ViewBindings.findChildViewById(rootView, id);
      if (sharedWith == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemReviewSharedLogBinding((ConstraintLayout) rootView, ampmLabel, details,
          expandButton, sharedWith, timeLabel, title);
    }
    // id still holds the lookup that broke out, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
