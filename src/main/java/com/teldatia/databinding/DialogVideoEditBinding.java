/*
 * Gives typed access to the video-edit dialog's configuration view, preview video and view
 * animator. inflate builds the layout and calls bind. bind checks the three IDs in order and
 * either returns an instance holding all three or throws a NullPointerException naming the first
 * missing one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.meditations.MeditationConfigurationView;
import com.teldatia.meditations.PreviewVideoView;
import com.teldatia.meditations.ViewAnimatorWithListener;

public final class DialogVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeditationConfigurationView configureMeditation;

  @NonNull
  public final PreviewVideoView previewVideo;

  @NonNull
  public final ViewAnimatorWithListener viewAnimator;

  /**
   * Private, so every instance comes from bind with all three views already known to be non-null.
   */
  private DialogVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull MeditationConfigurationView configureMeditation,
      @NonNull PreviewVideoView previewVideo, @NonNull ViewAnimatorWithListener viewAnimator) {
    this.rootView = rootView;
    this.configureMeditation = configureMeditation;
    this.previewVideo = previewVideo;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The configure_meditation and view_animator IDs and view types also appear in
    // DialogNewMeditationBinding, but here they are searched for only under the given rootView. If
    // none are found, configure_meditation is reported because it is checked first.
    missingId: {
      id = R.id.configure_meditation;
      MeditationConfigurationView configureMeditation = ViewBindings.findChildViewById(rootView, id);
      if (configureMeditation == null) {
        break missingId;
      }

      id = R.id.preview_video;
      PreviewVideoView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimatorWithListener viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException.
      return new DialogVideoEditBinding((LinearLayout) rootView, configureMeditation, previewVideo,
          viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
