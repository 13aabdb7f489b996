/*
 * Holds typed references to the views of the stanford_research_advert layout: a RelativeLayout
 * root, yes and no buttons, header and thank-you texts, a done section, and included throbber and
 * toolbar layouts. inflate builds the tree and hands it to bind, and bind can also take a root
 * inflated elsewhere. bind searches for each view by id in turn and wraps the two included layouts
 * in their own bindings. It returns an instance only when every lookup succeeds, and otherwise
 * throws NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class StanfordResearchAdvertBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView header2;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView thankyou;

  /**
   * Built by ThrobberBinding.bind from the view under R.id.throbber_layout, not the raw included
   * view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built by ToolbarBinding.bind from the view under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button yesButton;

  private StanfordResearchAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout done, @NonNull TextView header, @NonNull TextView header2,
      @NonNull Button noButton, @NonNull TextView thankyou,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.done = done;
    this.header = header;
    this.header2 = header2;
    this.noButton = noButton;
    this.thankyou = thankyou;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StanfordResearchAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StanfordResearchAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.stanford_research_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StanfordResearchAdvertBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // Each lookup assigns id, searches the root's descendants, and breaks on null. Because
    // yesButton is looked up last, a layout missing both yesButton and header reports header.
    missingId: {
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

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber's view is wrapped only after its null check; the next lookup then overwrites
      // id.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped the same way as the throbber. A failure in the yesButton lookup after this still
      // aborts the whole bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing view is reported ahead
      // of a wrong root type.
      return new StanfordResearchAdvertBinding((RelativeLayout) rootView, done, header, header2,
          noButton, thankyou, binding_throbberLayout, binding_toolbarLayout, yesButton);
    }
    // getResourceName gives the failing id's package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
