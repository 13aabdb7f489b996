/*
 * Gives typed access to the views of the view_who_with_card layout: four radio buttons, a text
 * view and a SegmentedGroup. inflate adds the layout's content into the given parent and binds
 * that parent, so getRoot returns the caller's ViewGroup. bind alone can be used when the views
 * are already in place.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Objects;

public final class ViewWhoWithCardBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind. After inflate this is the parent, not a view created by the
   * inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton alone;

  @NonNull
  public final RadioButton family;

  @NonNull
  public final RadioButton friends;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final SegmentedGroup whoSelector;

  private ViewWhoWithCardBinding(@NonNull View rootView, @NonNull RadioButton alone,
      @NonNull RadioButton family, @NonNull RadioButton friends, @NonNull RadioButton other,
      @NonNull TextView otherText, @NonNull SegmentedGroup whoSelector) {
    this.rootView = rootView;
    this.alone = alone;
    this.family = family;
    this.friends = friends;
    this.other = other;
    this.otherText = otherText;
    this.whoSelector = whoSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhoWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_who_with_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWhoWithCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null leaves this block. With several views
    // absent, only the earliest in the sequence is named in the exception, e.g. alone before
    // family.
    missingId: {
      id = R.id.alone;
      RadioButton alone = ViewBindings.findChildViewById(rootView, id);
      if (alone == null) {
        break missingId;
      }

      id = R.id.family;
      RadioButton family = ViewBindings.findChildViewById(rootView, id);
      if (family == null) {
        break missingId;
      }

      id = R.id.friends;
      RadioButton friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.who_selector;
      SegmentedGroup whoSelector = ViewBindings.findChildViewById(rootView, id);
      if (whoSelector == null) {
        break missingId;
      }

      return new ViewWhoWithCardBinding(rootView, alone, family, friends, other, otherText,
          whoSelector);
    }
    // The message carries the full resource name of the view that was not found, taken from the id
    // set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
