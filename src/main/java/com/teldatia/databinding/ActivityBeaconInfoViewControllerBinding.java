/*
 * Wraps the activity_beacon_info_view_controller layout in an object with typed references to a
 * button, a text view and two nested bindings for included layouts. inflate builds the view tree
 * and forwards it to bind. bind searches for each required child by id in order and either builds
 * the holder through the private constructor or throws, naming the first missing id. Nested
 * bindings are created by calling ThrobberBinding.bind and ToolbarBinding.bind on the included
 * roots, which adds their own checks to this one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityBeaconInfoViewControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoLabel;

  /**
   * A nested binding whose root is the included throbber_layout view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after each argument has been confirmed non-null, so the fields are never
   * null.
   */
  private ActivityBeaconInfoViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull TextView infoLabel,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.infoLabel = infoLabel;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeaconInfoViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeaconInfoViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false here keeps attaching under this method's control while still letting
    // parent shape the layout params.
    View root = inflater.inflate(R.layout.activity_beacon_info_view_controller, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeaconInfoViewControllerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The first id in the lookup order, so it is the one reported when it and any later view are
      // both absent.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View so it can be handed to ThrobberBinding.bind, which wraps it and
      // checks its own children.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ActivityBeaconInfoViewControllerBinding((RelativeLayout) rootView, doneButton,
          infoLabel, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only by a break; getResourceName gives a package:id/entry form of the failing id for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
