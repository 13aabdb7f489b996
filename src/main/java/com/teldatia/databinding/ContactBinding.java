/*
 * Builds a binding for the contact layout. The inflate overloads create the view tree and hand its
 * root to bind, which resolves nine required views by ID in a fixed order and stops at the first
 * one absent. A successful bind passes the found views, plus a nested ThrobberBinding for the
 * include, to the private constructor, so each view field of a returned binding was actually
 * found. getRoot returns the FrameLayout that was passed to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

/**
 * Typed handles to the views of R.layout.contact that the code reads.
 */
public final class ContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contactDone;

  @NonNull
  public final EditText contactEmail;

  @NonNull
  public final TextView contactHeader;

  @NonNull
  public final EditText contactMessage;

  @NonNull
  public final ScrollView contactScroll;

  @NonNull
  public final Button contactSubmitButton;

  @NonNull
  public final TextView contactThankyou;

  /**
   * Declared as the app's SoftKeyboardHandledLinearLayout, so the view under R.id.mainView must be
   * that class or a subclass. The generic lookup's result is cast on assignment, and a view of
   * another class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ContactBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contactDone,
      @NonNull EditText contactEmail, @NonNull TextView contactHeader,
      @NonNull EditText contactMessage, @NonNull ScrollView contactScroll,
      @NonNull Button contactSubmitButton, @NonNull TextView contactThankyou,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.contactDone = contactDone;
    this.contactEmail = contactEmail;
    this.contactHeader = contactHeader;
    this.contactMessage = contactMessage;
    this.contactScroll = contactScroll;
    this.contactSubmitButton = contactSubmitButton;
    this.contactThankyou = contactThankyou;
    this.mainView = mainView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so it only shapes the root's layout
   * parameters. The explicit addView then attaches the root, which requires parent to be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order the fields are declared, so if both the email and message views are
   * missing, the exception names contactEmail.
   */
  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactDone;
      LinearLayout contactDone = ViewBindings.findChildViewById(rootView, id);
      if (contactDone == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      EditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactHeader;
      TextView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contactMessage;
      EditText contactMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contactScroll;
      ScrollView contactScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactScroll == null) {
        break missingId;
      }

      id = R.id.contactSubmitButton;
      Button contactSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSubmitButton == null) {
        break missingId;
      }

      id = R.id.contactThankyou;
      TextView contactThankyou = ViewBindings.findChildViewById(rootView, id);
      if (contactThankyou == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include is wrapped in its own binding once its root is found, so its child
      // views are not fields of this class.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ContactBinding((FrameLayout) rootView, contactDone, contactEmail, contactHeader,
          contactMessage, contactScroll, contactSubmitButton, contactThankyou, mainView,
          binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
