/*
 * Binds the edeq_q_30 layout, a LinearLayout root holding one required EditText, to a typed field.
 * inflate inflates the layout and passes its root to bind, which finds inchesEdit or throws a
 * NullPointerException naming that id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EdeqQ30Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inchesEdit;

  /**
   * Only bind calls this, after inchesEdit has been found, so the field is never null.
   */
  private EdeqQ30Binding(@NonNull LinearLayout rootView, @NonNull EditText inchesEdit) {
    this.rootView = rootView;
    this.inchesEdit = inchesEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqQ30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqQ30Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edeq_q_30, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqQ30Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean inchesEdit is missing, so the error message
    // always names the inchesEdit id.
    missingId: {
      id = R.id.inchesEdit;
      EditText inchesEdit = ViewBindings.findChildViewById(rootView, id);
      if (inchesEdit == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new EdeqQ30Binding((LinearLayout) rootView, inchesEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
