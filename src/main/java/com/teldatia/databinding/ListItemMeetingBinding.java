/*
 * Holds the list_item_meeting layout, a ConstraintLayout root with five required TextViews for a
 * meeting's name, organization, time, location address and location description. inflate builds
 * the views from the layout and delegates to bind. bind looks up each TextView by id in a fixed
 * order and passes them to the private constructor. If any is missing, bind throws a
 * NullPointerException naming the first missing id and returns no partial holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final TextView organization;

  @NonNull
  public final TextView time;

  private ListItemMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationAddress, @NonNull TextView locationDescription,
      @NonNull TextView meetingName, @NonNull TextView organization, @NonNull TextView time) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationDescription = locationDescription;
    this.meetingName = meetingName;
    this.organization = organization;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, it must be non-null because
    // the root is added to it directly.
    View root = inflater.inflate(R.layout.list_item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMeetingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id on the view that was not
    // found. For example, if organization is absent, the three earlier lookups succeed, time is
    // never searched, and the message names organization.
    missingId: {
      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type fails with ClassCastException
      // after all five lookups succeed.
      return new ListItemMeetingBinding((ConstraintLayout) rootView, locationAddress,
          locationDescription, meetingName, organization, time);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
