/*
 * Holds direct references to the views of the meal_view layout, so callers can reach each view
 * without their own lookups. Callers get an instance either from inflate, which inflates
 * R.layout.meal_view and may add it to a parent, or by passing an already inflated root to bind.
 * Both paths end in bind, which finds each required descendant by id and wraps the two included
 * layouts in ThrobberBinding and ToolbarBinding. It then hands everything to the private
 * constructor. All fields are final, so the references never change after binding. If any required
 * view is absent, binding stops with a NullPointerException that names the first id it could not
 * find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

public final class MealViewBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is private and exposed only through getRoot, and it is
   * typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final ImageButton closeFullScreenImageButton;

  /**
   * This container is separate from editCommentBar below, and bind requires both to be present in
   * the layout.
   */
  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final EmojiEditText commentText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final Button flagButton;

  @NonNull
  public final RelativeLayout fullScreenImageContainer;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Nested binding for the included view with id throbber_layout. ThrobberBinding.bind builds it
   * from that view; it is not stored as a single widget.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * This is the LinearLayout with id toolBar. It is not toolbarLayout, which wraps the included
   * view with id toolbar_layout.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already rejected any null view. The
   * constructor does nothing but store the references.
   */
  private MealViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull ImageButton closeFullScreenImageButton, @NonNull LinearLayout commentBar,
      @NonNull Button commentButton, @NonNull EmojiEditText commentText,
      @NonNull Button deleteButton, @NonNull Button editButton,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull Button flagButton,
      @NonNull RelativeLayout fullScreenImageContainer, @NonNull ImageView fullScreenImageView,
      @NonNull TextView header1, @NonNull TextView header2, @NonNull LinearLayout headerBar,
      @NonNull ListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.closeFullScreenImageButton = closeFullScreenImageButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.flagButton = flagButton;
    this.fullScreenImageContainer = fullScreenImageContainer;
    this.fullScreenImageView = fullScreenImageView;
    this.header1 = header1;
    this.header2 = header2;
    this.headerBar = headerBar;
    this.listView = listView;
    this.mainView = mainView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. This holds because bind casts the root
   * to FrameLayout before it constructs the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so a caller that adds the view later must
   * supply them.
   */
  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only so that it can build the root's LayoutParams. The
   * view is added to the parent here only when attachToParent is true.
   */
  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so LayoutInflater returns the inflated root itself rather than the
    // parent. bind needs that root to find the children.
    View root = inflater.inflate(R.layout.meal_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent in that case fails with a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants in a fixed order, storing its id in
   * id before each lookup. The first null lookup breaks out of the labelled block while id still
   * holds that view's id. For example, if autotext and cancelEditCommentButton are found but
   * closeFullScreenImageButton is not, id equals R.id.closeFullScreenImageButton and the exception
   * names it. Views after the missing one are not checked, so only the first missing view is
   * reported.
   */
  @NonNull
  public static MealViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only normal exit is the return at the end of the block. Every break leads to the error
    // code that follows the block.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, R.id.autotext);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, R.id.cancelEditCommentButton);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.closeFullScreenImageButton;
      ImageButton closeFullScreenImageButton = ViewBindings.findChildViewById(rootView, R.id.closeFullScreenImageButton);
      if (closeFullScreenImageButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, R.id.commentBar);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, R.id.commentButton);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = ViewBindings.findChildViewById(rootView, R.id.commentText);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, R.id.editButton);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = ViewBindings.findChildViewById(rootView, R.id.editCommentBar);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = ViewBindings.findChildViewById(rootView, R.id.editCommentText);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, R.id.emojiButton);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.flagButton;
      Button flagButton = ViewBindings.findChildViewById(rootView, R.id.flagButton);
      if (flagButton == null) {
        break missingId;
      }

      id = R.id.fullScreenImageContainer;
      RelativeLayout fullScreenImageContainer = ViewBindings.findChildViewById(rootView, R.id.fullScreenImageContainer);
      if (fullScreenImageContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, R.id.fullScreenImageView);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, R.id.header1);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, R.id.header2);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, R.id.headerBar);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, R.id.saveEditCommentButton);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, R.id.sendCommentButton);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layout is fetched as a plain View because only its id matters here.
      // ThrobberBinding.bind then turns it into its own binding.
      View throbber_layout = ViewBindings.findChildViewById(rootView, R.id.throbber_layout);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Same pattern as throbber_layout: the view is found by id, and ToolbarBinding.bind builds
      // the nested binding from it.
      View toolbar_layout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The FrameLayout cast runs only after every lookup has succeeded. A root of another class
      // ends in ClassCastException, not in the missing-view error.
      return new MealViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          closeFullScreenImageButton, commentBar, commentButton, commentText, deleteButton,
          editButton, editCommentBar, editCommentText, emojiButton, flagButton,
          fullScreenImageContainer, fullScreenImageView, header1, header2, headerBar, listView,
          mainView, saveEditCommentButton, sendCommentButton, throbberLayout, toolBar,
          toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name, in package:id/entry form,
    // so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a missing view in the layout, not a null argument. Its
    // message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
