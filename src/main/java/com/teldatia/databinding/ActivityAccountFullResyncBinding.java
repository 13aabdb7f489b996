/*
 * Exposes the full-resync layout's activity indicator, info message and retry button as non-null
 * fields over a LinearLayout root. The layout is either inflated through inflate or an existing
 * tree is wrapped through bind. Either way, bind looks the three children up in turn and throws
 * NullPointerException naming the first one absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_account_full_resync that the code reads.
 */
public final class ActivityAccountFullResyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final Button retryButton;

  /**
   * Reached only from bind, once all three views have been found.
   */
  private ActivityAccountFullResyncBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull TextView infoMessage,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.infoMessage = infoMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountFullResyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountFullResyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root; the root is attached
    // below, and only when asked.
    View root = inflater.inflate(R.layout.activity_account_full_resync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountFullResyncBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order activityIndicator, infoMessage, retryButton, and id is reassigned
    // each time, so a layout lacking both of the last two reports infoMessage.
    missingId: {
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a LinearLayout.
      return new ActivityAccountFullResyncBinding((LinearLayout) rootView, activityIndicator,
          infoMessage, retryButton);
    }
    // Only reached through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
