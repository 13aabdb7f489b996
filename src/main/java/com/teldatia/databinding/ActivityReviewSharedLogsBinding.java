/*
 * Gives typed access to the done button and RecyclerView in activity_review_shared_logs, rooted in
 * a LinearLayout. inflate builds the view tree and delegates to bind. bind checks the done button
 * before the recycler view, so when both are missing the exception text names the done button.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_review_shared_logs that the code reads.
 */
public final class ActivityReviewSharedLogsBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which is typed as LinearLayout
   * rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityReviewSharedLogsBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewSharedLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewSharedLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_review_shared_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewSharedLogsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the shared error path below, while
    // successful lookups fall through to construct the binding.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The binding is constructed only after every lookup has succeeded, which is what makes the
      // @NonNull field annotations hold.
      return new ActivityReviewSharedLogsBinding((LinearLayout) rootView, doneButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
