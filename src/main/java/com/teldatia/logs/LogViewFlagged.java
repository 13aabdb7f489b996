/*
 * Lists flagged entries by fetching the ISOLATED_THOUGHTS type from BaseModel and then keeping
 * only models whose isFlagged returns true. Paged and identifier fetches both go through
 * mealsAndThoughts with an attribute set that includes flagged, feelings_value and
 * has_been_viewed. Because needsFilter returns true, filterModels decides which fetched models
 * remain. This class does not override rightLabelText.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewFlagged extends LogView {
    public LogViewFlagged(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Produces a new set per call, merging these names with LogView.baseAttributes; any repeated
     * name is kept once.
     */
    private HashSet<String> getAttributes() {
        String[] dataAttrs = {
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan", "flagged", "feelings_value", "has_been_viewed", "log_type"
        };
        HashSet<String> attributes = new HashSet<>(Arrays.asList(dataAttrs));
        attributes.addAll(Arrays.asList(LogView.baseAttributes));
        return attributes;
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int start, int count) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), start, count);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                // The filter keeps the original order. For example, a fetched page of 10 models
                // with 3 flagged yields a 3-element list, and a page with none flagged yields an
                // empty list.
                List<BaseModel> flaggedModels = new ArrayList<>();
                for (BaseModel model : models) {
                    if (model.isFlagged()) {
                        flaggedModels.add(model);
                    }
                }
                return flaggedModels;
            }

            @Override
            public boolean needsFilter() {
                return true;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, int location, int resources) {
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<BaseModel.ModelType>() {{
            // Only isolated thoughts are requested here; flagging is applied afterwards by
            // filterModels.
            add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        }};
        return BaseModel.models(db, location, resources, getAttributes(), cryptoKey, modelTypes);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), cryptoKey);
    }

}
