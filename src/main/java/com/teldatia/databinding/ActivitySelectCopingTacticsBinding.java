/*
 * Binds the activity_select_coping_tactics layout, exposing an autocomplete text field, a list, an
 * info text, done, library and manual buttons, and two included layouts, a throbber and a toolbar.
 * inflate creates the tree without letting the inflater attach it, optionally adds it to the
 * parent, and then calls bind. bind checks the eight ids in order and wraps each included layout
 * in its own binding type right after finding it. The root must be a FrameLayout, since bind casts
 * it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySelectCopingTacticsBinding implements ViewBinding {
  /**
   * Set from the cast in bind; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button libraryButton;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button manualButton;

  /**
   * Holds a nested ThrobberBinding built from the view with id throbber_layout, unlike the other
   * fields, which hold views directly.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySelectCopingTacticsBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull TextView infoText, @NonNull Button libraryButton, @NonNull ListView list,
      @NonNull Button manualButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.libraryButton = libraryButton;
    this.list = list;
    this.manualButton = manualButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCopingTacticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCopingTacticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated FrameLayout, not parent.
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_select_coping_tactics, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCopingTacticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.libraryButton;
      Button libraryButton = ViewBindings.findChildViewById(rootView, id);
      if (libraryButton == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.manualButton;
      Button manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built before the toolbar lookup, so ThrobberBinding.bind runs even if toolbar_layout turns
      // out to be missing and bind then throws.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivitySelectCopingTacticsBinding((FrameLayout) rootView, autotext, doneButton,
          infoText, libraryButton, list, manualButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Example: if every view up to manualButton is found but throbber_layout is not, id holds
    // R.id.throbber_layout and the message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
