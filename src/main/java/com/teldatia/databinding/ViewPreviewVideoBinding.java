/*
 * Holds typed references to the views of the view_preview_video layout so callers can skip
 * repeated findViewById calls. Both inflate overloads create the layout and pass its root to bind,
 * and bind can also be called directly on a view that was inflated elsewhere. bind looks up each
 * required child by id and builds a binding only once all thirteen were found, so every public
 * field is set and final.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.meditation.CircleWithTextView;
import com.teldatia.meditation.FullScreenVideoView;

public final class ViewPreviewVideoBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot, which narrows the ViewBinding return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CircleWithTextView circleWithText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView overlayMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton timeOption1;

  @NonNull
  public final ImageButton timeOption2;

  @NonNull
  public final ImageButton timeOption5;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final RelativeLayout timerDetails;

  @NonNull
  public final FullScreenVideoView videoView;

  private ViewPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull CircleWithTextView circleWithText,
      @NonNull ImageView clearButton, @NonNull Button nextButton,
      @NonNull TextView overlayMessage, @NonNull ProgressBar progressBar,
      @NonNull ImageButton timeOption1, @NonNull ImageButton timeOption2,
      @NonNull ImageButton timeOption5, @NonNull TextView timeRemaining,
      @NonNull ImageButton timerButton, @NonNull RelativeLayout timerDetails,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.circleWithText = circleWithText;
    this.clearButton = clearButton;
    this.nextButton = nextButton;
    this.overlayMessage = overlayMessage;
    this.progressBar = progressBar;
    this.timeOption1 = timeOption1;
    this.timeOption2 = timeOption2;
    this.timeOption5 = timeOption5;
    this.timeRemaining = timeRemaining;
    this.timerButton = timerButton;
    this.timerDetails = timerDetails;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies layout params for the root,
    // this method decides whether to attach, and root is always the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.view_preview_video, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewVideoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path after it can still read which
    // lookup ran last.
    int id;
    // Each step sets id first and breaks out of this block on null, so the first absent view in
    // this sequence is the one reported below. For example, if bottom_bar exists but
    // circle_with_text does not, id holds R.id.circle_with_text when the block is left.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // result is typed by the assignment, so a view with this id but another class fails with a
      // cast error, not through the null check.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.circle_with_text;
      CircleWithTextView circleWithText = ViewBindings.findChildViewById(rootView, id);
      if (circleWithText == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay_message;
      TextView overlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (overlayMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_option_1;
      ImageButton timeOption1 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption1 == null) {
        break missingId;
      }

      id = R.id.time_option_2;
      ImageButton timeOption2 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption2 == null) {
        break missingId;
      }

      id = R.id.time_option_5;
      ImageButton timeOption5 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption5 == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timer_button;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_details;
      RelativeLayout timerDetails = ViewBindings.findChildViewById(rootView, id);
      if (timerDetails == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the root itself is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ViewPreviewVideoBinding((RelativeLayout) rootView, bottomBar, circleWithText,
          clearButton, nextButton, overlayMessage, progressBar, timeOption1, timeOption2,
          timeOption5, timeRemaining, timerButton, timerDetails, videoView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
