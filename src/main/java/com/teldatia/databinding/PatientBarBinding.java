/*
 * Binds the patient bar layout, whose root is itself the bar, and exposes its patient name text
 * view. inflate creates the layout and hands the root to bind. bind needs a name view under that
 * root and otherwise throws a NullPointerException naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PatientBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses the root itself as the bar.
   */
  @NonNull
  public final ConstraintLayout patientBar;

  @NonNull
  public final TextView patientBarPatientName;

  private PatientBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout patientBar, @NonNull TextView patientBarPatientName) {
    this.rootView = rootView;
    this.patientBar = patientBar;
    this.patientBarPatientName = patientBarPatientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientBarBinding bind(@NonNull View rootView) {
    // The root is the bar, so it is cast rather than looked up. A root of another type fails here
    // with a ClassCastException before any child is checked.
    ConstraintLayout patientBar = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = ViewBindings.findChildViewById(rootView, id);
      if (patientBarPatientName == null) {
        break missingId;
      }

      return new PatientBarBinding((ConstraintLayout) rootView, patientBar, patientBarPatientName);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
