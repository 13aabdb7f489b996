/*
 * Shows every kind of log owned by one owner id. A fetcher built on first use either pages models
 * from the database by limit and offset or loads them by identifier. Both paths request the base
 * attributes plus meal fields. The fetcher's filter keeps only one water log per date and loads
 * that day's water logs into it, and needsFilter reports that this filter applies. rightLabelText
 * formats models that implement IsFormatted; otherwise it logs a warning and returns empty text.
 */
package com.teldatia.logs;

import android.content.Context;
import android.util.Log;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.IsFormatted;
import com.teldatia.db.WaterLog;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

class LogViewAllByOwner extends LogView {

  private static final String TAG = "LogViewAllByOwner";

  private Integer mOwnerId;
  private BaseModelFetcher mFetcher;
  
  LogViewAllByOwner(Context ctx, Application app, Integer ownerId) {
    super(ctx, app);
    mOwnerId = ownerId;
  }

  /**
   * Builds a new set on each call, and the set collapses names that appear more than once, such as
   * meal_at, which is in both arrays.
   */
  private HashSet<String> getAttributes() {
    String[] mealAttrs = new String[] {
      "meal_name",
      "meal_skipped",
      "meal_at",
      "meal_size",
      "did_meet_meal_plan",
      "food_and_drink",
      "log_type",
      "followed_meal_plan",
      "planned_meal_data_json",
    };
    HashSet<String> attrs = new HashSet<>(Arrays.asList(mealAttrs));
    attrs.addAll(Arrays.asList(baseAttributes));
    return attrs;
  }

  /**
   * Pages this owner's models of the listed types. The ownerId used is the argument, not the
   * mOwnerId field; the fetcher passes its own copy.
   */
  public ArrayList<BaseModel> feedModels(final DB db, final String cryptoKey, final Integer ownerId, final int limit, final int offset) {
    return BaseModel.models(
      db,
      ownerId,
      limit, offset,
      getAttributes(),
      cryptoKey,
      new ArrayList<BaseModel.ModelType>() {{
        add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        add(BaseModel.ModelType.COMMENTS);
        add(BaseModel.ModelType.SD_EXERCISES);
        add(BaseModel.ModelType.GOAL_SET_REVIEWS);
        add(BaseModel.ModelType.WATER_LOG);
        add(BaseModel.ModelType.STOOL_TRACKING_LOG);
        add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
        add(BaseModel.ModelType.MEDICATION_DOSE);
        add(BaseModel.ModelType.TRIGGERED_LOG);
        add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        add(BaseModel.ModelType.ANGER_LOG);
        add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
        add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        add(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT);
        add(BaseModel.ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
        add(BaseModel.ModelType.BEACON_MESSAGE);
        add(BaseModel.ModelType.BEACON_MESSAGE);
        add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
        add(BaseModel.ModelType.REFUSAL_LOG);
        add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
        add(BaseModel.ModelType.RELAPSE_WARNINGS_CHECK_IN);
        add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
        add(BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN);
        add(BaseModel.ModelType.FEELING_LOG);
      }}
    );
  }

  @Override
  public BaseModelFetcher getModelFetcher() {
    // Created lazily once and cached, so later calls return the same fetcher.
    if (mFetcher == null) {
      mFetcher = new ModelFetcherForAllOwnedBy(mOwnerId);
    }

    return mFetcher;
  }

  @Override
  public CharSequence rightLabelText(BaseModel e) {
    // Models that can format themselves supply a short detail string; any other type yields empty
    // text and a warning naming its type.
    if (e instanceof IsFormatted) {
      return ((IsFormatted)e).formattedDetailShort(ctx);
    }
    else {
      Log.w(TAG, "No rightLabelText set for " + e.associatedType());
      return "";
    }
  }

  /**
   * Loads specific models by identifier with the same attribute set as paging; no owner or type
   * list is passed here.
   */
  public ArrayList<BaseModel> feedModels(final DB db, final String cryptoKey, List<BaseModelIdentifier> ids) {
    return BaseModel.loadByIds(ids, db, getAttributes(), cryptoKey);
  }

  /**
   * An inner class so it can reach the enclosing view's app and feedModels.
   */
  private class ModelFetcherForAllOwnedBy implements BaseModelFetcher {

    private Integer mOwnerId;

    public ModelFetcherForAllOwnedBy(Integer ownerId) {
      mOwnerId = ownerId;
    }

    @Override
    public List<BaseModel> fetchModels(int limit, int offset) {
      return feedModels(app.db(), app.dbCryptoKey(), mOwnerId, limit, offset);
    }

    // Do our water filter.
    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
      // Compares each water log only with the last kept water log, not the previous model. Water
      // logs dated Mon, Mon, Tue keep the first Mon and Tue, while Mon, Tue, Mon keep all three.
      ArrayList<BaseModel> filtered = new ArrayList<>();

      // Local to each call, so a water log sharing the last date of the previous page is not
      // dropped.
      BaseModel previousWaterLog = null;

      for (BaseModel log : models) {
        // Skip if current is water and past is same date of current water.
        boolean canAddLog = true;

        if (log.modelType() == BaseModel.ModelType.WATER_LOG) {
          if (previousWaterLog != null && log.dateString().equals(previousWaterLog.dateString())) {
            canAddLog = false;
          } else {
            // The kept log loads that day's water logs from the database; later same-day logs are
            // dropped without loading anything.
            previousWaterLog = log;
            ((WaterLog) log).loadLogsOnDay(app.db(), app.dbCryptoKey());
          }
        }

        if (canAddLog) {
          filtered.add(log);
        }
      }

      return filtered;
    }

    @Override
    public boolean needsFilter() {
      // Always true, reporting that results from this fetcher need filterModels applied.
      return true;
    }

    @Override
    public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
      return feedModels(app.db(), app.dbCryptoKey(), ids);
    }
  }
}
