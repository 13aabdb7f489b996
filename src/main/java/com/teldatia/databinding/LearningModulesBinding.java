/*
 * Binds the learning_modules layout to a LinearLayout root holding a ViewFlipper, a ScrollView and
 * a WebView. The inflate overloads inflate the layout and pass the root to bind, which resolves
 * the three views in that order. It throws on the first one it cannot find, and its message gives
 * that view's resource name. When all three resolve, the private constructor stores them in public
 * final fields, and getRoot returns the root as a LinearLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.learning_modules that the code reads.
 */
public final class LearningModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewFlipper, so callers switch its child pages through this handle.
   */
  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView webView;

  private LearningModulesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper contentFlipper, @NonNull ScrollView scrollView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentFlipper = contentFlipper;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningModulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater still uses the parent's
    // layout params and the attach happens in the next step.
    View root = inflater.inflate(R.layout.learning_modules, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningModulesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so the catch-all after the block can name whichever view
      // failed; e.g. with scrollView absent, id holds R.id.scrollView.
      id = R.id.contentFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is checked last, so the binding exists only if all three views are found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new LearningModulesBinding((LinearLayout) rootView, contentFlipper, scrollView,
          webView);
    }
    // Only reachable through a break, when id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
