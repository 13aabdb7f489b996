/*
 * Binds the list_item_relationship layout, a ConstraintLayout row with three text views and a
 * handle image, to typed final fields. inflate creates the tree and hands its root to bind, and
 * bind can also wrap a root obtained elsewhere. bind resolves each child by id and throws
 * NullPointerException naming the first absent id, so an instance is only built when all four
 * views are present.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beaconText;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationshipText;

  private ListItemRelationshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beaconText, @NonNull ImageView handle, @NonNull TextView nameText,
      @NonNull TextView relationshipText) {
    this.rootView = rootView;
    this.beaconText = beaconText;
    this.handle = handle;
    this.nameText = nameText;
    this.relationshipText = relationshipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRelationshipBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order beacon_text, handle, name_text, relationship_text. id keeps the
    // value set just before the failing lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.beacon_text;
      TextView beaconText = ViewBindings.findChildViewById(rootView, id);
      if (beaconText == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ListItemRelationshipBinding((ConstraintLayout) rootView, beaconText, handle,
          nameText, relationshipText);
    }
    // The message carries the resource name of the id that failed rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
