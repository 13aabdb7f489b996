/*
 * Exposes the views of the notification preferences settings layout as typed, non-null fields.
 * Inflating R.layout.activity_settings_notification_preferences leads to bind, which finds each
 * required id under the root. It wraps the patient bar, throbber and toolbar includes in their own
 * binding types and only then calls the private constructor. Unlike the RelativeLayout-rooted
 * bindings beside it, this one requires a LinearLayout root, and a missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsNotificationPreferencesBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the name, this field is typed as TextView, so only TextView members are available on
   * it without a cast.
   */
  @NonNull
  public final TextView manageMessageChannelButton;

  @NonNull
  public final TextView messagesTitle;

  /**
   * Nested binding built from the view at R.id.patient_bar_layout, the third included layout
   * alongside the throbber and toolbar.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final CheckBox pushOnNewMessage;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that bind, after verifying every view, is the only creator; it stores references
   * without checks.
   */
  private ActivitySettingsNotificationPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView manageMessageChannelButton, @NonNull TextView messagesTitle,
      @NonNull PatientBarBinding patientBarLayout, @NonNull CheckBox pushOnNewMessage,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.manageMessageChannelButton = manageMessageChannelButton;
    this.messagesTitle = messagesTitle;
    this.patientBarLayout = patientBarLayout;
    this.pushOnNewMessage = pushOnNewMessage;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, while the parent still
    // supplies layout params; any attaching is done by the branch below.
    View root = inflater.inflate(R.layout.activity_settings_notification_preferences, parent, false);
    // attachToParent true needs a non-null parent because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any lookup leaves id set to the view that was not found; success returns from
    // inside the block.
    missingId: {
      id = R.id.manageMessageChannelButton;
      TextView manageMessageChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageMessageChannelButton == null) {
        break missingId;
      }

      // Field names are camel case while ids such as messages_title and push_on_new_message use
      // underscores, so search the layout by the id, not the field name.
      id = R.id.messages_title;
      TextView messagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesTitle == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind only runs once the include's root is known to be non-null.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.push_on_new_message;
      CheckBox pushOnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushOnNewMessage == null) {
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

      // The cast requires a LinearLayout root; a RelativeLayout or other root throws
      // ClassCastException here.
      return new ActivitySettingsNotificationPreferencesBinding((LinearLayout) rootView,
          manageMessageChannelButton, messagesTitle, binding_patientBarLayout, pushOnNewMessage,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Only after a break; with patient_bar_layout missing, the message would carry a name of the
    // form package:id/patient_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
