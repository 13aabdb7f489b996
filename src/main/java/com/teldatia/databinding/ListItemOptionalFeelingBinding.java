/*
 * Gives typed access to the views of the list_item_optional_feeling layout, whose root is a
 * ConstraintLayout. Callers either use inflate, which builds the view tree and passes its root to
 * bind, or call bind directly on a root already inflated from this layout. bind looks up each
 * child by id and stops at the first one it cannot find, so any instance that is created holds six
 * non-null child views. All fields are final and are set once, in the private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ListItemOptionalFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialEditText reasonEdit;

  @NonNull
  public final TextView reasonHeader;

  @NonNull
  public final LabelTickSeekBar seekBar;

  private ListItemOptionalFeelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull MaterialEditText reasonEdit, @NonNull TextView reasonHeader,
      @NonNull LabelTickSeekBar seekBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
    this.reasonEdit = reasonEdit;
    this.reasonHeader = reasonHeader;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionalFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOptionalFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to build the root's layout
    // params. Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_optional_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionalFeelingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves id holding the
    // first view that was not found, in the order checked here.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reason_edit;
      MaterialEditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.reason_header;
      TextView reasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (reasonHeader == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      LabelTickSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemOptionalFeelingBinding((ConstraintLayout) rootView, checkbox, icon, name,
          reasonEdit, reasonHeader, seekBar);
    }
    // This code runs only after a break. getResourceName turns the numeric id into its full
    // resource name for the message, so a layout lacking reason_edit reports a name ending in
    // id/reason_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
