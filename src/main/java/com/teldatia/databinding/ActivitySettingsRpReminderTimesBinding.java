/*
 * Gives typed, non-null access to the views of the reminder times settings layout, whose root is a
 * FrameLayout. Inflating R.layout.activity_settings_rp_reminder_times hands the root to bind,
 * which looks up every required id. The one included layout, the toolbar, gets wrapped in a
 * ToolbarBinding before the private constructor runs. bind is the only way to get an instance, so
 * a missing id surfaces there as a NullPointerException naming that id instead of as a null field
 * later.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsRpReminderTimesBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; the cast in bind enforces this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button eveningCheckinButton;

  @NonNull
  public final Button manageReminderChannelButton;

  /**
   * Bound as a LinearLayout container in its own right, separate from the button inside it, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final LinearLayout manageRemindersGroup;

  @NonNull
  public final Button morningCheckinButton;

  @NonNull
  public final TextView reminderSettingsText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind once every lookup has succeeded; it only assigns the references.
   */
  private ActivitySettingsRpReminderTimesBinding(@NonNull FrameLayout rootView,
      @NonNull Button eveningCheckinButton, @NonNull Button manageReminderChannelButton,
      @NonNull LinearLayout manageRemindersGroup, @NonNull Button morningCheckinButton,
      @NonNull TextView reminderSettingsText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.eveningCheckinButton = eveningCheckinButton;
    this.manageReminderChannelButton = manageReminderChannelButton;
    this.manageRemindersGroup = manageRemindersGroup;
    this.morningCheckinButton = morningCheckinButton;
    this.reminderSettingsText = reminderSettingsText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsRpReminderTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsRpReminderTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than the parent,
    // while the parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_settings_rp_reminder_times, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsRpReminderTimesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null lookup breaks out with id naming the failed view; a complete pass returns a
    // binding from within the block.
    missingId: {
      // Order matters for error reporting: if both morningCheckinButton and reminderSettingsText
      // were missing, the exception names morningCheckinButton, which is checked first.
      id = R.id.eveningCheckinButton;
      Button eveningCheckinButton = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckinButton == null) {
        break missingId;
      }

      id = R.id.manageReminderChannelButton;
      Button manageReminderChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageReminderChannelButton == null) {
        break missingId;
      }

      id = R.id.manageRemindersGroup;
      LinearLayout manageRemindersGroup = ViewBindings.findChildViewById(rootView, id);
      if (manageRemindersGroup == null) {
        break missingId;
      }

      id = R.id.morningCheckinButton;
      Button morningCheckinButton = ViewBindings.findChildViewById(rootView, id);
      if (morningCheckinButton == null) {
        break missingId;
      }

      id = R.id.reminderSettingsText;
      TextView reminderSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include's root is wrapped so that the field exposes a ToolbarBinding, not a
      // plain View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs a FrameLayout root and throws ClassCastException for any other root type.
      return new ActivitySettingsRpReminderTimesBinding((FrameLayout) rootView, eveningCheckinButton,
          manageReminderChannelButton, manageRemindersGroup, morningCheckinButton,
          reminderSettingsText, binding_toolbarLayout);
    }
    // getResourceName converts the failing int id into a name such as package:id/toolbar_layout
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
