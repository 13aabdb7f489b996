/*
 * Holds one daily check-in record of type RP_DAILY_CHECK_IN and converts its stored answers list
 * into IdQuestionAnswer objects. allAnsweredQuestions filters that list to answered questions.
 * formattedDetail then turns each of those into a section titled by its question, and the short
 * form returns the same text. The is_morning_checkin flag only picks the title, and a missing flag
 * gives the evening label.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.type.TypeReference;

/**
 * A morning or evening check-in: its questions with the answers given, in "answers" entries of
 * question_id, question and answer.
 */
public class RpDailyCheckIn extends BaseModel implements IsFormatted {
    /**
     * Target type for the Jackson conversion: question_id maps to id through the annotation, while
     * question and answer map by field name.
     */
    public static class IdQuestionAnswer {
        @JsonProperty("question_id")
        public int id;
        public String question;
        public String answer;
    }

    public RpDailyCheckIn(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.RP_DAILY_CHECK_IN, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public RpDailyCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static int latestRpDailyCheckInId(DB db) {
        return latestIdByType(db, ModelType.RP_DAILY_CHECK_IN);
    }

    /** In the check-in's order, leaving out questions without an answer. */
    public ArrayList<IdQuestionAnswer> allAnsweredQuestions() {
        ArrayList<IdQuestionAnswer> answered = new ArrayList<>();
        // The anonymous TypeReference subclass keeps the ArrayList<IdQuestionAnswer> element type
        // at run time, which Java's erasure would otherwise lose, so convert can build typed
        // objects.
        for (IdQuestionAnswer qa : convert(objectArrayListForKey("answers", new ArrayList<Object>()),
                new TypeReference<ArrayList<IdQuestionAnswer>>() {})) {
            // A null question is dropped because it would become a section title. Null and empty
            // answers are dropped too, but a whitespace-only answer passes because only isEmpty is
            // checked.
            if (qa.question != null && qa.answer != null && !qa.answer.isEmpty()) {
                answered.add(qa);
            }
        }
        return answered;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(booleanValueForKey("is_morning_checkin", false)
                ? R.string.label_morning_checkin : R.string.label_evening_checkin);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        for (IdQuestionAnswer qa : allAnsweredQuestions()) {
            addSection(format, qa.question, qa.answer);
        }
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }
}
