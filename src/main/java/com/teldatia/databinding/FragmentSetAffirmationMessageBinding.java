/*
 * Binds the fragment_set_affirmation_message layout, rooted at a LinearLayout, to a
 * MaterialEditText message field, a next button and a nested toolbar binding. inflate builds the
 * tree and hands it to bind. bind looks up each child by ID in order and wraps the toolbar
 * include. It throws a NullPointerException naming the first ID that is missing, so every field of
 * an instance is non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSetAffirmationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSetAffirmationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText messageEdit, @NonNull Button nextButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.messageEdit = messageEdit;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAffirmationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAffirmationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The view is attached by the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_affirmation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAffirmationMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.message_edit;
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind leaves this method directly, bypassing the
      // missing-ID message.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentSetAffirmationMessageBinding((LinearLayout) rootView, messageEdit,
          nextButton, binding_toolbarLayout);
    }
    // For example, with message_edit found but next_button absent, id holds R.id.next_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
