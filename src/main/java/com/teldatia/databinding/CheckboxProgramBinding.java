/*
 * Binds one program row: a LinearLayout holding a checkbox, a full-name TextView and a short-name
 * AutoResizeTextView. inflate creates the row from R.layout.checkbox_program and can add it to a
 * parent. bind is used by both inflate paths or on an existing row; it finds check_box,
 * program_full_name and program_short_name in that order and fails naming the first one absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.AutoResizeTextView;

public final class CheckboxProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView programFullName;

  /**
   * Typed as AutoResizeTextView, so a view of another class under this id fails in bind with
   * ClassCastException and not with the missing-view error.
   */
  @NonNull
  public final AutoResizeTextView programShortName;

  private CheckboxProgramBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView programFullName,
      @NonNull AutoResizeTextView programShortName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.programFullName = programFullName;
    this.programShortName = programShortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only drives layout parameters; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.checkbox_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.program_full_name;
      TextView programFullName = ViewBindings.findChildViewById(rootView, id);
      if (programFullName == null) {
        break missingId;
      }

      id = R.id.program_short_name;
      AutoResizeTextView programShortName = ViewBindings.findChildViewById(rootView, id);
      if (programShortName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the constructor runs only once all three views have
      // been found.
      return new CheckboxProgramBinding((LinearLayout) rootView, checkBox, programFullName,
          programShortName);
    }
    // The id left over from the failed lookup is turned into its resource name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
