/*
 * Gives typed access to the settings_profile layout, whose root must be a FrameLayout. It binds
 * three text fields, an avatar image, a radio group, two buttons and the included throbber. The
 * inflate overloads create the view tree and pass it to bind. bind finds each view by ID in a
 * fixed order, wraps the include with ThrobberBinding.bind, and throws on the first ID not
 * present. All fields are final and set once by the private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.settings_profile that the code reads.
 */
public final class SettingsProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RadioGroup genderMaleFemale;

  @NonNull
  public final EditText location;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button requestAllDataButton;

  @NonNull
  public final Button resyncButton;

  /**
   * Wraps the include with id throbber_layout; its spinner is reached as throbberLayout.throbber.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private SettingsProfileBinding(@NonNull FrameLayout rootView, @NonNull EditText age,
      @NonNull ImageView avatar, @NonNull RadioGroup genderMaleFemale, @NonNull EditText location,
      @NonNull EditText name, @NonNull Button requestAllDataButton, @NonNull Button resyncButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.genderMaleFemale = genderMaleFemale;
    this.location = location;
    this.name = name;
    this.requestAllDataButton = requestAllDataButton;
    this.resyncButton = resyncButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in the inflater call because the inflater would otherwise return the
    // parent, so the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.settings_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and each sets id first, so with both name and avatar missing,
    // the error names avatar, the earlier one.
    missingId: {
      id = R.id.age;
      EditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale;
      RadioGroup genderMaleFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemale == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.requestAllDataButton;
      Button requestAllDataButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAllDataButton == null) {
        break missingId;
      }

      id = R.id.resyncButton;
      Button resyncButton = ViewBindings.findChildViewById(rootView, id);
      if (resyncButton == null) {
        break missingId;
      }

      // The include is fetched as a plain View and only then handed to its own binding, which
      // checks for its inner throbber view.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast needs the layout's root to be a FrameLayout; with any other root, bind throws
      // ClassCastException here after all lookups pass.
      return new SettingsProfileBinding((FrameLayout) rootView, age, avatar, genderMaleFemale,
          location, name, requestAllDataButton, resyncButton, binding_throbberLayout);
    }
    // Builds the message from the resource name of the failing id, so a missing age field yields a
    // message ending in id/age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
