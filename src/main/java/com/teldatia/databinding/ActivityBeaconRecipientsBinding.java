/*
 * Exposes the beacon recipients layout's add-recipient and next buttons, the list view and the
 * none view as non-null fields under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which looks up the four children in order and throws NullPointerException naming the first
 * one absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_beacon_recipients that the code reads.
 */
public final class ActivityBeaconRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherRecipientButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView noneView;

  /**
   * Private; only bind calls it, after all four lookups succeed.
   */
  private ActivityBeaconRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherRecipientButton, @NonNull ListView listView,
      @NonNull Button nextButton, @NonNull TextView noneView) {
    this.rootView = rootView;
    this.addAnotherRecipientButton = addAnotherRecipientButton;
    this.listView = listView;
    this.nextButton = nextButton;
    this.noneView = noneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeaconRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeaconRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root, which is attached below only on
    // request. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_beacon_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeaconRecipientsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Children are checked in the order addAnotherRecipientButton, listView, nextButton, noneView.
    // If the list and none views are both absent, the message names listView, because the block
    // breaks at the first failure.
    missingId: {
      id = R.id.addAnotherRecipientButton;
      Button addAnotherRecipientButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherRecipientButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noneView;
      TextView noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBeaconRecipientsBinding((LinearLayout) rootView, addAnotherRecipientButton,
          listView, nextButton, noneView);
    }
    // id still holds the failing lookup's ID, which is turned into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
