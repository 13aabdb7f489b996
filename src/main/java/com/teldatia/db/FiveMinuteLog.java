/*
 * Wraps one five-minute journal entry stored under FIVE_MINUTE_LOG, with a flag that chooses
 * between its morning and evening halves. Getters read each answer with an empty-string default.
 * isMorningLog defaults to true, so an entry without the flag reads as a morning log. title,
 * formattedDetail and formattedDetailShort all branch on that flag. The three-item morning prompts
 * pass through answered, which drops blank items before the section is built.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Five-minute journal entry: in the morning three things to be grateful for, three that would make
 * the day great and an "I am" affirmation; in the evening the day's amazing things and what would
 * have made it better.
 */
public class FiveMinuteLog extends BaseModel implements IsFormatted {
    /**
     * Creates a new entry. The date is derived from localtime as yyyy-MM-dd with Locale.US,
     * formatted in the default time zone.
     */
    public FiveMinuteLog(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public FiveMinuteLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, id, true);
    }

    public FiveMinuteLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static int latestFiveMinuteLogId(DB db) {
        return latestIdByType(db, ModelType.FIVE_MINUTE_LOG);
    }

    /** Null when there is none. */
    public static FiveMinuteLog latestFiveMinuteLog(DB db, String cryptoKey) {
        // An id of zero or below means no entry is stored, and the method then returns null.
        int id = latestFiveMinuteLogId(db);
        return id > 0 ? new FiveMinuteLog(db, cryptoKey, id) : null;
    }

    /**
     * Missing flag defaults to true, so such entries show morning prompts and the morning title.
     */
    public boolean isMorningLog() { return booleanValueForKey("is_morning_log", true); }
    public String morningGrateful1() { return stringValueForKey("morning_grateful_1", ""); }
    public String morningGrateful2() { return stringValueForKey("morning_grateful_2", ""); }
    public String morningGrateful3() { return stringValueForKey("morning_grateful_3", ""); }
    public String morningMakeGreat1() { return stringValueForKey("morning_make_great_1", ""); }
    public String morningMakeGreat2() { return stringValueForKey("morning_make_great_2", ""); }
    public String morningMakeGreat3() { return stringValueForKey("morning_make_great_3", ""); }
    public String morningIAm() { return stringValueForKey("morning_i_am", ""); }
    public String eveningAmazingToday() { return stringValueForKey("evening_amazing_today", ""); }
    public String eveningReflectMakeBetter() { return stringValueForKey("evening_reflect_make_better", ""); }

    /** The answered lines among these. */
    private static ArrayList<String> answered(String... lines) {
        // The list is copied because Arrays.asList is fixed-size and its removeAll would throw as
        // soon as it had to remove a match.
        ArrayList<String> answered = new ArrayList<>(Arrays.asList(lines));
        // Removes every exact empty string, so ("a", "", "c") becomes ["a", "c"]. Whitespace-only
        // lines stay in the list.
        answered.removeAll(Arrays.asList(""));
        return answered;
    }

    @Override
    public CharSequence title(Context context) {
        // The title text is fixed here and does not come from string resources.
        return isMorningLog() ? "Quick Morning Log" : "Quick Evening Log";
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        // The morning branch emits three sections, and the evening branch emits two single-answer
        // sections.
        if (isMorningLog()) {
            addSection(format, context.getString(R.string.five_minute_grateful),
                    answered(morningGrateful1(), morningGrateful2(), morningGrateful3()));
            addSection(format, "What would make today great?",
                    answered(morningMakeGreat1(), morningMakeGreat2(), morningMakeGreat3()));
            addSection(format, "I am…", morningIAm());
        } else {
            addSection(format, context.getString(R.string.five_minute_amazing_today), eveningAmazingToday());
            addSection(format, "How could I have made today even better?", eveningReflectMakeBetter());
        }
        return format.build();
    }

    /** The first answered section. */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        // Only the grateful list is used for morning entries, and only the amazing-today answer
        // for evening ones.
        if (isMorningLog()) {
            addSection(format, context.getString(R.string.five_minute_grateful),
                    answered(morningGrateful1(), morningGrateful2(), morningGrateful3()));
        } else {
            addSection(format, context.getString(R.string.five_minute_amazing_today), eveningAmazingToday());
        }
        return format.build();
    }
}
