/*
 * Wraps the message_relationships_entry layout, whose only bound view is its LinearLayout root; no
 * children are looked up, so binding never fails on an absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class MessageRelationshipsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessageRelationshipsEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRelationshipsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRelationshipsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_relationships_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRelationshipsEntryBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" before the cast. A root that is not
    // a LinearLayout fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageRelationshipsEntryBinding((LinearLayout) rootView);
  }
}
