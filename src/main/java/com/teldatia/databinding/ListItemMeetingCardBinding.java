/*
 * Holds the list_item_meeting_card layout, a ConstraintLayout root with required TextViews for
 * distance, meeting name, organization, tags and time, plus a view_button Button. inflate builds
 * the views from the layout and passes the root to bind. bind resolves all six children by id and
 * builds the holder. Any missing child stops bind with a NullPointerException naming the first id
 * that failed, so callers always get either a fully populated holder or an exception.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemMeetingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final TextView organization;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView time;

  @NonNull
  public final Button viewButton;

  private ListItemMeetingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull TextView meetingName, @NonNull TextView organization,
      @NonNull TextView tags, @NonNull TextView time, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.distance = distance;
    this.meetingName = meetingName;
    this.organization = organization;
    this.tags = tags;
    this.time = time;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMeetingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMeetingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, it must be non-null
    // because the root is added to it directly.
    View root = inflater.inflate(R.layout.list_item_meeting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMeetingCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run top to bottom, and id is updated before each one. For example, if both tags and
    // view_button are missing, distance, meeting_name and organization resolve, the break happens
    // at tags, and only tags is named.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      TextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ListItemMeetingCardBinding((ConstraintLayout) rootView, distance, meetingName,
          organization, tags, time, viewButton);
    }
    // Converts the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
