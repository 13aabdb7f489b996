/*
 * Gives typed, non-null access to the views of R.layout.activity_settings_compliance_region. The
 * inflate overloads build the tree and delegate to bind, which resolves each required id under the
 * root, wraps the throbber and toolbar includes in their own bindings, and only then calls the
 * private constructor. A missing id stops bind with a NullPointerException naming that id, so any
 * instance that exists has every field set. The root must be a RelativeLayout, which getRoot then
 * returns.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsComplianceRegionBinding implements ViewBinding {
  /**
   * Root view passed to bind, kept with the RelativeLayout type that the cast in bind enforces.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final CheckBox europeCheckBox;

  /**
   * The check box and its wrapping LinearLayout are separate required ids, so the layout must
   * declare both for bind to succeed.
   */
  @NonNull
  public final LinearLayout europeCheckBoxWrapper;

  @NonNull
  public final CheckBox nonEuropeCheckBox;

  @NonNull
  public final LinearLayout nonEuropeCheckBoxWrapper;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView warningParagraph;

  /**
   * Only bind calls this, after all lookups and nested binds have succeeded; it stores references
   * without checking them.
   */
  private ActivitySettingsComplianceRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull CheckBox europeCheckBox,
      @NonNull LinearLayout europeCheckBoxWrapper, @NonNull CheckBox nonEuropeCheckBox,
      @NonNull LinearLayout nonEuropeCheckBoxWrapper, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView warningParagraph) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.europeCheckBox = europeCheckBox;
    this.europeCheckBoxWrapper = europeCheckBoxWrapper;
    this.nonEuropeCheckBox = nonEuropeCheckBox;
    this.nonEuropeCheckBoxWrapper = nonEuropeCheckBoxWrapper;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.warningParagraph = warningParagraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.activity_settings_compliance_region, parent, false);
    // A null parent with attachToParent true would make addView run on null, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup either succeeds or breaks out of this block with id set to the failing id; the
    // return inside the block is the only success path.
    missingId: {
      // Checks run from autotext to warningParagraph in this order; if only europeCheckBoxWrapper
      // and warningParagraph were missing, the reported name is that of europeCheckBoxWrapper.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.europeCheckBox;
      CheckBox europeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (europeCheckBox == null) {
        break missingId;
      }

      id = R.id.europeCheckBoxWrapper;
      LinearLayout europeCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (europeCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.id.nonEuropeCheckBox;
      CheckBox nonEuropeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nonEuropeCheckBox == null) {
        break missingId;
      }

      id = R.id.nonEuropeCheckBoxWrapper;
      LinearLayout nonEuropeCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nonEuropeCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include's root is wrapped here, so the throbberLayout field exposes a ThrobberBinding
      // instead of a plain View.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.warningParagraph;
      TextView warningParagraph = ViewBindings.findChildViewById(rootView, id);
      if (warningParagraph == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after all ids were found.
      return new ActivitySettingsComplianceRegionBinding((RelativeLayout) rootView, autotext,
          europeCheckBox, europeCheckBoxWrapper, nonEuropeCheckBox, nonEuropeCheckBoxWrapper,
          binding_throbberLayout, binding_toolbarLayout, warningParagraph);
    }
    // getResourceName maps the int id to a name such as package:id/warningParagraph, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
