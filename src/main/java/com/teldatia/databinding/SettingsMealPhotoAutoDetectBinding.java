/*
 * Gives typed access to the settings_meal_photo_auto_detect layout, whose root must be a
 * FrameLayout. It binds three radio groups, the two LinearLayout sections around the vegan and
 * vegetarian groups, and an included throbber. The inflate overloads create the tree and pass it
 * to bind, which looks up each ID in order and fails on the first missing one. The included
 * throbber is wrapped by ThrobberBinding.bind, so its spinner is reached through
 * throbberLayout.throbber rather than a field here.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.settings_meal_photo_auto_detect that the code reads.
 */
public final class SettingsMealPhotoAutoDetectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup autoDetectGroup;

  /**
   * Binding of the included layout with id throbber_layout, built by ThrobberBinding.bind from
   * that include's root view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final RadioGroup veganGroup;

  @NonNull
  public final LinearLayout veganSection;

  @NonNull
  public final RadioGroup vegetarianGroup;

  @NonNull
  public final LinearLayout vegetarianSection;

  private SettingsMealPhotoAutoDetectBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup autoDetectGroup, @NonNull ThrobberBinding throbberLayout,
      @NonNull RadioGroup veganGroup, @NonNull LinearLayout veganSection,
      @NonNull RadioGroup vegetarianGroup, @NonNull LinearLayout vegetarianSection) {
    this.rootView = rootView;
    this.autoDetectGroup = autoDetectGroup;
    this.throbberLayout = throbberLayout;
    this.veganGroup = veganGroup;
    this.veganSection = veganSection;
    this.vegetarianGroup = vegetarianGroup;
    this.vegetarianSection = vegetarianSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMealPhotoAutoDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMealPhotoAutoDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; attaching is done by hand so
    // the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.settings_meal_photo_auto_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMealPhotoAutoDetectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autoDetectGroup;
      RadioGroup autoDetectGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectGroup == null) {
        break missingId;
      }

      // The include's ID is looked up as a plain View, since only its own binding knows the type
      // of its root.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This call can throw too: ThrobberBinding.bind raises its own NullPointerException when the
      // include lacks a throbber view, or a ClassCastException when its root is not a FrameLayout.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.veganGroup;
      RadioGroup veganGroup = ViewBindings.findChildViewById(rootView, id);
      if (veganGroup == null) {
        break missingId;
      }

      id = R.id.veganSection;
      LinearLayout veganSection = ViewBindings.findChildViewById(rootView, id);
      if (veganSection == null) {
        break missingId;
      }

      id = R.id.vegetarianGroup;
      RadioGroup vegetarianGroup = ViewBindings.findChildViewById(rootView, id);
      if (vegetarianGroup == null) {
        break missingId;
      }

      id = R.id.vegetarianSection;
      LinearLayout vegetarianSection = ViewBindings.findChildViewById(rootView, id);
      if (vegetarianSection == null) {
        break missingId;
      }

      return new SettingsMealPhotoAutoDetectBinding((FrameLayout) rootView, autoDetectGroup,
          binding_throbberLayout, veganGroup, veganSection, vegetarianGroup, vegetarianSection);
    }
    // Reached only through a break, with id holding the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
