/*
 * Binds the GDPR informed consent layout from a FrameLayout root: agree and disagree buttons, a
 * text view inside a separately bound scroll view, and an included throbber sub-layout wrapped in
 * ThrobberBinding. Both inflate methods end in bind, which checks five IDs in order and either
 * returns a complete instance or throws, naming the first one missing. The throbber binding is
 * built last, after every plain view has been found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_gdprinformed_consent that the code reads.
 */
public final class ActivityGdprinformedConsentBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a root of another class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreePlainLanguageButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView plainLanguageText;

  /**
   * Looked up by its own ID, separately from plainLanguageText, so the code needs both the text
   * view and the scroll view to exist.
   */
  @NonNull
  public final ScrollView plainLanguageTextScroll;

  /**
   * A nested binding; its root view is reached through throbberLayout.getRoot().
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityGdprinformedConsentBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreePlainLanguageButton, @NonNull Button disagreeButton,
      @NonNull TextView plainLanguageText, @NonNull ScrollView plainLanguageTextScroll,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.agreePlainLanguageButton = agreePlainLanguageButton;
    this.disagreeButton = disagreeButton;
    this.plainLanguageText = plainLanguageText;
    this.plainLanguageTextScroll = plainLanguageTextScroll;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gdprinformed_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agreePlainLanguageButton;
      Button agreePlainLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePlainLanguageButton == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      // Declared as TextView, so a view with this ID of another class throws ClassCastException on
      // assignment instead of the missing-view exception.
      id = R.id.plainLanguageText;
      TextView plainLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageText == null) {
        break missingId;
      }

      id = R.id.plainLanguageTextScroll;
      ScrollView plainLanguageTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageTextScroll == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Exceptions from ThrobberBinding.bind pass straight out of this method.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityGdprinformedConsentBinding((FrameLayout) rootView,
          agreePlainLanguageButton, disagreeButton, plainLanguageText, plainLanguageTextScroll,
          binding_throbberLayout);
    }
    // If both buttons exist but plainLanguageText does not, id holds R.id.plainLanguageText and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
