/*
 * Binds the activity_meditation layout to a typed holder: inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up the single required child by id and wraps
 * the LinearLayout root together with it. A missing child stops construction with an exception
 * naming the absent id.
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
import com.teldatia.meditation.MeditationView;

public final class ActivityMeditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeditationView meditationView;

  private ActivityMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull MeditationView meditationView) {
    this.rootView = rootView;
    this.meditationView = meditationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view. When attaching,
    // the view is added afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.meditation_view;
      MeditationView meditationView = ViewBindings.findChildViewById(rootView, id);
      if (meditationView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMeditationBinding((LinearLayout) rootView, meditationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
