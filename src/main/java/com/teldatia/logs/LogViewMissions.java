/*
 * Lists goal-set reviews. Paged fetches use GoalSetReview.goalSetReviews, and identifier fetches
 * use BaseModel.loadByIds. Both read the database and crypto key from app at call time.
 * needsFilter returns false, and each row's right label is the review's formatted detail.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.GoalSetReview;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.List;

public class LogViewMissions extends LogView {
    public LogViewMissions(Context ctx, Application app) {
        super(ctx, app);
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
                return null;
            }

            @Override
            public boolean needsFilter() {
                return false;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, int location, int resources) {
        // The arguments go in as resources (the fetcher's count) first and location (its start)
        // second, the reverse of the order the other views pass to BaseModel.models.
        return GoalSetReview.goalSetReviews(resources, location, db, cryptoKey);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String cryptoKey, List<BaseModelIdentifier> ids) {
        // No attribute set is built in this class, so null is passed in its place.
        return BaseModel.loadByIds(ids, db, null, cryptoKey);
    }

    @Override
    public CharSequence rightLabelText(BaseModel baseModel) {
        // Works only on GoalSetReview rows; any other model type throws ClassCastException.
        GoalSetReview goalSetReview = (GoalSetReview) baseModel;
        return goalSetReview.formattedDetail(ctx);
    }
}
