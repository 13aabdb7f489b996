/*
 * Binds a beverage button layout that is inflated straight into a parent the caller supplies, not
 * as a standalone root. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot returns that parent. bind searches under whatever view it is given for four ids, in the
 * order beverage_button, cancel_button, image, name. The first id found missing produces an error
 * that names it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ButtonBeverageInfoBinding implements ViewBinding {
  /**
   * Plain View and not a layout class, because the root is whatever view the caller passed in, not
   * a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout beverageButton;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ButtonBeverageInfoBinding(@NonNull View rootView, @NonNull LinearLayout beverageButton,
      @NonNull ImageButton cancelButton, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.beverageButton = beverageButton;
    this.cancelButton = cancelButton;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBeverageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract explicitly, because the inflate below attaches directly into
    // parent and then binds it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are in place before binding; its
    // return value is not kept because parent serves as the root.
    inflater.inflate(R.layout.button_beverage_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonBeverageInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.beverage_button;
      LinearLayout beverageButton = ViewBindings.findChildViewById(rootView, id);
      if (beverageButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // There is no cast here, so a root of any View type is accepted.
      return new ButtonBeverageInfoBinding(rootView, beverageButton, cancelButton, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
