/*
 * Binds the post_log layout, whose LinearLayout root doubles as postLogContainer, to two buttons
 * and a WebView. Only a bind entry point exists, so callers inflate the layout themselves and pass
 * the root in. bind looks up the action and done buttons and then the WebView, and throws with the
 * resource name of the first one it cannot find. rootView and postLogContainer end up as the same
 * view object.
 */
package com.teldatia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds the views of R.layout.post_log, the page shown over a log entry once it is saved.
 */
public final class PostLogBinding implements ViewBinding {
  /**
   * The same object as postLogContainer; both come from the single rootView argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button postLogAction1Button;

  /**
   * Points at the root itself, not at a child view.
   */
  @NonNull
  public final LinearLayout postLogContainer;

  @NonNull
  public final Button postLogDoneButton;

  @NonNull
  public final WebView postLogWebView;

  private PostLogBinding(@NonNull LinearLayout rootView, @NonNull Button postLogAction1Button,
      @NonNull LinearLayout postLogContainer, @NonNull Button postLogDoneButton,
      @NonNull WebView postLogWebView) {
    this.rootView = rootView;
    this.postLogAction1Button = postLogAction1Button;
    this.postLogContainer = postLogContainer;
    this.postLogDoneButton = postLogDoneButton;
    this.postLogWebView = postLogWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLogBinding bind(@NonNull View rootView) {
    // The root is the container; an include's ID replaces the root's own.
    LinearLayout postLogContainer = (LinearLayout) rootView;

    // The lookup order is action button, then done button, then WebView; a break leaves id at the
    // first ID that failed.
    int id;
    missingId: {
      id = R.id.post_log_action1_button;
      Button postLogAction1Button = ViewBindings.findChildViewById(rootView, id);
      if (postLogAction1Button == null) {
        break missingId;
      }

      id = R.id.post_log_done_button;
      Button postLogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (postLogDoneButton == null) {
        break missingId;
      }

      id = R.id.post_log_web_view;
      WebView postLogWebView = ViewBindings.findChildViewById(rootView, id);
      if (postLogWebView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so the same view is passed as
      // both rootView and postLogContainer.
      return new PostLogBinding((LinearLayout) rootView, postLogAction1Button, postLogContainer,
          postLogDoneButton, postLogWebView);
    }
    // id names whichever of the three lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
