/*
 * Binds the two text views of the view_where_card layout. inflate places the layout's views
 * directly into the given parent and then binds that parent, so the binding's root is the caller's
 * own ViewGroup rather than a new view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import java.util.Objects;

public final class ViewWhereCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView selectButton;

  private ViewWhereCardBinding(@NonNull View rootView, @NonNull TextView locationText,
      @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhereCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views have nowhere else to go. A null parent fails here with
    // a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent,
    // which is why parent, not a returned view, is bound next.
    inflater.inflate(R.layout.view_where_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWhereCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      return new ViewWhereCardBinding(rootView, locationText, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
