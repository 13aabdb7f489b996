/*
 * Binds the fragment_risky_events_start layout to a LinearLayout root that must hold two buttons,
 * addActivityButton and addSituationButton. Both inflate overloads end in bind, which looks up
 * each button by ID in a fixed order. It builds the binding only when both are found; otherwise it
 * throws, naming the first ID that is absent. The resulting object never changes, and getRoot
 * returns the root view it was bound to.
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
 * Typed handles to the views of R.layout.fragment_risky_events_start that the code reads.
 */
public final class FragmentRiskyEventsStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addActivityButton;

  @NonNull
  public final Button addSituationButton;

  private FragmentRiskyEventsStartBinding(@NonNull LinearLayout rootView,
      @NonNull Button addActivityButton, @NonNull Button addSituationButton) {
    this.rootView = rootView;
    this.addActivityButton = addActivityButton;
    this.addSituationButton = addSituationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build the parent's
    // layout params for the root while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_risky_events_start, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing ID;
      // e.g. if only addSituationButton is absent, id equals R.id.addSituationButton when the
      // block exits.
      id = R.id.addActivityButton;
      Button addActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (addActivityButton == null) {
        break missingId;
      }

      id = R.id.addSituationButton;
      Button addSituationButton = ViewBindings.findChildViewById(rootView, id);
      if (addSituationButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentRiskyEventsStartBinding((LinearLayout) rootView, addActivityButton,
          addSituationButton);
    }
    // Reached only through a break; the resource name gives a readable message instead of a raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
