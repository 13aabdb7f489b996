/*
 * Represents an anger log stored as a generic record of type ANGER_LOG and turns its answers into
 * styled multi-line text for display. Typed getters read attribute keys with defaults, the
 * answered methods decide which sections appear, and formattedDetail and formattedDetailShort
 * gather bold headings and two-space indented lines into a list that is then joined with newlines,
 * keeping the bold spans. Edit tracking and attached triggered logs are read through further key
 * lookups.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.R;
import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AngerLog extends BaseModel implements IsFormatted {
    /**
     * mDate keeps only the day of localtime as a yyyy-MM-dd string in the default time zone.
     */
    public AngerLog(DB db, String currentUserId, int id, int patientId, Date localtime) {
        super(db, currentUserId, ModelType.ANGER_LOG, id, patientId);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = formatter.format(localtime);
    }

    public AngerLog(DB db, String currentUserId, int id) {
        super(db, currentUserId, ModelType.ANGER_LOG, id, true);
    }

    /**
     * This constructor and the next take the model type from the caller instead of fixing it to
     * ANGER_LOG.
     */
    public AngerLog(DB db, String currentUserId, ModelType modelType, int id, int patientId) {
        super(db, currentUserId, modelType, id, patientId);
    }

    public AngerLog(DB db, String currentUserId, ModelType modelType, int id, boolean isMid) {
        super(db, currentUserId, modelType, id, isMid);
    }

    public AngerLog(Cursor cursor, DB db, String currentUserId) {
        super(cursor, db, currentUserId);
    }

    /**
     * Returns null when latestIdByType gives an id of zero or less; otherwise loads the record
     * with that id.
     */
    public static AngerLog latestAngerLog(DB db, String currentUserId) {
        AngerLog result = null;
        int latestId = latestAngerLogId(db);
        if (latestId > 0) {
            result = new AngerLog(db, currentUserId, latestId);
        }
        return result;
    }

    public static int latestAngerLogId(DB db) {
        return BaseModel.latestIdByType(db, ModelType.ANGER_LOG);
    }

    /**
     * Fetches at most n anger logs, newest localtime first, and closes the cursor after reading
     * all rows.
     */
    public static ArrayList<AngerLog> latestLogs(DB db, String currentUserId, int n) {
        ArrayList<AngerLog> filledList = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d", FROM_RECORD_SQL, ModelType.ANGER_LOG.intValue(), n);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            filledList.add(new AngerLog(cursor, db, currentUserId));
        }
        cursor.close();
        return filledList;
    }

    // Formatted
    // ---------

    @Override
    public CharSequence formattedDetail(Context context) {
        // Each optional section is added only when answered and starts with an empty entry, which
        // becomes a blank line after joining; the angry-at section has no such leading entry.
        ArrayList<CharSequence> components = new ArrayList<>();
        SpannableString empty = new SpannableString("");

        if (answeredSensations()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.physical_sensations)));
            // Each sensation gets its own indented line under the heading.
            for (String sensation : sensations()) {
                components.add(normalLine(sensation));
            }
        }

        if (answeredWhoWithMulti()) {
            components.add(boldLine(context.getString(R.string.angry_at)));
            // Entries with both name and relationship show as name (relationship), entries with
            // only a name show the name, and entries without a name are skipped.
            for (Map<String, Object> who : whoWithMulti()) {
                if (who.get("name") != null && who.get("relationship") != null) {
                    components.add(normalLine(String.format("%s (%s)", who.get("name"), who.get("relationship"))));
                } else if (who.get("name") != null) {
                    // The cast requires a non-null name to be stored as a String.
                    components.add(normalLine((String)who.get("name")));
                }
            }
        }

        if (answeredThoughts()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.thoughts_going_through_head)));
            components.add(normalLine(thoughts()));
        }

        if (answeredHowExpressed()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.way_anger_was_expressed)));
            components.add(normalLine(howExpressed()));
        }

        // The duration section is always added, using the ten-minute default when none is stored,
        // so components is never empty here.
        components.add(empty);
        components.add(boldLine(context.getString(R.string.duration)));
        components.add(normalLine(durationAsText()));

        // Tests the raw key rather than strength1to10(), so the section appears only when a value
        // is stored under strength_1_to_10.
        if (answeredStrength1to10()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.anger_feeling_strength_1_10)));
            components.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        if (answeredConstructiveResponses()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.constructive_methods_used_to_deal_with_the_anger)));
            for (String s : constructiveResponses()) {
                components.add(normalLine(s));
            }
        }

        if (answeredHowHappyWithResponse0to10()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.how_happy_with_response_0_10)));
            components.add(normalLine(String.format(Locale.US, "%d", howHappyWithResponse0to10())));
        }

        if (answeredTimeOverHowRespond()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.response_if_had_time_over)));
            components.add(normalLine(timeOverHowRespond()));
        }

        if (components.isEmpty()) {
            return new SpannableString("");
        } else {
            // Joins the pieces with newline separators; TextUtils.concat keeps the spans, so for a
            // heading and a line the result is the heading, a newline, then the line, with the
            // heading still bold.
            CharSequence result = components.get(0);
            for (int i = 1; i < components.size(); i++) {
                result = CharSequence.class.cast(TextUtils.concat(result, new SpannableString("\n"), components.get(i)));
            }
            return result;
        }
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // The short form shows only who the anger was aimed at, the strength and the happiness
        // rating, and returns an empty string when none of these was answered.
        ArrayList<CharSequence> components = new ArrayList<>();
        SpannableString empty = new SpannableString("");

        if (answeredWhoWithMulti()) {
            components.add(boldLine(context.getString(R.string.angry_at)));
            for (Map<String, Object> who : whoWithMulti()) {
                if (who.get("name") != null && who.get("relationship") != null) {
                    components.add(normalLine(String.format("%s (%s)", who.get("name"), who.get("relationship"))));
                } else if (who.get("name") != null) {
                    components.add(normalLine((String)who.get("name")));
                }
            }
        }

        if (answeredStrength1to10()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.anger_feeling_strength_1_10)));
            components.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        if (answeredHowHappyWithResponse0to10()) {
            components.add(empty);
            components.add(boldLine(context.getString(R.string.how_happy_with_response_0_10)));
            components.add(normalLine(String.format(Locale.US, "%d", howHappyWithResponse0to10())));
        }

        if (components.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence result = components.get(0);
            for (int i = 1; i < components.size(); i++) {
                result = CharSequence.class.cast(TextUtils.concat(result, new SpannableString("\n"), components.get(i)));
            }
            return result;
        }
    }

    /**
     * Applies one bold StyleSpan over the whole text with no span flags.
     */
    private SpannableString boldLine(String text) {
        SpannableString result = new SpannableString(text);
        StyleSpan bs = new StyleSpan(Typeface.BOLD);
        result.setSpan(bs, 0, text.length(), 0);
        return result;
    }

    /**
     * Prefixes two spaces so values sit indented under their bold headings.
     */
    private SpannableString normalLine(String text) {
        return new SpannableString(String.format("  %s", text));
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.anger_log);
    }

    // Answered methods
    // ----------------

    public boolean answeredWhoAtMulti() {
        // Tests the same who_with_multi list as answeredWhoWithMulti.
        return whoWithMulti() != null && !whoWithMulti().isEmpty();
    }

    public boolean answeredWhoWithMulti() {
        return whoWithMulti() != null && !whoWithMulti().isEmpty();
    }

    public boolean answeredSensations() {
        return sensations() != null && sensations().size() > 0;
    }

    public boolean answeredThoughts() {
        // thoughts() falls back to an empty string, so a missing key counts as unanswered.
        return thoughts().length() > 0;
    }

    public boolean answeredHowExpressed() {
        return howExpressed().length() > 0;
    }

    public boolean answeredStrength1to10() {
        return valueForKey("strength_1_to_10") != null;
    }

    public boolean answeredConstructiveResponses() {
        return constructiveResponses() != null && constructiveResponses().size() > 0;
    }

    public boolean answeredHowHappyWithResponse0to10() {
        return valueForKey("how_happy_with_response_0_to_10") != null;
    }

    public boolean answeredTimeOverHowRespond() {
        return timeOverHowRespond().length() > 0;
    }

    // Has attribute methods
    // ---------------------

    public boolean hasAttachedTriggerLogIds() { return this.hasKey("attached_trigger_log_ids"); }

    // Properties
    // ----------

    @SuppressWarnings("unchecked")
    public ArrayList<Map<String, Object>> whoWithMulti() {
        // Unchecked cast of the raw stored value; callers check the result for null, and a stored
        // value of another type fails here with ClassCastException.
        return (ArrayList<Map<String, Object>>)valueForKey("who_with_multi");
    }

    /**
     * Turns the stored id list, default empty, into TriggeredLog objects in list order, leaving
     * out ids with no TRIGGERED_LOG record in the database.
     */
    public ArrayList<TriggeredLog> attachedTriggerLogs(DB db, Application application) {
        ArrayList<Integer> ids = this.integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
        ArrayList<TriggeredLog> triggeredLogs = new ArrayList<>();
        for (Integer id : ids) {
            if (BaseModel.hasRecordWithTypeAndId(ModelType.TRIGGERED_LOG, id, db)) {
                triggeredLogs.add(TriggeredLog.triggeredLogWithId(id, db, application));
            }
        }
        return triggeredLogs;
    }

    public ArrayList<String> sensations() { return this.stringArrayListForKey("sensations", new ArrayList<String>()); }

    @Override
    public String thoughts() { return this.stringValueForKey("thoughts", ""); }

    public String howExpressed() { return this.stringValueForKey("how_expressed", ""); }

    public int durationMinutes() { return this.intValueForKey("duration_minutes", 10); }

    /**
     * Examples: 1 gives "1 minute", 45 gives "45 minutes", 60 gives "1 hour", 120 gives "2 hours",
     * 75 gives "1 hour 15 minutes", 135 gives "2 hours 15 minutes"; 0 and negative values fall
     * into the under-60 branch, so 0 gives "0 minutes".
     */
    public String durationAsText() {
        long duration = durationMinutes();
        if (duration == 1) {
            return "1 minute";
        } else if (duration < 60) {
            return String.format(Locale.US, "%d minutes", duration);
        } else if (duration == 60) {
            return "1 hour";
        } else {
            long leftoverMinutes = (duration % 60);
            if (leftoverMinutes == 0) {
                return String.format(Locale.US, "%d hours", duration / 60);
            }
            // Taking off the remainder first makes the division exact: 135 gives (135 - 15) / 60 =
            // 2.
            long hours = (duration - leftoverMinutes) / 60;
            if (hours == 1) {
                return String.format(Locale.US, "1 hour %d minutes", leftoverMinutes);
            } else {
                return String.format(Locale.US, "%d hours %d minutes", hours, leftoverMinutes);
            }
        }
    }

    /**
     * Returns -1 when no strength is stored.
     */
    public int strength1to10() { return this.intValueForKey("strength_1_to_10", -1); }

    public ArrayList<String> constructiveResponses() {
        return this.stringArrayListForKey("constructive_responses", new ArrayList<String>());
    }

    public int howHappyWithResponse0to10() {
        return this.intValueForKey("how_happy_with_response_0_to_10", -1);
    }

    public String timeOverHowRespond() { return this.stringValueForKey("time_over_how_respond", ""); }

    /**
     * Package-private; returns -1 unless is_edited_log is true, and also -1 when an edited log has
     * no edit_of_anger_log_id.
     */
    int editOfAngerLogId() {
        if (!isEditedLog()) {
            return -1;
        } else {
            return intValueForKey("edit_of_anger_log_id", -1);
        }
    }

    public boolean isEditedLog() {
        return this.booleanValueForKey("is_edited_log", false);
    }

    public boolean wasLoggedInTheMoment() {
        return this.booleanValueForKey("was_logged_in_the_moment", false);
    }
}
