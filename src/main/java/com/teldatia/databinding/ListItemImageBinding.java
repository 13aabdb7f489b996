/*
 * Binds list_item_image, whose root is an ImageViewWithText. The holder carries only that root,
 * and bind does no child lookups.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.util.ImageViewWithText;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageViewWithText rootView;

  private ListItemImageBinding(@NonNull ImageViewWithText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageViewWithText getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    // Checks for a null root despite the annotation and fails with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an ImageViewWithText; a view of any other type fails with
    // ClassCastException.
    return new ListItemImageBinding((ImageViewWithText) rootView);
  }
}
