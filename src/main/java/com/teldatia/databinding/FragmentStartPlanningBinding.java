/*
 * Gives typed access to the fragment_start_planning layout: a ConstraintLayout root holding a
 * get-started button and a get-started text view. inflate builds the tree and passes it to bind.
 * bind finds both children by ID, button first. It throws a NullPointerException naming the first
 * one missing, so an instance always holds both views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentStartPlanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final TextView getStartedText;

  /**
   * Private, so bind, which checks both views, is the only way to build an instance.
   */
  private FragmentStartPlanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getStartedButton, @NonNull TextView getStartedText) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.getStartedText = getStartedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartPlanningBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found. For example, if
    // get_started_button is present but get_started_text is not, it ends as R.id.get_started_text.
    int id;
    missingId: {
      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.get_started_text;
      TextView getStartedText = ViewBindings.findChildViewById(rootView, id);
      if (getStartedText == null) {
        break missingId;
      }

      return new FragmentStartPlanningBinding((ConstraintLayout) rootView, getStartedButton,
          getStartedText);
    }
    // Only reached by a break. The resource name of the missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
