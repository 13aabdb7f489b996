/*
 * Wraps the list_item_submit layout, whose root view is itself a Button. The binding therefore
 * holds only that root and does no child lookups. inflate builds the view, and bind checks it for
 * null before casting.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ListItemSubmitBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ListItemSubmitBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The addView below requires a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.list_item_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubmitBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit guard is the only check; a null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a Button.
    return new ListItemSubmitBinding((Button) rootView);
  }
}
