/*
 * Binds the views of the activity_settings_surgery_date layout to typed fields. inflate builds the
 * layout and hands its root to bind. bind looks up the date picker and the included toolbar by id,
 * and then either returns a filled binding or throws an exception that names the first id it could
 * not find. The toolbar is kept as its own ToolbarBinding rather than as a bare view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsSurgeryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsSurgeryDateBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the root still gets layout params
    // from parent but is added only by the addView below. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings_surgery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivitySettingsSurgeryDateBinding((LinearLayout) rootView, datePicker,
          binding_toolbarLayout);
    }
    // This line is reached only through a break. For example, if the date picker was found but the
    // toolbar was not, id holds R.id.toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
