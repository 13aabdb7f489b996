/*
 * Wraps an inflated used-substance log screen so callers reach its buttons, comment bars, text
 * fields, list and three included sub-layouts through typed fields instead of repeated view
 * lookups. Callers either inflate the layout resource through one of the two inflate overloads or
 * hand an existing root view to bind. Either path ends in bind, which looks up every required
 * child by id in a fixed order. It then builds the immutable holder, or throws a
 * NullPointerException naming the first id it could not find.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;

public final class UsedSubstanceLogViewBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root to FrameLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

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
  public final TextView header1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Holds a nested binding rather than a view, because the patient bar comes from an included
   * layout whose own children are wrapped by PatientBarBinding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that every argument
   * was found and is non-null.
   */
  private UsedSubstanceLogViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout commentBar, @NonNull Button commentButton,
      @NonNull EmojiEditText commentText, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull TextView header1, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedSubstanceLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, giving a detached root that the
    // caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedSubstanceLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflated root, not the parent, is
    // returned, and the parent can still supply layout parameters for it.
    View root = inflater.inflate(R.layout.used_substance_log_view, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedSubstanceLogViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each missing view breaks out with id still
    // holding the id that was not found, and the code after the block reports it.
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

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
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

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Included layouts are first found as plain views by their include id, then wrapped by that
      // layout's own binding class.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all eighteen lookups succeeded, so every constructor argument is
      // non-null.
      return new UsedSubstanceLogViewBinding((FrameLayout) rootView, autotext,
          cancelEditCommentButton, commentBar, commentButton, commentText, deleteButton, editButton,
          editCommentBar, editCommentText, emojiButton, header1, listView, mainView,
          binding_patientBarLayout, saveEditCommentButton, sendCommentButton, binding_throbberLayout,
          toolBar, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if the
    // list is absent, id was last set to R.id.listView and the message ends with the entry name
    // listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
