/*
 * Binds the four members of the mealbuilder_exchange_value_fluid_oz layout into final fields: a
 * TextView, a SegmentedGroup and two included layouts. inflate creates the layout and may add it
 * to a parent. bind then looks up each view by id in order and either builds the binding or throws
 * a NullPointerException naming the first missing view. Its fields match those of
 * MealbuilderExchangeValueFluidsBinding, but it inflates a different layout resource.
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

public final class MealbuilderExchangeValueFluidOzBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. Its FrameLayout type relies on the cast in bind.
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
   * Reached only from bind, after all four views have passed the null checks.
   */
  private MealbuilderExchangeValueFluidOzBinding(@NonNull FrameLayout rootView,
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
  public static MealbuilderExchangeValueFluidOzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves LayoutInflater for LayoutParams only. Attachment, when asked for, is done by the
   * explicit addView.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidOzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the inflated root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_fluid_oz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Records each id before its lookup, so a failed lookup leaves id pointing at the missing view.
   * If exchangeName exists but exchangeOpts does not, the exception names exchangeOpts, and the
   * two included layouts are never looked up.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidOzBinding bind(@NonNull View rootView) {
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
      // The included throbber view becomes a nested ThrobberBinding rather than a widget field.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbar_layout == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in the same way, by ToolbarBinding.bind.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      return new MealbuilderExchangeValueFluidOzBinding((FrameLayout) rootView, exchangeName,
          exchangeOpts, throbberLayout, toolbarLayout);
    }
    // Resolves the recorded id to its resource name, so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
