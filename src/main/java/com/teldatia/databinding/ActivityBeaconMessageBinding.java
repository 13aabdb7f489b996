/*
 * Builds a typed holder for the activity_beacon_message layout: an edit text, a send button and
 * nested bindings for the throbber and toolbar includes. inflate creates the view tree and
 * forwards it to bind. bind looks up each child by id in sequence and either constructs the holder
 * or throws, naming the first missing id. Because the included layouts are wrapped by their own
 * bind calls, a failure inside either of them also ends this bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityBeaconMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Holds the toolbar include as a binding object; its views are reached through that object's
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind, which has already verified that each argument is
   * present.
   */
  private ActivityBeaconMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull Button sendButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.sendButton = sendButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeaconMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeaconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater apply parent-appropriate layout params while the
    // attach stays conditional below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beacon_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeaconMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup order decides the error text: with editText and sendButton both missing, editText
      // is reported.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // Fetched as a plain View and then wrapped by ToolbarBinding.bind, which can throw for its
      // own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityBeaconMessageBinding((RelativeLayout) rootView, editText, sendButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id keeps the value of the lookup that failed, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
