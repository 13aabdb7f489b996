/*
 * Wraps the meeting_map_icon layout into a binding that exposes a RotationLayout child of the
 * FrameLayout root as a final field. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up the child by id and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.maps.android.ui.RotationLayout;
import com.teldatia.R;

public final class MeetingMapIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RotationLayout rotationLayout;

  private MeetingMapIconBinding(@NonNull FrameLayout rootView,
      @NonNull RotationLayout rotationLayout) {
    this.rootView = rootView;
    this.rotationLayout = rotationLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params. Attaching is done
    // by hand below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingMapIconBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rotation_layout;
      RotationLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      // The cast needs the root of the bound tree to be a FrameLayout; any other view type fails
      // with a ClassCastException.
      return new MeetingMapIconBinding((FrameLayout) rootView, rotationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
