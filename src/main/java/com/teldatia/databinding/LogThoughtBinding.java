/*
 * Binds the log_thought layout to a FrameLayout root holding a text-entry form and its surrounding
 * views. The form has a header, an AppCompatEditText named thoughts and a submit button. Two
 * further views, a LinearLayout named done and a TextView named thankyou, sit beside the form, and
 * an included throbber is wrapped as a ThrobberBinding. The inflate overloads inflate the layout
 * and hand the root to bind. bind resolves six IDs in order, wrapping the include, and builds the
 * binding only if every one is found. Otherwise it throws with the first missing ID's resource
 * name. The form, the done and thankyou views and the throbber are all exposed together, so
 * callers toggle their visibility through these fields.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.log_thought that the code reads.
 */
public final class LogThoughtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout rather than a single view, so its children can be shown or hidden as a group.
   */
  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView thankyou;

  /**
   * An AppCompatEditText, so callers read the entered text from here.
   */
  @NonNull
  public final AppCompatEditText thoughts;

  /**
   * A nested binding for the included throbber; its inner views are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private LogThoughtBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout done,
      @NonNull TextView header, @NonNull Button submitButton, @NonNull TextView thankyou,
      @NonNull AppCompatEditText thoughts, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.done = done;
    this.header = header;
    this.submitButton = submitButton;
    this.thankyou = thankyou;
    this.thoughts = thoughts;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogThoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent, leaving attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogThoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // while deferring the attach.
    View root = inflater.inflate(R.layout.log_thought, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogThoughtBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing.
      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      id = R.id.thoughts;
      AppCompatEditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View because it is the root of an include, which the next line wraps.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This method checks only that the include root is present; the include's inner views are
      // left to ThrobberBinding.bind.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The root must be a FrameLayout or this cast throws a ClassCastException.
      return new LogThoughtBinding((FrameLayout) rootView, done, header, submitButton, thankyou,
          thoughts, binding_throbberLayout);
    }
    // id holds the ID whose lookup triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
