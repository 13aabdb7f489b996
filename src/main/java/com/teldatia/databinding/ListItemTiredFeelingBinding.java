/*
 * Binds the list_item_tired_feeling layout, a ConstraintLayout row. It has the same check box,
 * icon, name, reason header and LabelTickSeekBar fields as the optional-feeling row, but holds an
 * hours MaterialEditText and an hours text where that row has a reason edit. inflate creates the
 * tree and calls bind. bind resolves seven children and throws on the first absent one, so a
 * constructed instance has all of its fields non-null.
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

public final class ListItemTiredFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MaterialEditText hoursEdit;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reasonHeader;

  @NonNull
  public final LabelTickSeekBar seekBar;

  private ListItemTiredFeelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull MaterialEditText hoursEdit,
      @NonNull TextView hoursText, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView reasonHeader, @NonNull LabelTickSeekBar seekBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.hoursEdit = hoursEdit;
    this.hoursText = hoursText;
    this.icon = icon;
    this.name = name;
    this.reasonHeader = reasonHeader;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTiredFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTiredFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in addView below and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.list_item_tired_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTiredFeelingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, hours_edit, hours_text, icon, name, reason_header, seek_bar. id holds
    // the id being searched, so a layout lacking both hours_text and icon reports hours_text,
    // which is checked first.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.hours_edit;
      MaterialEditText hoursEdit = ViewBindings.findChildViewById(rootView, id);
      if (hoursEdit == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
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

      // The cast requires a ConstraintLayout root; otherwise it throws ClassCastException.
      return new ListItemTiredFeelingBinding((ConstraintLayout) rootView, checkbox, hoursEdit,
          hoursText, icon, name, reasonHeader, seekBar);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
