/*
 * Binds the direct_messages layout to typed references so callers reach its views without repeated
 * id lookups. A caller either inflates the layout through one of the two inflate overloads, which
 * both end in bind, or hands an already inflated root to bind directly. bind looks up each
 * required view in a fixed order, wraps the two included sub-layouts in their own binding classes,
 * and builds one immutable instance. The first id it cannot find is turned into a
 * NullPointerException naming that id, and getRoot returns the FrameLayout the lookups started
 * from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.HeightMonitorListView;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.navbar.NavBar;

/**
 * Every field is final and set once in the private constructor, so an instance only exists after
 * bind has found all nineteen required children under the root.
 */
public final class DirectMessagesBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type is narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout infoMessage;

  @NonNull
  public final HeightMonitorListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView noMessagesLabel;

  @NonNull
  public final TextView replyDisabledLabel;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final SoftKeyboardHandledLinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Not a view but a nested binding, built by ThrobberBinding.bind from the view found under
   * throbber_layout, so the included sub-layout is reached through its own binding object rather
   * than as a plain View.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Same pattern as throbberLayout, built from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DirectMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull LinearLayout infoMessage, @NonNull HeightMonitorListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull NavBar navBar,
      @NonNull TextView noMessagesLabel, @NonNull TextView replyDisabledLabel,
      @NonNull Button saveEditCommentButton, @NonNull SoftKeyboardHandledLinearLayout sendBar,
      @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.infoMessage = infoMessage;
    this.listView = listView;
    this.mainView = mainView;
    this.navBar = navBar;
    this.noMessagesLabel = noMessagesLabel;
    this.replyDisabledLabel = replyDisabledLabel;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false so LayoutInflater can build layout
    // parameters for the root from the parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.direct_messages, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view throws while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DirectMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block past the return, leaving id holding the
    // id that was not found; the lookups run in a fixed order, so if sendButton and sendText are
    // both missing, sendButton is the one reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = ViewBindings.findChildViewById(rootView, id);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      LinearLayout infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.noMessagesLabel;
      TextView noMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLabel == null) {
        break missingId;
      }

      id = R.id.replyDisabledLabel;
      TextView replyDisabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyDisabledLabel == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      SoftKeyboardHandledLinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layout is looked up as a plain View because the binding wraps it in
      // ThrobberBinding next rather than storing the view itself.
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

      // The cast assumes the layout root is a FrameLayout; bind called on any other root type
      // fails here with a ClassCastException even when all children are present.
      return new DirectMessagesBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          editCommentBar, editCommentText, emojiButton, emojicons, infoMessage, listView, mainView,
          navBar, noMessagesLabel, replyDisabledLabel, saveEditCommentButton, sendBar, sendButton,
          sendText, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing sendText is reported as
    // "Missing required view with ID: com.teldatia:id/sendText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
