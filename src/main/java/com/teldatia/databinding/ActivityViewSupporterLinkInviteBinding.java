/*
 * Gives typed access to the views of the supporter-link invite screen from
 * R.layout.activity_view_supporter_link_invite. These are three buttons, a detail TextView and the
 * included throbber and toolbar layouts. bind checks the six ids in order and builds the binding
 * only if all are found. inflate just inflates the layout and passes its root to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityViewSupporterLinkInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button deleteInvite;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance goes through bind's null checks first; the constructor only stores
   * what it is given.
   */
  private ActivityViewSupporterLinkInviteBinding(@NonNull FrameLayout rootView,
      @NonNull Button closeButton, @NonNull Button deleteInvite, @NonNull Button resendButton,
      @NonNull TextView textDetail, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteInvite = deleteInvite;
    this.resendButton = resendButton;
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
  public static ActivityViewSupporterLinkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSupporterLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only shapes layout params. Attaching by hand below keeps root
    // as the layout root, since inflate returns the parent when it attaches.
    View root = inflater.inflate(R.layout.activity_view_supporter_link_invite, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSupporterLinkInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // findChildViewById searches only beneath this rootView, so the same id names used in other
      // layouts do not clash with these lookups.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deleteInvite;
      Button deleteInvite = ViewBindings.findChildViewById(rootView, id);
      if (deleteInvite == null) {
        break missingId;
      }

      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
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
      // The nested bind checks the views inside the throbber include and may throw before the
      // toolbar id is looked up.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The layout root must be a FrameLayout; any other class throws ClassCastException here even
      // though every view was found.
      return new ActivityViewSupporterLinkInviteBinding((FrameLayout) rootView, closeButton,
          deleteInvite, resendButton, textDetail, binding_throbberLayout, binding_toolbarLayout);
    }
    // Resolves the id of the first missing view to its package:type/entry name for the message;
    // the successful path returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
