/*
 * Binds the list_item_required_feeling layout, a LinearLayout root holding a name TextView and a
 * LabelTickSeekBar. inflate builds the tree and delegates to bind. bind finds both children by id
 * and throws if either is absent, so a built instance never has null fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;

public final class ListItemRequiredFeelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LabelTickSeekBar seekBar;

  private ListItemRequiredFeelingBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LabelTickSeekBar seekBar) {
    this.rootView = rootView;
    this.name = name;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequiredFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequiredFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_required_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequiredFeelingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name first, then seek_bar. If both are missing, the message names only name,
    // because the first break leaves id at that value.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      LabelTickSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the optional
      // and tired feeling rows; any other root type makes the cast throw.
      return new ListItemRequiredFeelingBinding((LinearLayout) rootView, name, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
