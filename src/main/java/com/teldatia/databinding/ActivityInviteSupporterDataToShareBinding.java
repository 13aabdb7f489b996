/*
 * Binds the views of the activity_invite_supporter_data_to_share layout into one object with typed
 * public final fields: a LinearLayout, a plain View, a TextView, a Button, and nested bindings for
 * the included throbber and toolbar layouts. Callers either call inflate, which loads the layout
 * and hands its root to bind, or call bind directly on a root they already hold. bind looks up
 * each required id in a fixed order and throws as soon as one is absent. Each view field therefore
 * comes from a lookup that returned non-null.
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

public final class ActivityInviteSupporterDataToShareBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, so getRoot can return it with
   * no further cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View hairline1;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button sendInviteButton;

  /**
   * Holds a binding object rather than a View; reach the views inside the included throbber layout
   * through its own fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityInviteSupporterDataToShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull View hairline1,
      @NonNull TextView infoText, @NonNull Button sendInviteButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.hairline1 = hairline1;
    this.infoText = infoText;
    this.sendInviteButton = sendInviteButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteSupporterDataToShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteSupporterDataToShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent only supplies layout params and the
    // explicit addView below does the attaching; attachToParent true with a null parent throws a
    // NullPointerException on that call.
    View root = inflater.inflate(R.layout.activity_invite_supporter_data_to_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteSupporterDataToShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // Lookups run in this order, so with several ids absent the earliest is reported; with both
    // infoText and sendInviteButton missing, the message names infoText.
    missingId: {
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.hairline1;
      View hairline1 = ViewBindings.findChildViewById(rootView, id);
      if (hairline1 == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.sendInviteButton;
      Button sendInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast runs after every lookup succeeds, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityInviteSupporterDataToShareBinding((FrameLayout) rootView,
          checkboxContainer, hairline1, infoText, sendInviteButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Gives the full resource name, e.g. "Missing required view with ID:
    // com.teldatia:id/hairline1" when hairline1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
