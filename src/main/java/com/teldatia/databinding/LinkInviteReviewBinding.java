/*
 * Wraps the link_invite_review layout in a typed holder. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up each required child by id and hands the
 * results to the private constructor. The holder keeps references to the FrameLayout root, the
 * text fields, buttons and labels, and to nested bindings for the throbber and toolbar layouts.
 * Whether callers inflate new views or bind an existing root, a missing required child ends in a
 * NullPointerException that names it, so bind never returns a partly filled holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LinkInviteReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelInviteButton;

  @NonNull
  public final MaterialEditText customMessageEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * This is a binding for the view with id throbber_layout, built by ThrobberBinding.bind, not the
   * raw view itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView timeAgoLabel;

  /**
   * This is a binding for the view with id toolbar_layout, built by ToolbarBinding.bind, not the
   * raw view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private LinkInviteReviewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelInviteButton,
      @NonNull MaterialEditText customMessageEdit, @NonNull MaterialEditText emailEdit,
      @NonNull Button inviteLocalEmailButton, @NonNull Button inviteRREmailButton,
      @NonNull TextView linkCodeLabel, @NonNull TextView nameLabel,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView timeAgoLabel,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelInviteButton = cancelInviteButton;
    this.customMessageEdit = customMessageEdit;
    this.emailEdit = emailEdit;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.linkCodeLabel = linkCodeLabel;
    this.nameLabel = nameLabel;
    this.throbberLayout = throbberLayout;
    this.timeAgoLabel = timeAgoLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkInviteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInviteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater use the parent for the root's
    // layout params without adding the root. The inflater then returns the layout's own root, not
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.link_invite_review, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkInviteReviewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Each id is
    // assigned before its lookup, so after a break it still names the view being sought. Lookups
    // run in a fixed order, so if several views are missing, only the first one in that order is
    // reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelInviteButton;
      Button cancelInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInviteButton == null) {
        break missingId;
      }

      id = R.id.customMessageEdit;
      MaterialEditText customMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ThrobberBinding.bind always
      // receives a view that exists.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the bound root to be a FrameLayout. Any other root type fails here with
      // a ClassCastException, even after every child was found.
      return new LinkInviteReviewBinding((FrameLayout) rootView, autotext, cancelInviteButton,
          customMessageEdit, emailEdit, inviteLocalEmailButton, inviteRREmailButton, linkCodeLabel,
          nameLabel, binding_throbberLayout, timeAgoLabel, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing timeAgoLabel is reported by its resource name, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
