/*
 * Binds the date menu's DatePicker and done TextView. The layout is inflated directly into a
 * parent the caller supplies, not under a root of its own. That parent therefore becomes the
 * binding's root, and bind throws a NullPointerException naming the first child id it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogLogDateMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView done;

  private DialogLogDateMenuBinding(@NonNull View rootView, @NonNull DatePicker datePicker,
      @NonNull TextView done) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.done = done;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogDateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added straight into parent, so parent is required; the check fails
    // before inflation can reach a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views, so bind
    // searches parent itself rather than a returned child root.
    inflater.inflate(R.layout.dialog_log_date_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogLogDateMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no root cast can fail here.
      return new DialogLogDateMenuBinding(rootView, datePicker, done);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
