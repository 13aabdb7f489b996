/*
 * Binds the German helpline layout, whose root must be a LinearLayout, and exposes its three
 * buttons as final fields. Both inflate methods end in bind, which finds each button in a fixed
 * order and throws for the first one absent. Callers get either a binding with every field set or
 * an exception, never a partly filled instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_german_helpline that the code reads.
 */
public final class ActivityGermanHelplineBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, and getRoot returns it as that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callEmergencyButton;

  @NonNull
  public final Button callInfo1Button;

  @NonNull
  public final Button callInfo2Button;

  private ActivityGermanHelplineBinding(@NonNull LinearLayout rootView,
      @NonNull Button callEmergencyButton, @NonNull Button callInfo1Button,
      @NonNull Button callInfo2Button) {
    this.rootView = rootView;
    this.callEmergencyButton = callEmergencyButton;
    this.callInfo1Button = callInfo1Button;
    this.callInfo2Button = callInfo2Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGermanHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGermanHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_german_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGermanHelplineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if callEmergencyButton and callInfo2Button are both absent, the
      // exception names callEmergencyButton.
      id = R.id.callEmergencyButton;
      Button callEmergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (callEmergencyButton == null) {
        break missingId;
      }

      id = R.id.callInfo1Button;
      Button callInfo1Button = ViewBindings.findChildViewById(rootView, id);
      if (callInfo1Button == null) {
        break missingId;
      }

      id = R.id.callInfo2Button;
      Button callInfo2Button = ViewBindings.findChildViewById(rootView, id);
      if (callInfo2Button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three buttons
      // were found.
      return new ActivityGermanHelplineBinding((LinearLayout) rootView, callEmergencyButton,
          callInfo1Button, callInfo2Button);
    }
    // getResourceName turns the numeric id into a name like package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
