/*
 * Wraps activity_words_describe_you, a FrameLayout-rooted layout with an info text, a list view, a
 * setup button and an included throbber. inflate creates the tree and hands it to bind, which
 * resolves the four children in order and wraps the throbber include in its own ThrobberBinding.
 * All lookups must succeed before the constructor runs, so callers either get every field set or
 * an exception.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_words_describe_you that the code reads.
 */
public final class ActivityWordsDescribeYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button setupButton;

  /**
   * Nested binding for the throbber include; its own views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityWordsDescribeYouBinding(@NonNull FrameLayout rootView, @NonNull TextView infoText,
      @NonNull ListView listView, @NonNull Button setupButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.listView = listView;
    this.setupButton = setupButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout parameters from a container
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_words_describe_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      // The include is found as a plain View first, since only its ID is known here.
      // ThrobberBinding.bind then checks the views inside it and may throw its own missing-view
      // exception.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Needs a FrameLayout root; the cast fails with ClassCastException otherwise.
      return new ActivityWordsDescribeYouBinding((FrameLayout) rootView, infoText, listView,
          setupButton, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
