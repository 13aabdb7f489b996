/*
 * Turns the activity_bariatric_diet_info layout into an object with typed, final references to its
 * views. inflate builds the view tree and passes it to bind. bind looks up each required child by
 * id and either returns the holder or throws, naming the first id it could not find. The
 * constructor is private, so an instance can only come from bind, directly or through inflate. The
 * throbber child is wrapped by ThrobberBinding.bind, so that binding's own lookups run inside this
 * one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityBariatricDietInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityBariatricDietInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build the root's layout params
    // from the parent without attaching it. Attaching happens below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bariatric_diet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // runs only after both lookups have succeeded.
      return new ActivityBariatricDietInfoBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
