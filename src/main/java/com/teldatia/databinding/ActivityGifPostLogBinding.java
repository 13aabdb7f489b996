/*
 * Binds the activity_gif_post_log layout, whose root is a RelativeLayout, to typed fields for its
 * buttons, image, auto-complete text field, web view and two included layouts. inflate creates the
 * tree with the inflater and passes it to bind, which resolves each id in turn and builds the
 * instance through the private constructor. Once bind returns, every public field is non-null. The
 * throbber and toolbar includes are exposed as ThrobberBinding and ToolbarBinding objects rather
 * than raw views, so callers reach their children through those bindings.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityGifPostLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adjustGifPreferencesButton;

  @NonNull
  public final ImageView affirmationImageView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final WebView gifWebView;

  @NonNull
  public final Button showAnotherButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityGifPostLogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adjustGifPreferencesButton, @NonNull ImageView affirmationImageView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button closeButton,
      @NonNull WebView gifWebView, @NonNull Button showAnotherButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.adjustGifPreferencesButton = adjustGifPreferencesButton;
    this.affirmationImageView = affirmationImageView;
    this.autotext = autotext;
    this.closeButton = closeButton;
    this.gifWebView = gifWebView;
    this.showAnotherButton = showAnotherButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifPostLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifPostLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here and honoured by addView below, so passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gif_post_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifPostLogBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // The eight lookups run in the order the fields are declared; the first id that finds
      // nothing ends the block, and later ids are never checked.
      id = R.id.adjustGifPreferencesButton;
      Button adjustGifPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustGifPreferencesButton == null) {
        break missingId;
      }

      id = R.id.affirmationImageView;
      ImageView affirmationImageView = ViewBindings.findChildViewById(rootView, id);
      if (affirmationImageView == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gifWebView;
      // The WebView is looked up like any other child; no settings are applied to it here.
      WebView gifWebView = ViewBindings.findChildViewById(rootView, id);
      if (gifWebView == null) {
        break missingId;
      }

      id = R.id.showAnotherButton;
      Button showAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (showAnotherButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include's root is found under R.id.throbber_layout and then handed to
      // ThrobberBinding.bind for its own children.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Casts the root to RelativeLayout, so a layout whose root is another type fails with
      // ClassCastException at this point, not with the missing-view error.
      return new ActivityGifPostLogBinding((RelativeLayout) rootView, adjustGifPreferencesButton,
          affirmationImageView, autotext, closeButton, gifWebView, showAnotherButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: if every view up to closeButton is present but gifWebView is absent, id equals
    // R.id.gifWebView, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
