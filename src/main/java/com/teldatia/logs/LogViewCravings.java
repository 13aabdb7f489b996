/*
 * Lists cravings-and-urges entries by asking BaseModel for the CRAVINGS_AND_URGES_LOG type alone.
 * The anonymous fetcher from getModelFetcher reads the database and crypto key from app on every
 * call. It sends paged requests (start, count) and identifier requests to the two mealsAndThoughts
 * overloads, which share one attribute set. Pages pass through unfiltered, and each row's right
 * label is the entry's short formatted detail.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.CravingsAndUrgesLog;
import com.teldatia.db.DB;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewCravings extends LogView {
    public LogViewCravings(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Builds a new set on every call from the names listed here plus LogView.baseAttributes; being
     * a set, any name present in both arrays appears once.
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
                return models;
            }

            @Override
            public boolean needsFilter() {
                // Returning false, together with filterModels handing back the same list, means a
                // page holds exactly what BaseModel returned.
                return false;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, int location, int resources) {
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<BaseModel.ModelType>() {{
            add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        }};
        // start from the fetcher arrives as location and count as resources, in that order.
        return BaseModel.models(db, location, resources, getAttributes(), cryptoKey, modelTypes);
    }

    @Override
    public CharSequence rightLabelText(BaseModel baseModel) {
        // The cast relies on the fetcher yielding only CravingsAndUrgesLog rows; any other
        // BaseModel here throws ClassCastException.
        CravingsAndUrgesLog log = (CravingsAndUrgesLog) baseModel;
        return log.formattedDetailShort(ctx);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), cryptoKey);
    }

}
