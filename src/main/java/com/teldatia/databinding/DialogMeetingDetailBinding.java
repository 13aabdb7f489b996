/*
 * Builds a binding for the dialog_meeting_detail layout, covering its action buttons, text fields,
 * a progress bar and an included toolbar. inflate creates the view tree and hands its root to
 * bind. bind resolves thirteen IDs in a fixed sequence, wraps the toolbar include in a nested
 * ToolbarBinding, and only then calls the private constructor. If any lookup returns null, bind
 * stops there and throws a NullPointerException naming that ID. Otherwise callers read the views
 * through the public final fields, and getRoot returns the FrameLayout root.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.dialog_meeting_detail that the code reads.
 */
public final class DialogMeetingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bookmarkButton;

  @NonNull
  public final Button calendarButton;

  @NonNull
  public final Button checkInButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button directionsButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final TextView meetingTags;

  @NonNull
  public final TextView organization;

  /**
   * Unlike the toolbar, the throbber here is a plain ProgressBar field found directly by ID rather
   * than a nested binding.
   */
  @NonNull
  public final ProgressBar throbber;

  /**
   * Holds the binding produced by ToolbarBinding.bind for the view under R.id.toolbar_layout, so
   * toolbar children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogMeetingDetailBinding(@NonNull FrameLayout rootView, @NonNull Button bookmarkButton,
      @NonNull Button calendarButton, @NonNull Button checkInButton, @NonNull Button closeButton,
      @NonNull Button directionsButton, @NonNull TextView distance,
      @NonNull TextView locationAddress, @NonNull TextView locationDescription,
      @NonNull TextView meetingName, @NonNull TextView meetingTags, @NonNull TextView organization,
      @NonNull ProgressBar throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.calendarButton = calendarButton;
    this.checkInButton = checkInButton;
    this.closeButton = closeButton;
    this.directionsButton = directionsButton;
    this.distance = distance;
    this.locationAddress = locationAddress;
    this.locationDescription = locationDescription;
    this.meetingName = meetingName;
    this.meetingTags = meetingTags;
    this.organization = organization;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for layout parameters, since attachToRoot is false.
   * Attaching happens through addView when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static DialogMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With thirteen lookups in sequence, only the first missing view is reported: if distance and
   * organization were both absent, id would hold R.id.distance when the block is left. A view of
   * the wrong class under a correct ID fails its assignment cast with ClassCastException rather
   * than producing this message.
   */
  @NonNull
  public static DialogMeetingDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bookmarkButton;
      Button bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      Button calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.checkInButton;
      Button checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.directionsButton;
      Button directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.locationAddress;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationDescription;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.meetingName;
      TextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meetingTags;
      TextView meetingTags = ViewBindings.findChildViewById(rootView, id);
      if (meetingTags == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.throbber;
      ProgressBar throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is bound only after its root was found and before the constructor runs, so the
      // nested binding is ready when stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The FrameLayout cast makes a root of any other type throw ClassCastException here.
      return new DialogMeetingDetailBinding((FrameLayout) rootView, bookmarkButton, calendarButton,
          checkInButton, closeButton, directionsButton, distance, locationAddress,
          locationDescription, meetingName, meetingTags, organization, throbber,
          binding_toolbarLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
