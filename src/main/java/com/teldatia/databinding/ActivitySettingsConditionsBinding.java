/*
 * Binds the conditions settings layout to typed, non-null fields for a list, a button and two
 * included layouts. The inflate overloads build R.layout.activity_settings_conditions and pass its
 * root to bind, which finds each required id, wraps the throbber and toolbar includes in their own
 * bindings, and then builds the instance. If any id is absent, bind throws a NullPointerException
 * naming the first missing one, so no partly filled binding is ever returned.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ListView rather than individual check boxes, so its rows are supplied at run time rather
   * than fixed by the layout.
   */
  @NonNull
  public final ListView checkboxList;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind once every lookup succeeded; it stores references and checks nothing.
   */
  private ActivitySettingsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView checkboxList, @NonNull Button doneButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxList = checkboxList;
    this.doneButton = doneButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root the parent's layout
    // params but returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_settings_conditions, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsConditionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block keeps id pointing at whichever lookup failed; the only way out without
    // break is the return of a finished binding.
    missingId: {
      id = R.id.checkboxList;
      ListView checkboxList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxList == null) {
        break missingId;
      }

      // This layout's button id is doneButton in camel case, whereas
      // ActivitySettingsCheckInLogTypesBinding reads done_button; both map to a field named
      // doneButton.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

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

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivitySettingsConditionsBinding((RelativeLayout) rootView, checkboxList,
          doneButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // If checkboxList were absent, the first lookup fails and the message carries a name of the
    // form package:id/checkboxList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
