/*
 * Supplies the model fetcher for reviewing shared logs: a log view that acts as its own fetcher
 * and queries only eight fixed log model types recorded after the last review date. Paged and full
 * queries share the same type list, attribute set, database and crypto key. Lookups by identifier
 * skip the date and type limits. needsFilter reports false and filterModels returns null.
 */
package com.teldatia.supporters;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.logs.LogView;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * LogView limited to the shareable log types recorded after the last review date.
 */
@SuppressWarnings("Convert2Diamond")
public class LogViewShared extends LogView implements BaseModelFetcher {

	private Date mLastDate;
	private List<BaseModel.ModelType> mModelTypes;

	LogViewShared(Context context) {
		super(context, ContextUtil.getApp(context));
		// The cutoff is read once here, so a review date set later does not change what this
		// instance loads.
		mLastDate = new SupporterHelper(context).lastReviewDate();
	}

	@Override
	public BaseModelFetcher getModelFetcher() {return this;}

	@Override
	public boolean needsFilter() { return false; }

	@Override
	public List<BaseModel> filterModels(List<BaseModel> allModels) {return null;}

	/**
	 * Builds a new set on each call from the meal and log-type columns plus
	 * LogView.baseAttributes; the set drops any name the two lists share.
	 */
	private HashSet<String> getAttributes () {
		String[] ourAttrs = new String[]{
				"meal_name",
				"meal_skipped",
				"meal_at",
				"meal_size",
				"did_meet_meal_plan",
				"log_type",
				"custom_feelings_json"};
		HashSet<String> set = new HashSet<>(Arrays.asList(ourAttrs));
		set.addAll(Arrays.asList(LogView.baseAttributes));
		return set;
	}

	private List<BaseModel.ModelType> getModelTypes() {
		// Built on first use and then cached; the double-brace initializer makes an anonymous
		// ArrayList subclass.
		if (mModelTypes == null) {
			mModelTypes = new ArrayList<BaseModel.ModelType>() {{
				add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
				add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
				add(BaseModel.ModelType.TRIGGERED_LOG);
				add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
				add(BaseModel.ModelType.ANGER_LOG);
				add(BaseModel.ModelType.REFUSAL_LOG);
				add(BaseModel.ModelType.ISOLATED_THOUGHTS);
				add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
			}};
		}
		return mModelTypes;
	}

	public List<BaseModel> fetchAllModels() {
		return BaseModel.modelsAfterDate(app.db(), getAttributes(), app.dbCryptoKey(),
				getModelTypes(), mLastDate);
	}

	@Override
	public List<BaseModel> fetchModels(int limit, int offset) {
		return BaseModel.modelsAfterDate(app.db(), limit, offset, getAttributes(), app.dbCryptoKey(),
			getModelTypes(), mLastDate);
	}

	@Override
	public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
		// Loads exactly the given identifiers, with no review-date or model-type limit.
		return BaseModel.loadByIds(ids, app.db(), getAttributes(), app.dbCryptoKey());
	}
}
