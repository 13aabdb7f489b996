package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;

// TODO(Step 20): the review's own fields, with GoalSetReviewView and ProgramGoalsReview.
/**
 * A review of the user's goal set: the goals reviewed and notes.
 */
public class GoalSetReview extends BaseModel implements IsFormatted {
    public GoalSetReview(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, id, true);
    }

    public GoalSetReview(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static GoalSetReview newGoalSetReviewWithId(int id, DB db, Application app) {
        return new GoalSetReview(db, app.dbCryptoKey(), id);
    }

    /** One page of reviews, newest first. */
    public static ArrayList<BaseModel> goalSetReviews(int offset, int limit, DB db, String cryptoKey) {
        return models(db, limit, offset, null, cryptoKey, Arrays.asList(ModelType.GOAL_SET_REVIEWS));
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.goals);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.goals), stringArrayListForKey("goals", new ArrayList<String>()));
        addSection(format, context.getString(R.string.notes), stringValueForKey("notes", ""));
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }
}
