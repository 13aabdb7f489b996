/*
 * Binds the mealbuilder_exchange_value_fluids layout into final fields: one TextView, one
 * SegmentedGroup and two nested bindings for included layouts. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing root to bind. bind checks the views in
 * order and builds the binding, or throws a NullPointerException naming the first missing view.
 * Its field set is the same as MealbuilderExchangeValueFluidOzBinding, but its layout resource is
 * R.layout.mealbuilder_exchange_value_fluids.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class MealbuilderExchangeValueFluidsBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot. bind casts it to FrameLayout before
   * construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeOpts;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance passes through bind's null checks before its fields are stored.
   */
  private MealbuilderExchangeValueFluidsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exchangeName, @NonNull SegmentedGroup exchangeOpts,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the view only if attachToParent is true.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, which bind needs to find
    // the children.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_fluids, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is preceded by setting id, so on the first miss the error names that view. For
   * example, if exchangeName and exchangeOpts are found but throbber_layout is missing, the
   * message names throbber_layout and toolbar_layout is never checked.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, R.id.exchangeName);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeOpts;
      SegmentedGroup exchangeOpts = ViewBindings.findChildViewById(rootView, R.id.exchangeOpts);
      if (exchangeOpts == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, R.id.throbber_layout);
      if (throbber_layout == null) {
        break missingId;
      }
      // The included view is turned into a ThrobberBinding from the view found by id.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbar_layout == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way, through ToolbarBinding.bind.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      return new MealbuilderExchangeValueFluidsBinding((FrameLayout) rootView, exchangeName,
          exchangeOpts, throbberLayout, toolbarLayout);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
