/*
 * Gives typed access to the settings_reminder_sounds layout, a LinearLayout root with a radio
 * group, reminderSoundOpts, and seven radio buttons bound one by one. The buttons are six numbered
 * sounds and an off choice. inflate builds the tree and calls bind, which looks each ID up in
 * order. bind returns a binding only when all eight views exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Because each button is its own field, callers
 * can check or read one choice directly instead of going through the group's checked ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.settings_reminder_sounds that the code reads.
 */
public final class SettingsReminderSoundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * reminderSound0 through reminderSound5 are separate fields matching IDs of the same names;
   * there is no array, so adding a sound means a new ID, field, constructor parameter and lookup.
   */
  @NonNull
  public final RadioButton reminderSound0;

  @NonNull
  public final RadioButton reminderSound1;

  @NonNull
  public final RadioButton reminderSound2;

  @NonNull
  public final RadioButton reminderSound3;

  @NonNull
  public final RadioButton reminderSound4;

  @NonNull
  public final RadioButton reminderSound5;

  @NonNull
  public final RadioButton reminderSoundOff;

  /**
   * The group is looked up last, after its buttons; lookup order only decides which ID an error
   * names.
   */
  @NonNull
  public final RadioGroup reminderSoundOpts;

  private SettingsReminderSoundsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton reminderSound0, @NonNull RadioButton reminderSound1,
      @NonNull RadioButton reminderSound2, @NonNull RadioButton reminderSound3,
      @NonNull RadioButton reminderSound4, @NonNull RadioButton reminderSound5,
      @NonNull RadioButton reminderSoundOff, @NonNull RadioGroup reminderSoundOpts) {
    this.rootView = rootView;
    this.reminderSound0 = reminderSound0;
    this.reminderSound1 = reminderSound1;
    this.reminderSound2 = reminderSound2;
    this.reminderSound3 = reminderSound3;
    this.reminderSound4 = reminderSound4;
    this.reminderSound5 = reminderSound5;
    this.reminderSoundOff = reminderSoundOff;
    this.reminderSoundOpts = reminderSoundOpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsReminderSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsReminderSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. Attaching happens below
    // when requested and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.settings_reminder_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsReminderSoundsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error below with id set to
    // that view's ID. Control cannot fall off the block's end, because its last statement returns.
    missingId: {
      id = R.id.reminderSound0;
      RadioButton reminderSound0 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound0 == null) {
        break missingId;
      }

      id = R.id.reminderSound1;
      RadioButton reminderSound1 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound1 == null) {
        break missingId;
      }

      id = R.id.reminderSound2;
      RadioButton reminderSound2 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound2 == null) {
        break missingId;
      }

      id = R.id.reminderSound3;
      RadioButton reminderSound3 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound3 == null) {
        break missingId;
      }

      id = R.id.reminderSound4;
      RadioButton reminderSound4 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound4 == null) {
        break missingId;
      }

      id = R.id.reminderSound5;
      RadioButton reminderSound5 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound5 == null) {
        break missingId;
      }

      id = R.id.reminderSoundOff;
      RadioButton reminderSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (reminderSoundOff == null) {
        break missingId;
      }

      id = R.id.reminderSoundOpts;
      RadioGroup reminderSoundOpts = ViewBindings.findChildViewById(rootView, id);
      if (reminderSoundOpts == null) {
        break missingId;
      }

      return new SettingsReminderSoundsBinding((LinearLayout) rootView, reminderSound0,
          reminderSound1, reminderSound2, reminderSound3, reminderSound4, reminderSound5,
          reminderSoundOff, reminderSoundOpts);
    }
    // Runs only after a break; a layout without reminderSoundOff, for example, ends here with id =
    // R.id.reminderSoundOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
