/*
 * Gives typed access to the predict dialog's views. It can inflate
 * R.layout.dialog_fragment_predict or wrap a root that is already inflated. Both inflate overloads
 * end in bind. bind looks up each required child by id, wraps the included throbber and toolbar
 * views in their own bindings, and passes everything to the private constructor. If a child is
 * missing, bind throws a NullPointerException that names its id, so a caller never receives a
 * partly filled instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogFragmentPredictBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonGroup;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  /**
   * A nested binding made from the view found under throbber_layout, not the raw view;
   * toolbarLayout is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogFragmentPredictBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonGroup, @NonNull FrameLayout fragmentContainer,
      @NonNull Button nextButton, @NonNull Button skipButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.fragmentContainer = fragmentContainer;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPredictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPredictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater take the root's layout params from parent
    // without attaching it. Attaching is done by addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_predict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPredictBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonGroup;
      RelativeLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs as soon as its view is found, before toolbar_layout is checked,
      // so it still runs when that later lookup fails.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException even after every child is found.
      return new DialogFragmentPredictBinding((FrameLayout) rootView, buttonGroup,
          fragmentContainer, nextButton, skipButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break, with id holding the first missing child. For example, if
    // nextButton is absent, skipButton and the later ids are never looked up, and the message ends
    // with the resource name of R.id.nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
