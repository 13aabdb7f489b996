/*
 * Gives typed access to the new-meditation dialog's views: an audio chooser, a scene chooser, a
 * configuration view, a view animator and a nested throbber binding. inflate creates the layout
 * and calls bind, which finds each child by ID and returns an instance only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.meditations.ChooseAudioView;
import com.teldatia.meditations.ChooseSceneView;
import com.teldatia.meditations.MeditationConfigurationView;
import com.teldatia.meditations.ViewAnimatorWithListener;

public final class DialogNewMeditationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseAudioView chooseAudio;

  @NonNull
  public final ChooseSceneView chooseScene;

  @NonNull
  public final MeditationConfigurationView configureMeditation;

  /**
   * Kept as a ThrobberLowerBinding rather than a View, so the throbber's own children are reached
   * through it.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ViewAnimatorWithListener viewAnimator;

  private DialogNewMeditationBinding(@NonNull RelativeLayout rootView,
      @NonNull ChooseAudioView chooseAudio, @NonNull ChooseSceneView chooseScene,
      @NonNull MeditationConfigurationView configureMeditation,
      @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ViewAnimatorWithListener viewAnimator) {
    this.rootView = rootView;
    this.chooseAudio = chooseAudio;
    this.chooseScene = chooseScene;
    this.configureMeditation = configureMeditation;
    this.throbberLayout = throbberLayout;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMeditationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first failure. throbber_layout is wrapped by ThrobberLowerBinding.bind
    // before view_animator is searched for, so an exception from that nested bind comes before any
    // report that view_animator is missing.
    missingId: {
      id = R.id.choose_audio;
      ChooseAudioView chooseAudio = ViewBindings.findChildViewById(rootView, id);
      if (chooseAudio == null) {
        break missingId;
      }

      id = R.id.choose_scene;
      ChooseSceneView chooseScene = ViewBindings.findChildViewById(rootView, id);
      if (chooseScene == null) {
        break missingId;
      }

      id = R.id.configure_meditation;
      MeditationConfigurationView configureMeditation = ViewBindings.findChildViewById(rootView, id);
      if (configureMeditation == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.view_animator;
      ViewAnimatorWithListener viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root. Any other root type throws a ClassCastException
      // after every lookup has passed.
      return new DialogNewMeditationBinding((RelativeLayout) rootView, chooseAudio, chooseScene,
          configureMeditation, binding_throbberLayout, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
