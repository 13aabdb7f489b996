/*
 * Binds a medication reminder notification cell: three answer buttons (skipped, taken late and
 * taken on time), a subtitle and an AutoResizeTextView title, all under a LinearLayout root. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the five views by
 * id one after another and returns the binding only when every one exists; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and public, so callers read
 * the views directly off the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.AutoResizeTextView;

public final class NotificationCellMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button skippedButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button takenLateButton;

  @NonNull
  public final Button takenOnTimeButton;

  @NonNull
  public final AutoResizeTextView title;

  private NotificationCellMedicationReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button skippedButton, @NonNull TextView subtitle, @NonNull Button takenLateButton,
      @NonNull Button takenOnTimeButton, @NonNull AutoResizeTextView title) {
    this.rootView = rootView;
    this.skippedButton = skippedButton;
    this.subtitle = subtitle;
    this.takenLateButton = takenLateButton;
    this.takenOnTimeButton = takenOnTimeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCellMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCellMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the cell root takes layout params from parent
    // before any addView. If attachToParent is true and parent is null, the addView call below
    // throws.
    View root = inflater.inflate(R.layout.notification_cell_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCellMedicationReminderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.skipped_button;
      Button skippedButton = ViewBindings.findChildViewById(rootView, id);
      if (skippedButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.taken_late_button;
      Button takenLateButton = ViewBindings.findChildViewById(rootView, id);
      if (takenLateButton == null) {
        break missingId;
      }

      id = R.id.taken_on_time_button;
      Button takenOnTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (takenOnTimeButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is assigned to an AutoResizeTextView, so a view with this id but of another type
      // fails with a ClassCastException rather than yielding null.
      AutoResizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationCellMedicationReminderBinding((LinearLayout) rootView, skippedButton,
          subtitle, takenLateButton, takenOnTimeButton, title);
    }
    // Reached only after a break; getResourceName gives the failing id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
