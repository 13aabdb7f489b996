/*
 * Wraps activity_rp_onboarding_affirmation, whose LinearLayout root contains a caption label, a
 * next button and a WebView. Callers either use inflate, which inflates then binds, or call bind
 * on a root they already have. Both return an object whose three view fields and root are fixed at
 * construction. A missing child makes bind throw before any object exists, so no partly filled
 * binding is returned.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_rp_onboarding_affirmation that the code reads.
 */
public final class ActivityRpOnboardingAffirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionLabel;

  @NonNull
  public final Button nextButton;

  /**
   * Typed as android.webkit.WebView, so the layout must declare that class or a subclass under
   * this ID; a different widget would fail the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityRpOnboardingAffirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionLabel, @NonNull Button nextButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.captionLabel = captionLabel;
    this.nextButton = nextButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpOnboardingAffirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpOnboardingAffirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rp_onboarding_affirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpOnboardingAffirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.captionLabel;
      TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The WebView is looked up last, so its ID appears in the error only when the caption label
      // and next button were both found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityRpOnboardingAffirmationBinding((LinearLayout) rootView, captionLabel,
          nextButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
