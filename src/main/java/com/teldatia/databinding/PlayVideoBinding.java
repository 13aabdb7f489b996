/*
 * Binds the play_video layout to a FrameLayout root holding a VideoView plus two included layouts,
 * a throbber and a toolbar, each wrapped in its own nested binding. The inflate overloads inflate
 * the layout and pass the root to bind. bind resolves the throbber include, then the toolbar
 * include, then the VideoView. Each include is wrapped as soon as it is found. If any of the three
 * IDs is missing, bind throws with that ID's resource name. Otherwise all three are stored in
 * public final fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.play_video that the code reads.
 */
public final class PlayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the throbber include, built by bind before the other lookups.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final VideoView videoView;

  private PlayVideoBinding(@NonNull FrameLayout rootView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with a null parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent's layout params apply while the attach is done by
    // hand in the next step.
    View root = inflater.inflate(R.layout.play_video, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber is wrapped before the toolbar is looked up, so if a later lookup fails, the
      // ThrobberBinding.bind call has already run and its result is dropped.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // The include root is taken as a plain View; ToolbarBinding.bind then wraps it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws.
      return new PlayVideoBinding((FrameLayout) rootView, binding_throbberLayout,
          binding_toolbarLayout, videoView);
    }
    // Reached only on a break, with id set to the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
