/*
 * Holds typed references to the eight views of the expandable_meal_plans_and_logs layout, which is
 * inflated straight into a caller-supplied parent rather than under a new root. inflate attaches
 * the layout's views to that parent and then hands the parent to bind, so the parent becomes the
 * root that getRoot returns. bind looks up every child by id in a fixed order and either returns a
 * binding with all fields set or throws, so no field of an instance is ever null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import java.util.Objects;

public final class ExpandableMealPlansAndLogsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView logsHeader;

  @NonNull
  public final ImageView mealCheckBoxesCollapse;

  @NonNull
  public final ImageView mealCheckBoxesExpand;

  @NonNull
  public final TextView plansHeader;

  @NonNull
  public final LinearLayout todayPlan;

  @NonNull
  public final TextView todayPlanText;

  @NonNull
  public final LinearLayout tomorrowPlan;

  @NonNull
  public final TextView tomorrowPlanText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ExpandableMealPlansAndLogsBinding(@NonNull View rootView, @NonNull TextView logsHeader,
      @NonNull ImageView mealCheckBoxesCollapse, @NonNull ImageView mealCheckBoxesExpand,
      @NonNull TextView plansHeader, @NonNull LinearLayout todayPlan,
      @NonNull TextView todayPlanText, @NonNull LinearLayout tomorrowPlan,
      @NonNull TextView tomorrowPlanText) {
    this.rootView = rootView;
    this.logsHeader = logsHeader;
    this.mealCheckBoxesCollapse = mealCheckBoxesCollapse;
    this.mealCheckBoxesExpand = mealCheckBoxesExpand;
    this.plansHeader = plansHeader;
    this.todayPlan = todayPlan;
    this.todayPlanText = todayPlanText;
    this.tomorrowPlan = tomorrowPlan;
    this.tomorrowPlanText = tomorrowPlanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMealPlansAndLogsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless form here: the two-argument inflate with a non-null root attaches the
    // inflated views to parent, and bind then searches that parent, so without one there would be
    // nothing to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.expandable_meal_plans_and_logs, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandableMealPlansAndLogsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.logs_header;
      // findChildViewById searches the views beneath rootView, so an id carried by rootView itself
      // would not match.
      TextView logsHeader = ViewBindings.findChildViewById(rootView, id);
      if (logsHeader == null) {
        break missingId;
      }

      id = R.id.mealCheckBoxesCollapse;
      ImageView mealCheckBoxesCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesCollapse == null) {
        break missingId;
      }

      id = R.id.mealCheckBoxesExpand;
      ImageView mealCheckBoxesExpand = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesExpand == null) {
        break missingId;
      }

      id = R.id.plans_header;
      TextView plansHeader = ViewBindings.findChildViewById(rootView, id);
      if (plansHeader == null) {
        break missingId;
      }

      id = R.id.today_plan;
      LinearLayout todayPlan = ViewBindings.findChildViewById(rootView, id);
      if (todayPlan == null) {
        break missingId;
      }

      id = R.id.today_plan_text;
      TextView todayPlanText = ViewBindings.findChildViewById(rootView, id);
      if (todayPlanText == null) {
        break missingId;
      }

      id = R.id.tomorrow_plan;
      LinearLayout tomorrowPlan = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowPlan == null) {
        break missingId;
      }

      id = R.id.tomorrow_plan_text;
      TextView tomorrowPlanText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowPlanText == null) {
        break missingId;
      }

      return new ExpandableMealPlansAndLogsBinding(rootView, logsHeader, mealCheckBoxesCollapse,
          mealCheckBoxesExpand, plansHeader, todayPlan, todayPlanText, tomorrowPlan,
          tomorrowPlanText);
    }
    // getResourceName gives the full package:type/entry form, so a missing today_plan_text yields
    // a message ending in id/today_plan_text; because lookups stop at the first gap, only the
    // earliest missing id in the check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
