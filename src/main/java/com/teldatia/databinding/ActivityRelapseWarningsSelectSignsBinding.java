/*
 * Binds the activity_relapse_warnings_select_signs layout to typed fields, with a RelativeLayout
 * root. The fields cover two buttons, an info label, a scroll view, a checkbox container and the
 * throbber and toolbar includes. Inflation always passes through bind, which looks up seven ids in
 * declaration order and wraps the two includes in their own binding objects as it reaches them. It
 * throws NullPointerException naming the first id it cannot find; otherwise the finished object
 * holds final references only.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityRelapseWarningsSelectSignsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addAnotherButton;

  /**
   * bind only checks that this LinearLayout exists, not what it contains, so an empty container
   * binds without error.
   */
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; only bind constructs instances, after every argument has passed its null check.
   */
  private ActivityRelapseWarningsSelectSignsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addAnotherButton, @NonNull LinearLayout checkboxContainer,
      @NonNull TextView infoText, @NonNull Button nextButton, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addAnotherButton = addAnotherButton;
    this.checkboxContainer = checkboxContainer;
    this.infoText = infoText;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelapseWarningsSelectSignsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes null as parent and false for attaching, so the root is inflated without container
    // layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelapseWarningsSelectSignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root itself is returned; attaching, if asked,
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_relapse_warnings_select_signs, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelapseWarningsSelectSignsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    // Order decides what is reported: if infoText and scrollView are both absent, addAnotherButton
    // and checkboxContainer are found, the block breaks at infoText, and the message names
    // infoText while scrollView is never looked up.
    missingId: {
      id = R.id.addAnotherButton;
      Button addAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherButton == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      return new ActivityRelapseWarningsSelectSignsBinding((RelativeLayout) rootView,
          addAnotherButton, checkboxContainer, infoText, nextButton, scrollView, throbberLayout,
          toolbarLayout);
    }
    // id still holds the value of the failed lookup; getResourceName turns it into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
