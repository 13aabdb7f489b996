/*
 * Binds the single date button of the when_day_card layout. inflate adds the layout's views to the
 * given parent and then binds that parent, so getRoot returns the parent, and a null parent is
 * rejected with a NullPointerException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import java.util.Objects;

public final class WhenDayCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button dateButton;

  private WhenDayCardBinding(@NonNull View rootView, @NonNull Button dateButton) {
    this.rootView = rootView;
    this.dateButton = dateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WhenDayCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.when_day_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WhenDayCardBinding bind(@NonNull View rootView) {
    // With only one view to find, the lookup is checked directly instead of through a labeled
    // block. A missing date_button raises a NullPointerException naming its full resource name.
    int id = R.id.date_button;
    Button dateButton = ViewBindings.findChildViewById(rootView, id);
    if (dateButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WhenDayCardBinding(rootView, dateButton);
  }
}
