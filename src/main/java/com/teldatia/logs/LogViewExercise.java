/*
 * Lists exercise entries by asking BaseModel for the SD_EXERCISES type, either a page at a time or
 * by identifiers. Both fetch forms go through the mealsAndExercises overloads with the same
 * attribute set, which adds exercise and has_been_viewed fields to the base names. Unlike the
 * unfiltered views, this fetcher reports that it needs a filter, but its filter keeps every model.
 * Each row's right label is the full formatted detail rather than a short one.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.SDExercise;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewExercise extends LogView {
    public LogViewExercise(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Returns a new set on every call, so callers may change it without affecting later fetches;
     * names shared with LogView.baseAttributes collapse to one entry.
     */
    private HashSet<String> getAttributes() {
        String[] dataAttrs = {
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan", "exercised", "exercise_duration", "exercise_type",
                "actual_exercise_type", "exercise_appropriateness", "has_been_viewed", "log_type"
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
                return mealsAndExercises(app.db(), app.dbCryptoKey(), start, count);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndExercises(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                // Copies into a new list instead of returning the argument, so the result is a
                // separate list. Every model is kept in its original order, so a page of 10 yields
                // 10.
                List<BaseModel> modelsFiltered = new ArrayList<>();
                for (BaseModel model : models) {
                    modelsFiltered.add(model);
                }
                return modelsFiltered;
            }

            @Override
            public boolean needsFilter() {
                return true;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndExercises(DB db, String cryptoKey, int location, int resources) {
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<BaseModel.ModelType>() {{
            // A one-element list created with double-brace initialisation, an anonymous ArrayList
            // subclass.
            add(BaseModel.ModelType.SD_EXERCISES);
        }};
        return BaseModel.models(db, location, resources, getAttributes(), cryptoKey, modelTypes);
    }

    @Override
    public CharSequence rightLabelText(BaseModel baseModel) {
        // The cast expects every model to be an SDExercise, as the single requested type implies;
        // anything else throws ClassCastException.
        SDExercise sd = (SDExercise) baseModel;
        return sd.formattedDetail(ctx);
    }

    public ArrayList<BaseModel> mealsAndExercises(DB db, String cryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), cryptoKey);
    }

}
