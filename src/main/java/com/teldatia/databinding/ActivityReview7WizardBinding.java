/*
 * Wraps the activity_review7_wizard layout so callers reach its views through typed fields instead
 * of repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by ID in a fixed order, wraps the included throbber view in
 * its own ThrobberBinding, and passes everything to the private constructor. If any child is
 * absent, bind stops at the first one and throws with that ID's resource name, so a binding object
 * only exists when every field is non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

public final class ActivityReview7WizardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainViewport;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field and rootView_ hold the same object: bind casts the passed root once for each and
   * makes no separate lookup for it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Toolbar topToolbar;

  private ActivityReview7WizardBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout fragmentContainer, @NonNull SoftKeyboardHandledLinearLayout mainViewport,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootView,
      @NonNull ThrobberBinding throbberLayout, @NonNull Toolbar topToolbar) {
    this.rootView_ = rootView_;
    this.fragmentContainer = fragmentContainer;
    this.mainViewport = mainViewport;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityReview7WizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReview7WizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is done
    // separately below; calling with attachToParent true and a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_review7_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReview7WizardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id naming the view
    // that was missing; lookups run in field order and only the first absent view is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainViewport;
      SoftKeyboardHandledLinearLayout mainViewport = ViewBindings.findChildViewById(rootView, id);
      if (mainViewport == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that isn't a RelativeLayout throws
      // ClassCastException even when the later views are present.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.top_toolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityReview7WizardBinding((RelativeLayout) rootView, fragmentContainer,
          mainViewport, progressBar, rootView_, binding_throbberLayout, topToolbar);
    }
    // Turns the numeric ID into its resource name, so a missing top toolbar is reported by the
    // name of R.id.top_toolbar rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
