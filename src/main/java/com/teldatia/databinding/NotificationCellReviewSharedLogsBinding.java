/*
 * Binds the review shared logs notification cell: ignore and review buttons plus subtitle and
 * title text views under a ConstraintLayout root. Both inflate overloads lead into bind, which
 * checks the four ids in order. It either builds the binding or throws a NullPointerException
 * naming the first absent id.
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

public final class NotificationCellReviewSharedLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ignoreButton;

  @NonNull
  public final Button reviewButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NotificationCellReviewSharedLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ignoreButton, @NonNull Button reviewButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ignoreButton = ignoreButton;
    this.reviewButton = reviewButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCellReviewSharedLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCellReviewSharedLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Adding to it is done below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_cell_review_shared_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCellReviewSharedLogsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null: if both the review button and the title are absent, only the
    // review button's id is reported.
    missingId: {
      id = R.id.ignore_button;
      Button ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.review_button;
      Button reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // subtitle and title use the same id names as in the medication reminder cell, but each
      // binding resolves them only beneath its own root.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new NotificationCellReviewSharedLogsBinding((ConstraintLayout) rootView, ignoreButton,
          reviewButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
