/*
 * Lists thought entries by requesting the ISOLATED_THOUGHTS and DYSFUNCTIONAL_THOUGHT_LOG types
 * together in one BaseModel.models call. Paged and identifier fetches share the attribute set from
 * getAttributes. Because needsFilter is true, filterModels trims the fetched models to those two
 * exact classes. rightLabelText then chooses the text per model: a dysfunctional thought log shows
 * its short formatted detail, and any other model shows its thoughts() value.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewThoughts extends LogView {
    public LogViewThoughts(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Returns a new set on every call, combining these names with LogView.baseAttributes without
     * duplicates.
     */
    private HashSet<String> getAttributes() {
        String[] dataAttrs = {
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan", "thoughts", "log_type"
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
                // The comparison uses getClass() equality, not instanceof, so a subclass of either
                // class is dropped. Order is kept; a page of 5 holding 2 IsolatedThought rows, 2
                // DysfunctionalThoughtLog rows and 1 other row yields 4 models.
                List<BaseModel> filteredModelsList = new ArrayList<>();
                for (BaseModel model : models) {
                    if (model.getClass() == IsolatedThought.class || model.getClass() == DysfunctionalThoughtLog.class) {
                        filteredModelsList.add(model);
                    }
                }
                return filteredModelsList;
            }

            @Override
            public boolean needsFilter() {
                return true;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, int location, int resources) {
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<BaseModel.ModelType>() {{
            add(BaseModel.ModelType.ISOLATED_THOUGHTS);
            add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        }};
        // Both types go into one request, so a single page can mix the two kinds within the same
        // start and count window.
        return BaseModel.models(db, location, resources, getAttributes(), cryptoKey, modelTypes);
    }

    @Override
    public CharSequence rightLabelText(BaseModel baseModel) {
        // Every model whose exact class is not DysfunctionalThoughtLog, isolated thoughts
        // included, takes this branch, and the cast below is reached only for the exact class.
        if (baseModel.getClass() != DysfunctionalThoughtLog.class) {
            return baseModel.thoughts();
        }
        DysfunctionalThoughtLog dtl = (DysfunctionalThoughtLog) baseModel;
        return dtl.formattedDetailShort(ctx);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), cryptoKey);
    }

}
