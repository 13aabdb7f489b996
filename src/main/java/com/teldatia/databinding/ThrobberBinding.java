/*
 * Wraps the throbber layout and gives its DelayShowLinearLayout spinner as throbber; other
 * bindings build it through ThrobberBinding.bind on an included view. It has no inflate methods,
 * so it is only created from a view that already exists.
 */
package com.teldatia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.DelayShowLinearLayout;

/**
 * Holds the views of R.layout.throbber, a centred progress spinner that screens include.
 */
public final class ThrobberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DelayShowLinearLayout throbber;

  private ThrobberBinding(@NonNull FrameLayout rootView, @NonNull DelayShowLinearLayout throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.throbber;
      DelayShowLinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // The root handed in must be a FrameLayout; another root type throws ClassCastException
      // here.
      return new ThrobberBinding((FrameLayout) rootView, throbber);
    }
    // Reached when the given view has no descendant with the throbber ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
