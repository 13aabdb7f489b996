/*
 * Exposes the seven required views of the resolve ambivalence layout through final fields, two of
 * them as nested bindings for included sections. The inflate overloads inflate the layout and call
 * bind. bind looks the children up in a fixed order, stops at the first one absent, and otherwise
 * constructs the binding around the RelativeLayout root.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityResolveAmbivalenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final NavBar navBar;

  /**
   * Bound as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final Button startButton;

  /**
   * Wraps the throbber_layout include as a ThrobberLowerBinding rather than exposing the included
   * View.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topText;

  private ActivityResolveAmbivalenceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button emailButton, @NonNull NavBar navBar, @NonNull View spacer,
      @NonNull Button startButton, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.navBar = navBar;
    this.spacer = spacer;
    this.startButton = startButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Any lookup that returns null leaves id at that child's ID and breaks to the throw. Because
    // emailButton is checked first, a layout missing both emailButton and topText reports
    // emailButton.
    missingId: {
      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so a fault inside the include surfaces from that binding
      // before toolbar_layout and topText are checked.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new ActivityResolveAmbivalenceBinding((RelativeLayout) rootView, emailButton, navBar,
          spacer, startButton, binding_throbberLayout, binding_toolbarLayout, topText);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
