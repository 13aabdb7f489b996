/*
 * Wraps one stored goal-set review record of type GOAL_SET_REVIEWS and turns its program, goals
 * and skills fields into display text. Each accessor reads a keyed value with an empty default, so
 * a record that lacks a key yields an empty string or list rather than null. formattedDetail
 * builds three labelled sections in a fixed order (program, goals, skills) through a
 * MultilineFormatHelper. The short form returns the same text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A review of the user's program goals: the program chosen and the goals and skills chosen in it.
 * ProgramGoalsReview saves it under the server's id.
 */
public class GoalSetReview extends BaseModel implements IsFormatted {
    public GoalSetReview(DB db, String cryptoKey, int id, int ownerId) {
        super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, id, ownerId);
    }

    public GoalSetReview(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, id, true);
    }

    public GoalSetReview(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Convenience factory that takes the database key from the Application, so callers need not
     * pass it.
     */
    public static GoalSetReview newGoalSetReviewWithId(int id, DB db, Application app) {
        return new GoalSetReview(db, app.dbCryptoKey(), id);
    }

    /** One page of reviews, newest first. */
    public static ArrayList<BaseModel> goalSetReviews(int offset, int limit, DB db, String cryptoKey) {
        // models receives limit before offset, the reverse of this method's own parameters, so
        // swapping them here would change which page comes back; the single-element type list
        // restricts the page to this record type.
        return models(db, limit, offset, null, cryptoKey, Arrays.asList(ModelType.GOAL_SET_REVIEWS));
    }

    public String program() {
        return stringValueForKey("program", "");
    }

    public ArrayList<String> goals() {
        return stringArrayListForKey("goals", new ArrayList<String>());
    }

    public ArrayList<String> skills() {
        return stringArrayListForKey("skills", new ArrayList<String>());
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.goals);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.program), program());
        addSection(format, context.getString(R.string.goals), goals());
        addSection(format, context.getString(R.string.program_tune_skills), skills());
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Reuses the full detail, so any change to formattedDetail also changes what the short
        // form shows.
        return formattedDetail(context);
    }
}
