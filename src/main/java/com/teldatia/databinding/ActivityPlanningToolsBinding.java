/*
 * Binds the activity_planning_tools layout, rooted in a FrameLayout, to a segmented selector plus
 * two nested bindings for the patient bar and throbber includes. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind
 * resolves the views in a fixed order and stops at the first one missing. The resulting object
 * only holds references, so the views stay in whatever hierarchy the root sits in.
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

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handles to the views of R.layout.activity_planning_tools that the code reads.
 */
public final class ActivityPlanningToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SegmentedGroup enjoyableRiskySelector;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityPlanningToolsBinding(@NonNull FrameLayout rootView,
      @NonNull SegmentedGroup enjoyableRiskySelector, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.enjoyableRiskySelector = enjoyableRiskySelector;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanningToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanningToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_planning_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanningToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that, on a break, the message names the view that
      // failed. If both the selector and the patient bar are missing, only the selector's name is
      // reported.
      id = R.id.enjoyableRiskySelector;
      SegmentedGroup enjoyableRiskySelector = ViewBindings.findChildViewById(rootView, id);
      if (enjoyableRiskySelector == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the throbber lookup. A missing view inside the patient bar
      // include therefore throws from PatientBarBinding.bind, even if the throbber is also
      // missing.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityPlanningToolsBinding((FrameLayout) rootView, enjoyableRiskySelector,
          binding_patientBarLayout, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
