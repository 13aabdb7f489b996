/*
 * Holds typed references to the smiley_rating_card layout: a LinearLayout root and three rating
 * buttons. inflate builds the view tree and passes it to bind, which finds the buttons by id and
 * throws NullPointerException naming the first one missing. The card field is not looked up at
 * all; it is the root itself, so getRoot and smileyRatingCard return the same object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SmileyRatingCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as smileyRatingCard.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button smileRatingNegativeButton;

  @NonNull
  public final Button smileRatingNeutralButton;

  @NonNull
  public final Button smileRatingPositiveButton;

  /**
   * Set from the root view rather than found by id, because findChildViewById only searches the
   * root's descendants and would not return the root.
   */
  @NonNull
  public final LinearLayout smileyRatingCard;

  private SmileyRatingCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button smileRatingNegativeButton, @NonNull Button smileRatingNeutralButton,
      @NonNull Button smileRatingPositiveButton, @NonNull LinearLayout smileyRatingCard) {
    this.rootView = rootView;
    this.smileRatingNegativeButton = smileRatingNegativeButton;
    this.smileRatingNeutralButton = smileRatingNeutralButton;
    this.smileRatingPositiveButton = smileRatingPositiveButton;
    this.smileyRatingCard = smileyRatingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileyRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileyRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and then attaches through addView only when asked.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.smiley_rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileyRatingCardBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are looked up negative, neutral, positive. With several missing, the error names the
    // first in that order.
    missingId: {
      id = R.id.smileRatingNegativeButton;
      Button smileRatingNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingNegativeButton == null) {
        break missingId;
      }

      id = R.id.smileRatingNeutralButton;
      Button smileRatingNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingNeutralButton == null) {
        break missingId;
      }

      id = R.id.smileRatingPositiveButton;
      Button smileRatingPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingPositiveButton == null) {
        break missingId;
      }

      // The root view itself is the card.
      LinearLayout smileyRatingCard = (LinearLayout) rootView;

      // Both the root and the card argument come from the same cast, so a root that is not a
      // LinearLayout throws ClassCastException before the constructor runs.
      return new SmileyRatingCardBinding((LinearLayout) rootView, smileRatingNegativeButton,
          smileRatingNeutralButton, smileRatingPositiveButton, smileyRatingCard);
    }
    // Only reached by a break, with id holding the button that was not found. The name comes back
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
