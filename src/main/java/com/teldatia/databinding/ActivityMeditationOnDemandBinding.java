/*
 * Binds the activity_meditation_on_demand layout, whose RelativeLayout root holds a MeditationView
 * and an included throbber layout. inflate creates the views from the resource without attaching
 * them, optionally adds the root to a parent, then calls bind. bind resolves each required child
 * by id in a fixed order and wraps the throbber's view in its own ThrobberBinding. It throws with
 * the resource name of the first id it cannot find.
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
import com.teldatia.meditation.MeditationView;

public final class ActivityMeditationOnDemandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MeditationView meditationView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityMeditationOnDemandBinding(@NonNull RelativeLayout rootView,
      @NonNull MeditationView meditationView, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.meditationView = meditationView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeditationOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and the caller decides where to place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meditation_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationOnDemandBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.meditation_view;
      MeditationView meditationView = ViewBindings.findChildViewById(rootView, id);
      if (meditationView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to ThrobberBinding.bind,
      // which produces the typed holder stored in throbberLayout.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityMeditationOnDemandBinding((RelativeLayout) rootView, meditationView,
          binding_throbberLayout);
    }
    // id still holds the last id assigned before the break. For example, it is
    // R.id.throbber_layout when the meditation view was found but the throbber was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
