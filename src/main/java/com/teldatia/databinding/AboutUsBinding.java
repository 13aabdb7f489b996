/*
 * Binds the views of the about_us layout into one object with a typed field for each required
 * view. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * required child by ID in a fixed order, wraps the two included sub-layouts in their own binding
 * types, and calls the private constructor only once every lookup has succeeded. If no view is
 * found for an ID, construction ends with a NullPointerException naming that ID, so a returned
 * binding never holds a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class AboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows View to
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView aboutUsContainer;

  @NonNull
  public final View hairline;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button noticesButton;

  @NonNull
  public final WebView privacyPolicyWebView;

  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final RadioButton selectorAboutUs;

  @NonNull
  public final RadioButton selectorPrivacyPolicy;

  @NonNull
  public final RadioButton selectorTermsOfUse;

  @NonNull
  public final WebView termsOfUseWebView;

  /**
   * Unlike the plain view fields, this holds the binding that ThrobberBinding.bind builds from the
   * view with ID throbber_layout. toolbarLayout below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView versionAndBuildTextView;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check
   * there.
   */
  private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView aboutUsContainer,
      @NonNull View hairline, @NonNull NavBar navBar, @NonNull Button noticesButton,
      @NonNull WebView privacyPolicyWebView, @NonNull SegmentedGroup selector,
      @NonNull RadioButton selectorAboutUs, @NonNull RadioButton selectorPrivacyPolicy,
      @NonNull RadioButton selectorTermsOfUse, @NonNull WebView termsOfUseWebView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView versionAndBuildTextView) {
    this.rootView = rootView;
    this.aboutUsContainer = aboutUsContainer;
    this.hairline = hairline;
    this.navBar = navBar;
    this.noticesButton = noticesButton;
    this.privacyPolicyWebView = privacyPolicyWebView;
    this.selector = selector;
    this.selectorAboutUs = selectorAboutUs;
    this.selectorPrivacyPolicy = selectorPrivacyPolicy;
    this.selectorTermsOfUse = selectorTermsOfUse;
    this.termsOfUseWebView = termsOfUseWebView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.versionAndBuildTextView = versionAndBuildTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. The parent is passed only so the inflater can give the
    // root layout parameters for that parent; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    // When attachToParent is true, a parent must be supplied, and the root is added as its last
    // child before the child lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order. Each break skips the return and goes to the error code below,
    // with id still holding the ID just tried. For example, if aboutUsContainer and hairline are
    // found but navBar is not, id is R.id.navBar and no later lookup is attempted.
    missingId: {
      id = R.id.aboutUsContainer;
      ScrollView aboutUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsContainer == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.noticesButton;
      Button noticesButton = ViewBindings.findChildViewById(rootView, id);
      if (noticesButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyWebView;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_about_us;
      RadioButton selectorAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (selectorAboutUs == null) {
        break missingId;
      }

      id = R.id.selector_privacy_policy;
      RadioButton selectorPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (selectorPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.selector_terms_of_use;
      RadioButton selectorTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (selectorTermsOfUse == null) {
        break missingId;
      }

      id = R.id.termsOfUseWebView;
      WebView termsOfUseWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseWebView == null) {
        break missingId;
      }

      // The include is found first as a plain View and reaches ThrobberBinding.bind only after its
      // null check, so a missing include reports throbber_layout itself.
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

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new AboutUsBinding((RelativeLayout) rootView, aboutUsContainer, hairline, navBar,
          noticesButton, privacyPolicyWebView, selector, selectorAboutUs, selectorPrivacyPolicy,
          selectorTermsOfUse, termsOfUseWebView, binding_throbberLayout, binding_toolbarLayout,
          versionAndBuildTextView);
    }
    // Turns the bare integer into a readable name such as "com.teldatia:id/navBar" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
