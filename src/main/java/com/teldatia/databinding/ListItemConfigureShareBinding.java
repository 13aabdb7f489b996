/*
 * Holds the list_item_configure_share layout, a LinearLayout root with the required
 * configure_all_button. inflate creates the views from the layout and hands the root to bind. bind
 * finds the button, or throws a NullPointerException naming configure_all_button when the view
 * tree lacks it.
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

public final class ListItemConfigureShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configureAllButton;

  private ListItemConfigureShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button configureAllButton) {
    this.rootView = rootView;
    this.configureAllButton = configureAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConfigureShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConfigureShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null, because the root is added to it directly below.
    View root = inflater.inflate(R.layout.list_item_configure_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConfigureShareBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Breaking out of the labeled block skips the constructor and reaches the error path with id
    // still naming the missing button.
    missingId: {
      id = R.id.configure_all_button;
      Button configureAllButton = ViewBindings.findChildViewById(rootView, id);
      if (configureAllButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown.
      return new ListItemConfigureShareBinding((LinearLayout) rootView, configureAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
