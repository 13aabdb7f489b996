/*
 * Binds the activity_trends_motivation screen, whose root is a RelativeLayout, to seventeen typed
 * fields found by bind in a fixed order. They cover a chart area and title, a segmented filter
 * with three radio buttons, three tab buttons each paired with a plain View, a NavBar, two linear
 * containers and two included layouts. The throbber include is wrapped with ThrobberLowerBinding
 * and the toolbar include with ToolbarBinding. inflate only builds the tree and delegates to bind.
 * bind either returns a fully populated instance or throws a NullPointerException naming the first
 * missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityTrendsMotivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final TextView chartTitle;

  /**
   * A SegmentedGroup from the segmented-control library. The three RadioButton fields are found
   * from rootView directly, not through this group, so they are bound wherever they sit in the
   * tree.
   */
  @NonNull
  public final SegmentedGroup filterSegmented;

  /**
   * The app's own NavBar class; its lookup fails with ClassCastException if the view under
   * R.id.navBar is of another type.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RadioButton showAll;

  @NonNull
  public final RadioButton showEvening;

  @NonNull
  public final RadioButton showMorning;

  /**
   * Each tab button has a matching plain View field with a Line suffix. Both are looked up
   * separately, so either one missing makes bind fail.
   */
  @NonNull
  public final Button tabCravingsButton;

  /**
   * Typed only as View, so any widget class under this ID is accepted.
   */
  @NonNull
  public final View tabCravingsButtonLine;

  @NonNull
  public final Button tabMotivationButton;

  @NonNull
  public final View tabMotivationButtonLine;

  @NonNull
  public final Button tabSocialSupportButton;

  @NonNull
  public final View tabSocialSupportButtonLine;

  /**
   * Unlike the FrameLayout screens, the throbber_layout include here is wrapped with
   * ThrobberLowerBinding, so the included layout must suit that binding class.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout topSelectors;

  /**
   * Private; the single call site in bind passes arguments in exactly this order, and each
   * assignment below fills the field of the same name.
   */
  private ActivityTrendsMotivationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chart1, @NonNull TextView chartTitle,
      @NonNull SegmentedGroup filterSegmented, @NonNull NavBar navBar,
      @NonNull LinearLayout propaganda, @NonNull RadioButton showAll,
      @NonNull RadioButton showEvening, @NonNull RadioButton showMorning,
      @NonNull Button tabCravingsButton, @NonNull View tabCravingsButtonLine,
      @NonNull Button tabMotivationButton, @NonNull View tabMotivationButtonLine,
      @NonNull Button tabSocialSupportButton, @NonNull View tabSocialSupportButtonLine,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout topSelectors) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartTitle = chartTitle;
    this.filterSegmented = filterSegmented;
    this.navBar = navBar;
    this.propaganda = propaganda;
    this.showAll = showAll;
    this.showEvening = showEvening;
    this.showMorning = showMorning;
    this.tabCravingsButton = tabCravingsButton;
    this.tabCravingsButtonLine = tabCravingsButtonLine;
    this.tabMotivationButton = tabMotivationButton;
    this.tabMotivationButtonLine = tabMotivationButtonLine;
    this.tabSocialSupportButton = tabSocialSupportButton;
    this.tabSocialSupportButtonLine = tabSocialSupportButtonLine;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topSelectors = topSelectors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendsMotivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for placing getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendsMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_trends_motivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendsMotivationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the order of these blocks, which is the order the failure message will
      // reflect. For example, with chartTitle and navBar both absent, only chartTitle is reported.
      id = R.id.chart1;
      RelativeLayout chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.filterSegmented;
      SegmentedGroup filterSegmented = ViewBindings.findChildViewById(rootView, id);
      if (filterSegmented == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      // The filter buttons are checked one by one in all, evening, morning order, each failing
      // bind on its own.
      id = R.id.showAll;
      RadioButton showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.showEvening;
      RadioButton showEvening = ViewBindings.findChildViewById(rootView, id);
      if (showEvening == null) {
        break missingId;
      }

      id = R.id.showMorning;
      RadioButton showMorning = ViewBindings.findChildViewById(rootView, id);
      if (showMorning == null) {
        break missingId;
      }

      id = R.id.tabCravingsButton;
      Button tabCravingsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabCravingsButton == null) {
        break missingId;
      }

      id = R.id.tabCravingsButtonLine;
      // Only presence is checked for the line views; no cast beyond View occurs.
      View tabCravingsButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (tabCravingsButtonLine == null) {
        break missingId;
      }

      id = R.id.tabMotivationButton;
      Button tabMotivationButton = ViewBindings.findChildViewById(rootView, id);
      if (tabMotivationButton == null) {
        break missingId;
      }

      id = R.id.tabMotivationButtonLine;
      View tabMotivationButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (tabMotivationButtonLine == null) {
        break missingId;
      }

      id = R.id.tabSocialSupportButton;
      Button tabSocialSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (tabSocialSupportButton == null) {
        break missingId;
      }

      id = R.id.tabSocialSupportButtonLine;
      View tabSocialSupportButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (tabSocialSupportButtonLine == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wrapping happens before the toolbar and topSelectors lookups, so ThrobberLowerBinding.bind
      // has already run if a later lookup fails.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Checked last, after both includes, so a missing topSelectors is reported only when every
      // earlier view was found.
      id = R.id.topSelectors;
      LinearLayout topSelectors = ViewBindings.findChildViewById(rootView, id);
      if (topSelectors == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTrendsMotivationBinding((RelativeLayout) rootView, chart1, chartTitle,
          filterSegmented, navBar, propaganda, showAll, showEvening, showMorning, tabCravingsButton,
          tabCravingsButtonLine, tabMotivationButton, tabMotivationButtonLine, tabSocialSupportButton,
          tabSocialSupportButtonLine, binding_throbberLayout, binding_toolbarLayout, topSelectors);
    }
    // The break leaves id at the failed constant, which getResourceName renders as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
