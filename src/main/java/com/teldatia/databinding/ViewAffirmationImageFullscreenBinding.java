/*
 * Holds a full-screen affirmation image layout: a FrameLayout root containing an
 * AffirmationImageView plus included throbber and toolbar sub-layouts. The inflate overloads
 * produce a root and pass it to bind. Bind finds the image first, then the two include containers,
 * which it wraps in their own bindings, and it throws a NullPointerException naming the first id
 * not found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.messages.AffirmationImageView;

public final class ViewAffirmationImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AffirmationImageView imageView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; instances come only from bind, once all three children are found.
   */
  private ViewAffirmationImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AffirmationImageView imageView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout parameters, so the returned view is the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_affirmation_image_fullscreen, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, and each failure breaks out with id set to the id that was
      // just tried.
      id = R.id.imageView;
      AffirmationImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The cast needs the root to be a FrameLayout; any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new ViewAffirmationImageFullscreenBinding((FrameLayout) rootView, imageView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Turns the last attempted numeric id into its resource name for the error message, so a
    // missing toolbar include reports toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
