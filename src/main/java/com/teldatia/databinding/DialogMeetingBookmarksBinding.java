/*
 * Holds the bookmarks dialog's close button and RecyclerView, with nested bindings for the
 * included dow_tab_layout and toolbar_layout under a LinearLayout root. Both inflate overloads end
 * in bind. bind resolves the four children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so every field of a returned instance is set.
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

public final class DialogMeetingBookmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Built by DowTabLayoutBinding.bind from the view under dow_tab_layout, which is looked up only
   * after the close button is found.
   */
  @NonNull
  public final DowTabLayoutBinding dowTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogMeetingBookmarksBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull DowTabLayoutBinding dowTabLayout,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dowTabLayout = dowTabLayout;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_meeting_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingBookmarksBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dow_tab_layout;
      View dowTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dowTabLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before recycler_view and toolbar_layout
      // are checked, so it still runs when a later lookup throws.
      DowTabLayoutBinding binding_dowTabLayout = DowTabLayoutBinding.bind(dowTabLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes a LinearLayout root; binding a root of another type throws
      // ClassCastException after all lookups succeed.
      return new DialogMeetingBookmarksBinding((LinearLayout) rootView, closeButton,
          binding_dowTabLayout, recyclerView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
