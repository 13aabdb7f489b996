/*
 * Binds the activity_supporter_person_select layout to typed references: inflate builds the view
 * tree and hands it to bind, which finds a list, a button and two included layouts and keeps them
 * in final fields. The throbber and toolbar includes are wrapped in their own binding objects, so
 * callers reach their inner views through those. bind also works on its own for a tree inflated
 * elsewhere. Either path fails at once with a NullPointerException naming the first view it cannot
 * find, so a returned instance always holds every view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySupporterPersonSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button someoneElseButton;

  /**
   * A nested binding rather than a raw view: bind finds the included layout's top view and wraps
   * it with ThrobberBinding.bind.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySupporterPersonSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull Button someoneElseButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.someoneElseButton = someoneElseButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupporterPersonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params from a parent; the caller must add getRoot()
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupporterPersonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and attaches by hand afterwards, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_supporter_person_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupporterPersonSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.someoneElseButton;
      Button someoneElseButton = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the find, before the toolbar lookup, so ThrobberBinding.bind
      // runs even if the toolbar turns out to be missing.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySupporterPersonSelectBinding((FrameLayout) rootView, listView,
          someoneElseButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break, so id still holds the failed lookup: with someoneElseButton
    // absent, the message ends in that entry in package:id/someoneElseButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
