/*
 * Wraps the activity_hygiene_checklist_view layout, whose root is a ConstraintLayout, without
 * exposing any child views. inflate creates the tree and passes it to bind, which only checks the
 * root for null and casts it, so getRoot is the only way to reach the layout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ActivityHygieneChecklistViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityHygieneChecklistViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHygieneChecklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHygieneChecklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_hygiene_checklist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHygieneChecklistViewBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityHygieneChecklistViewBinding((ConstraintLayout) rootView);
  }
}
