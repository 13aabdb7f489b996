/*
 * Binds the choose-meal photo screen, which has a button group with take-photo and choose-photo
 * buttons, a frame used as a fragment container, and included throbber and toolbar layouts. Both
 * inflate overloads create the layout and pass its root to bind. bind resolves the six children in
 * a fixed order and wraps the two included ones in their own bindings. The first child not found
 * aborts binding with a NullPointerException carrying its resource name, so a returned instance
 * has every field filled.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PhotosOfMealChooseMealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonGroup;

  @NonNull
  public final Button choosePhotoButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button takePhotoButton;

  /**
   * Nested binding that ThrobberBinding.bind produces from the included throbber root view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PhotosOfMealChooseMealBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonGroup, @NonNull Button choosePhotoButton,
      @NonNull FrameLayout fragmentContainer, @NonNull Button takePhotoButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.choosePhotoButton = choosePhotoButton;
    this.fragmentContainer = fragmentContainer;
    this.takePhotoButton = takePhotoButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosOfMealChooseMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the caller must add the returned root itself. With true, parent must
   * be non-null because it receives the addView call.
   */
  @NonNull
  public static PhotosOfMealChooseMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photos_of_meal_choose_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosOfMealChooseMealBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared throw below, with id still set
    // to that child. If buttonGroup and choosePhotoButton are found but fragment_container is
    // missing, id is R.id.fragment_container and the message names it.
    missingId: {
      id = R.id.buttonGroup;
      RelativeLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.choosePhotoButton;
      Button choosePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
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

      // The root is cast to FrameLayout to match getRoot's return type. A root of a different type
      // fails with ClassCastException, and only after all six children have been found.
      return new PhotosOfMealChooseMealBinding((FrameLayout) rootView, buttonGroup,
          choosePhotoButton, fragmentContainer, takePhotoButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
