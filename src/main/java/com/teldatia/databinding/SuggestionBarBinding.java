/*
 * Binds a suggestion bar whose views are inflated directly into a caller's container. inflate adds
 * the layout to the parent and then binds the parent itself, so getRoot returns that parent rather
 * than a new view. bind requires both the done button and the recycler view below the given root,
 * and it throws an error naming the first one that is missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.suggestionbar.SuggestionRecyclerView;

public final class SuggestionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button suggestionDoneButton;

  @NonNull
  public final SuggestionRecyclerView suggestionRecyclerView;

  private SuggestionBarBinding(@NonNull View rootView, @NonNull Button suggestionDoneButton,
      @NonNull SuggestionRecyclerView suggestionRecyclerView) {
    this.rootView = rootView;
    this.suggestionDoneButton = suggestionDoneButton;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required because the layout is attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout, so bind receives the
    // parent rather than the inflated layout.
    inflater.inflate(R.layout.suggestion_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.suggestionDoneButton;
      Button suggestionDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDoneButton == null) {
        break missingId;
      }

      id = R.id.suggestionRecyclerView;
      SuggestionRecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      return new SuggestionBarBinding(rootView, suggestionDoneButton, suggestionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
