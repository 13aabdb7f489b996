/*
 * Binds the views of the mealbuilder_exchange_value layout into final public fields, in the same
 * way as MealViewBinding. inflate inflates R.layout.mealbuilder_exchange_value and may add it to a
 * parent, then bind finds each required descendant by id and passes them to the private
 * constructor. Four of the fields are SegmentedGroup widgets from an external library. Two
 * included layouts are wrapped as ThrobberBinding and ToolbarBinding. If any required view is
 * absent, bind throws a NullPointerException naming the first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class MealbuilderExchangeValueBinding implements ViewBinding {
  /**
   * The layout's top view. It is exposed through getRoot and typed FrameLayout to match the cast
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout exactBox;

  @NonNull
  public final SegmentedGroup exactOrRange;

  @NonNull
  public final SegmentedGroup exchangeLowerOpts;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeOpts;

  @NonNull
  public final SegmentedGroup exchangeUpperOpts;

  @NonNull
  public final LinearLayout rangeBox;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The field name is camel-cased, while the lookup in bind uses the resource id viewOpts_exact as
   * it is.
   */
  @NonNull
  public final RadioButton viewOptsExact;

  /**
   * Only bind calls this constructor, after checking every view for null. The constructor just
   * stores the references.
   */
  private MealbuilderExchangeValueBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout exactBox, @NonNull SegmentedGroup exactOrRange,
      @NonNull SegmentedGroup exchangeLowerOpts, @NonNull TextView exchangeName,
      @NonNull SegmentedGroup exchangeOpts, @NonNull SegmentedGroup exchangeUpperOpts,
      @NonNull LinearLayout rangeBox, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton viewOptsExact) {
    this.rootView = rootView;
    this.exactBox = exactBox;
    this.exactOrRange = exactOrRange;
    this.exchangeLowerOpts = exchangeLowerOpts;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.exchangeUpperOpts = exchangeUpperOpts;
    this.rangeBox = rangeBox;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewOptsExact = viewOptsExact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and not the
    // parent. A caller that wants attachment gets it from the addView below instead.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in the order written, updating id before every lookup. The first
   * null lookup ends the labelled block, leaving id on that view. For example, if exactBox and
   * exactOrRange are found but exchangeLowerOpts is not, the message names exchangeLowerOpts and
   * nothing after it is looked up.
   */
  @NonNull
  public static MealbuilderExchangeValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.exactBox;
      LinearLayout exactBox = ViewBindings.findChildViewById(rootView, R.id.exactBox);
      if (exactBox == null) {
        break missingId;
      }

      id = R.id.exactOrRange;
      SegmentedGroup exactOrRange = ViewBindings.findChildViewById(rootView, R.id.exactOrRange);
      if (exactOrRange == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts;
      SegmentedGroup exchangeLowerOpts = ViewBindings.findChildViewById(rootView, R.id.exchangeLowerOpts);
      if (exchangeLowerOpts == null) {
        break missingId;
      }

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

      id = R.id.exchangeUpperOpts;
      SegmentedGroup exchangeUpperOpts = ViewBindings.findChildViewById(rootView, R.id.exchangeUpperOpts);
      if (exchangeUpperOpts == null) {
        break missingId;
      }

      id = R.id.rangeBox;
      LinearLayout rangeBox = ViewBindings.findChildViewById(rootView, R.id.rangeBox);
      if (rangeBox == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, R.id.throbber_layout);
      if (throbber_layout == null) {
        break missingId;
      }
      // The included view is found as a plain View and given to ThrobberBinding.bind, which yields
      // the nested binding.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // This lookup comes after the two included layouts. If toolbar_layout and viewOpts_exact are
      // both missing, the error names toolbar_layout.
      id = R.id.viewOpts_exact;
      RadioButton viewOptsExact = ViewBindings.findChildViewById(rootView, R.id.viewOpts_exact);
      if (viewOptsExact == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only once every lookup has passed. A root of another class
      // throws ClassCastException here.
      return new MealbuilderExchangeValueBinding((FrameLayout) rootView, exactBox, exactOrRange,
          exchangeLowerOpts, exchangeName, exchangeOpts, exchangeUpperOpts, rangeBox, throbberLayout,
          toolbarLayout, viewOptsExact);
    }
    // Turns the id recorded before the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
