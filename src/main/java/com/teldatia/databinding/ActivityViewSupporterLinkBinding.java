/*
 * Gives typed access to the views of the supporter-link screen inflated from
 * R.layout.activity_view_supporter_link. inflate passes the inflated root to bind. bind finds
 * seven children in declaration order and wraps the included throbber and toolbar layouts in their
 * own bindings. It builds the instance only when every lookup has succeeded; otherwise it throws,
 * naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityViewSupporterLinkBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button changeAvatarButton;

  /**
   * bind checks only that this container exists, not which children it holds.
   */
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button deleteLinkButton;

  @NonNull
  public final TextView textDetail;

  /**
   * Nested bindings for the included layouts, so their inner views are reached through these
   * objects' own fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityViewSupporterLinkBinding(@NonNull FrameLayout rootView,
      @NonNull Button changeAvatarButton, @NonNull LinearLayout checkboxContainer,
      @NonNull Button closeButton, @NonNull Button deleteLinkButton, @NonNull TextView textDetail,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.changeAvatarButton = changeAvatarButton;
    this.checkboxContainer = checkboxContainer;
    this.closeButton = closeButton;
    this.deleteLinkButton = deleteLinkButton;
    this.textDetail = textDetail;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSupporterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSupporterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent supplies only layout params; attaching happens below, which
    // keeps root as the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_view_supporter_link, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSupporterLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.changeAvatarButton;
      // A view with this id but not a Button throws ClassCastException at this assignment instead
      // of taking the missing-id path.
      Button changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarButton == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deleteLinkButton;
      Button deleteLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinkButton == null) {
        break missingId;
      }

      id = R.id.textDetail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ToolbarBinding and ThrobberBinding run their own lookups and can throw for a view missing
      // inside the include before later ids here are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException after all lookups pass.
      return new ActivityViewSupporterLinkBinding((FrameLayout) rootView, changeAvatarButton,
          checkboxContainer, closeButton, deleteLinkButton, textDetail, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Only reached via a break. It resolves the last assigned id to its package:type/entry
    // resource name, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
