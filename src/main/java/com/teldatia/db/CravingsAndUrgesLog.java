/*
 * Wraps a stored craving-and-urge record as a BaseModel and renders its answers as styled text.
 * Static helpers find the newest record id by type, or query the newest rows by localtime and
 * build one object per cursor row. The answered checks decide which sections formattedDetail adds.
 * The typed getters fall back to defaults when a key is absent, so a record with only some
 * questions answered still renders. Lines are collected as spannable pieces, bold for headings and
 * indented for values, then joined with newlines.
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

public class CravingsAndUrgesLog extends BaseModel implements IsFormatted {
    public CravingsAndUrgesLog(DB db, String userId, int recordId) {
        // Loads an existing record by id; the trailing true fills the same boolean slot that the
        // canUpdate constructor below passes to BaseModel.
        super(db, userId, ModelType.CRAVINGS_AND_URGES_LOG, recordId, true);
    }

    public CravingsAndUrgesLog(DB db, String userId, int recordId, int savedServerVersion, Date localtime) {
        super(db, userId, ModelType.CRAVINGS_AND_URGES_LOG, recordId, savedServerVersion);
        // Keeps both the full local time and a day-only yyyy-MM-dd string derived from it;
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    /**
     * Lets the caller choose the model type instead of CRAVINGS_AND_URGES_LOG, reusing this
     * class's getters and formatting.
     */
    public CravingsAndUrgesLog(DB db, String userId, ModelType type, int recordId, int savedServerVersion) {
        super(db, userId, type, recordId, savedServerVersion);
    }

    public CravingsAndUrgesLog(DB db, String userId, ModelType type, int recordId, boolean canUpdate) {
        super(db, userId, type, recordId, canUpdate);
    }

    /**
     * Builds the model from the cursor's current row, as latestLogs does for each row it reads.
     */
    public CravingsAndUrgesLog(Cursor cur, DB db, String userId) {
        super(cur, db, userId);
    }

    // The most recently created record. Returns null if there are none.
    public static CravingsAndUrgesLog latestCravingsAndUrgesLog(DB db, String userId) {
        Integer latestId = latestCravingsAndUrgesLogId(db);
        // Any id of zero or less from latestIdByType is taken to mean no record, giving null;
        // latestId is unboxed for the comparison.
        if (latestId > 0) {
            return new CravingsAndUrgesLog(db, userId, latestId);
        } else {
            return null;
        }
    }

    public static int latestCravingsAndUrgesLogId(DB db) {
        return latestIdByType(db, ModelType.CRAVINGS_AND_URGES_LOG);
    }

    // The most recent records sorted by newest first. Returns an empty array if there are none.
    public static ArrayList<CravingsAndUrgesLog> latestLogs(DB db, String userId, int maxRows) {
        ArrayList<CravingsAndUrgesLog> logs = new ArrayList<>();

        // The type filter, newest-first ordering and row limit are appended straight after
        // FROM_RECORD_SQL; a maxRows of 3 yields at most three logs.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.CRAVINGS_AND_URGES_LOG.intValue(), maxRows);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CravingsAndUrgesLog log = new CravingsAndUrgesLog(cursor, db, userId);
            logs.add(log);
        }
        // Closed only after the loop has turned every row into a model.
        cursor.close();
        return logs;
    }

    private SpannableString boldLine(String str) {
        SpannableString res = new SpannableString(str);
        // The bold span covers the whole string, with flags of 0 passed to setSpan.
        res.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
        return res;
    }

    private SpannableString normalLine(String str) {
        // Values are indented by two spaces so they sit under their bold heading.
        return new SpannableString(String.format("  %s", str));
    }

    /* Attributes */

    public boolean answeredFeelings() {
        // An absent key defaults to an empty list, so it counts as unanswered just like an empty
        // stored list.
        return feelings().size() > 0;
    }

    public boolean answeredNotes() {
        // Trimming means notes made only of whitespace count as unanswered.
        return notes().trim().length() > 0;
    }

    public boolean answeredResponseMethods() {
        // Needs both a stored key and at least one method, so an empty stored list is treated as
        // unanswered.
        return valueForKey("response_methods") != null && responseMethods().size() > 0;
    }

    public boolean answeredSensations() {
        return sensations().size() > 0;
    }

    public boolean answeredStrength1to10() {
        // Only key presence is checked, so any stored strength, even one outside 1 to 10, counts
        // as answered.
        return valueForKey("strength_1_to_10") != null;
    }

    public boolean answeredThoughts() {
        return thoughtsArray().size() > 0;
    }

    public boolean answeredUsedASkill() {
        // Presence of the key, not its value, decides this; a stored false still counts as
        // answered, and formattedDetail then prints No.
        return valueForKey("used_a_skill") != null;
    }

    public ArrayList<TriggeredLog> attachedTriggerLogs(DB db, Application app) {
        ArrayList<TriggeredLog> logs = new ArrayList<>();
        // Ids with no matching TriggeredLog record are skipped, so the result can be shorter than
        // the stored id list; order follows the stored ids.
        ArrayList<Integer> ids = integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
        for (Integer id : ids) {
            if (BaseModel.hasRecordWithTypeAndId(ModelType.TRIGGERED_LOG, id, db)) {
                TriggeredLog log = TriggeredLog.triggeredLogWithId(id, db, app);
                logs.add(log);
            }
        }
        return logs;
    }

    public String durationAsText() {
        // Worked cases: 1 gives 1 minute, 45 gives 45 minutes, 60 gives 1 hour, 120 gives 2 hours,
        // 75 gives 1 hour 15 minutes and 135 gives 2 hours 15 minutes. Zero and negative values
        // fall into the under-60 branch, so 0 gives 0 minutes.
        long duration = durationMinutes();
        String text;
        if (duration == 1) {
            text = "1 minute";
        } else if (duration < 60) {
            text = String.format(Locale.US, "%d minutes", duration);
        } else if (duration == 60) {
            text = "1 hour";
        } else if (duration % 60 == 0) {
            text = String.format(Locale.US, "%d hours", duration / 60L);
        } else if (duration / 60L == 1L) {
            text = String.format(Locale.US, "1 hour %d minutes", duration % 60L);
        } else {
            text = String.format(Locale.US, "%d hours %d minutes", duration / 60L, duration % 60L);
        }
        return text;
    }

    public int durationMinutes() {
        // Falls back to 10 minutes when no duration is stored.
        return intValueForKey("duration_minutes", 10);
    }

    // Id is only set when user has made an edit. Otherwise it is -1.
    public int editOfCravingsAndUrgesLogId() {
        // The stored id is ignored unless the log is flagged as edited.
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_cravings_and_urges_log_id", -1);
    }

    // Array of Strings.
    public ArrayList<String> feelings() {
        return stringArrayListForKey("feelings", new ArrayList<String>());
    }

    // If the log was logged in that moment or later on.
    public boolean wasLoggedInTheMoment() {
        return booleanValueForKey("was_logged_in_the_moment", false);
    }

    // Whether ids of attached TriggeredLogs are stored with the log.
    public boolean hasAttachedTriggerLogIds() {
        // Checks only that the key exists; the stored list may still be empty.
        return hasKey("attached_trigger_log_ids");
    }

    // Strength of craving and/or urge on a 1-10 scale. -1 if not set.
    public int strength1to10() {
        // -1 marks a missing strength; formattedDetail prints the value only after
        // answeredStrength1to10 passes.
        return intValueForKey("strength_1_to_10", -1);
    }

    public String notes() {
        // Read from the notes_and_thoughts key; an absent key gives an empty string, which
        // answeredNotes treats as unanswered.
        return stringValueForKey("notes_and_thoughts", "");
    }

    // A list of the response methods used.
    public ArrayList<String> responseMethods() {
        return stringArrayListForKey("response_methods", new ArrayList<String>());
    }

    // Array of Strings describing the body sensations.
    public ArrayList<String> sensations() {
        return stringArrayListForKey("sensations", new ArrayList<String>());
    }

    // If usedASkill is true then holds entries describing the skills: name.
    // name - The name of the skill.
    public ArrayList<Map<String, Object>> skillsUsed() {
        // Returns an empty list when usedASkill() is false, even if skills_used holds entries, and
        // also when the key is missing. The stored value is cast unchecked, so it must be a list
        // of maps; formattedDetail reads each map's name entry.
        if (usedASkill()) {
            ArrayList<Map<String, Object>> skillsUsed = (ArrayList<Map<String, Object>>) valueForKey("skills_used");
            if (skillsUsed != null) {
                return skillsUsed;
            }
        }
        return new ArrayList<>();
    }

    // A simple list of strings describing the thoughts.
    public ArrayList<String> thoughtsArray() {
        return stringArrayListForKey("thoughts", new ArrayList<String>());
    }

    public boolean usedASkill() {
        return booleanValueForKey("used_a_skill", false);
    }

    public String whatSubstances() {
        // A question mark is shown when no substances were stored.
        return stringValueForKey("what_substances", "?");
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /* Formatted Detail */

    @Override
    public CharSequence formattedDetail(Context context) {
        // One newline piece is reused between every pair of entries when the list is joined below.
        SpannableString newLine = new SpannableString("\n");
        ArrayList<CharSequence> lines = new ArrayList<>();

        // The shared empty entry turns into a blank line between sections once the entries are
        // joined with newlines.
        SpannableString empty = new SpannableString("");

        // The in-the-moment, substances and duration sections always appear. Every other section
        // appears only when its answered check passes, and it is preceded by a blank line.
        lines.add(boldLine(context.getString(R.string.was_logged_in_the_moment)));
        lines.add(normalLine(wasLoggedInTheMoment() ? context.getString(R.string.yes) : context.getString(R.string.no)));

        lines.add(empty);

        lines.add(boldLine(context.getString(R.string.what_substances)));
        lines.add(normalLine(whatSubstances()));

        if (answeredStrength1to10()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.craving_and_or_urge_strength_1_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        lines.add(empty);

        lines.add(boldLine(context.getString(R.string.duration)));
        lines.add(normalLine(durationAsText()));

        if (answeredSensations()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.body_sensations)));
            for (String sensation : sensations()) {
                lines.add(normalLine(sensation));
            }
        }

        if (answeredFeelings()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.answered_feelings)));
            for (String feeling : feelings()) {
                lines.add(normalLine(feeling));
            }
        }

        if (answeredThoughts()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.thoughts)));
            for (String thought : thoughtsArray()) {
                lines.add(normalLine(thought));
            }
        }

        if (answeredResponseMethods()) {
            lines.add(empty);

            // The heading is singular for exactly one method and plural for more.
            if (responseMethods().size() == 1) {
                lines.add(boldLine(context.getString(R.string.responded_using_method)));
            } else {
                lines.add(boldLine(context.getString(R.string.responded_using_methods)));
            }

            for (String method : responseMethods()) {
                lines.add(normalLine(method));
            }
        }

        if (answeredUsedASkill()) {
            lines.add(empty);

            // When a skill was used there are three layouts: one recorded skill shows its name
            // under a singular heading, several show a dashed list under a plural heading, and
            // none recorded falls back to Used a skill: Yes.
            if (usedASkill()) {
                if (skillsUsed().size() == 1) {
                    lines.add(boldLine(context.getString(R.string.skill_used)));
                    // The name entry is cast to String here, while the multi-skill branch formats
                    // it through %s.
                    lines.add(normalLine((String) skillsUsed().get(0).get("name")));
                } else if (skillsUsed().size() > 1) {
                    lines.add(boldLine(context.getString(R.string.skills_used)));
                    for (Map<String, Object> skill : skillsUsed()) {
                        // Each skill gets a dash prefix; a map without a name entry prints as null
                        // through %s.
                        lines.add(normalLine(String.format("- %s", skill.get("name"))));
                    }
                } else {
                    lines.add(boldLine(context.getString(R.string.used_a_skill)));
                    lines.add(normalLine(context.getString(R.string.yes)));
                }
            } else {
                lines.add(boldLine(context.getString(R.string.used_a_skill)));
                lines.add(normalLine(context.getString(R.string.no)));
            }
        }

        if (answeredNotes()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.notes)));
            lines.add(normalLine(notes()));
        }

        // Joins the entries with a newline between each and none at the end, and TextUtils.concat
        // keeps each piece's spans. For entries A, blank, B the result is A, newline, newline, B.
        CharSequence spannedText;
        if (lines.isEmpty()) {
            spannedText = new SpannableString("");
        } else {
            spannedText = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                spannedText = TextUtils.concat(spannedText, newLine, lines.get(i));
            }
        }
        return spannedText;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Covers only substances, strength when answered, and duration, with the same blank-line
        // separators and join as formattedDetail.
        SpannableString newLine = new SpannableString("\n");
        ArrayList<CharSequence> lines = new ArrayList<>();
        SpannableString empty = new SpannableString("");

        lines.add(boldLine(context.getString(R.string.what_substances)));
        lines.add(normalLine(whatSubstances()));

        if (answeredStrength1to10()) {
            lines.add(empty);

            lines.add(boldLine(context.getString(R.string.craving_and_or_urge_strength_1_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        lines.add(empty);

        lines.add(boldLine(context.getString(R.string.duration)));
        lines.add(normalLine(durationAsText()));

        CharSequence spannedText;
        if (lines.isEmpty()) {
            spannedText = new SpannableString("");
        } else {
            spannedText = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                spannedText = TextUtils.concat(spannedText, newLine, lines.get(i));
            }
        }
        return spannedText;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.cravings_and_urges_log);
    }
}
