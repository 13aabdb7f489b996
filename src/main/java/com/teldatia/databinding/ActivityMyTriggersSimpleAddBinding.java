/*
 * Binds the activity_my_triggers_simple_add layout, whose FrameLayout root holds a ListView, a
 * button and the included throbber and toolbar layouts. inflate creates the views and passes the
 * root to bind. bind finds the four children by id in order, wraps the includes in ThrobberBinding
 * and ToolbarBinding, and builds the holder. A missing child ends bind with a NullPointerException
 * carrying its resource name.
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

public final class ActivityMyTriggersSimpleAddBinding implements ViewBinding {
  /**
   * Unlike the other screen bindings here, the root is a FrameLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button somethingElseButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyTriggersSimpleAddBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull Button somethingElseButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.somethingElseButton = somethingElseButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens below only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_triggers_simple_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.somethingElseButton;
      Button somethingElseButton = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Uses ThrobberBinding, the same nested type as the meeting finder binding, while the
      // trigger list binding uses ThrobberLowerBinding for the same id.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a FrameLayout root; with any other root type it throws
      // ClassCastException.
      return new ActivityMyTriggersSimpleAddBinding((FrameLayout) rootView, listView,
          somethingElseButton, binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
