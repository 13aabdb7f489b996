/*
 * Base for log views. It holds the Context and Application that subclasses use for database access
 * and formatting, and requires each subclass to supply the fetcher that loads its models. It keeps
 * a shared list of attribute names for subclasses to merge into the attributes they request, and
 * the right label defaults to empty text.
 */
package com.teldatia.logs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

public abstract class LogView {

  /**
   * Attribute names requested for every model kind; LogViewAllByOwner merges these with its meal
   * fields into a set.
   */
  static protected final String[] baseAttributes = {
      "meal_at",
      "thoughts",
      "has_been_viewed",
      "exercised",
      "urge_to_binge_value",
      "urge_to_binge_scale",
      "urge_to_purge_value",
      "urge_to_purge_scale",
      "urge_to_restrict_value",
      "urge_to_restrict_scale",
      "urge_to_excessively_exercise_value",
      "urge_to_excessively_exercise_scale",
      "clinician_private_notes",
      "clinician_shared_notes",
      "feelings_value",
      "flagged",
      "was_backlog",
      "coping_tactics_planned",
      "coping_tactics_used",
      "did_achieve_clinical_goal",
      "took_laxatives",
      "took_diet_pills",
      "binged",
      "purged",
      "chewed_and_spat",
      "self_harmed",
      "restricted",
      "took_alcohol",
      "num_alcohol_drinks",
      "exercised",
      "exercise_appropriateness",
      "is_edited_log",
      "swallow_and_regurgitate",
      "food_hiding",
      "exchanges_consumed_json",
      "exchange_extras",
      "associated_meal_photo_ids",
      "associated_meal_id_reference",
      "annotations"
  };

  @SuppressLint("SimpleDateFormat")
  public LogView(Context ctx, Application app) {
    this.ctx = ctx;
    this.app = app;
  }

  /**
   * Subclasses decide how models are fetched and filtered; LogViewAllByOwner builds its fetcher on
   * first call and reuses it.
   */
  public abstract BaseModelFetcher getModelFetcher();

  @SuppressWarnings("WeakerAccess")
  protected Context ctx;
  @SuppressWarnings("WeakerAccess")
  protected Application app;

  // Allow subclasses to override right label text
  public CharSequence rightLabelText(BaseModel e) {
    // Empty by default, so rows show no right label unless a subclass formats one.
    return "";
  }

}
