/*
 * Models a stored day schedule checklist record and renders how many of its scheduled activities
 * were ticked. The activity list is converted once from stored maps into typed DailySchedule
 * activities and cached in a field. The ticked subset is derived from that cache and cached as
 * well. latestLogs queries the newest records of this type. The formatted methods show a
 * checked-over-total fraction, centered in the full detail above a checkmarked list of ticked
 * activities.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.R;
import com.teldatia.dailyschedule.DailySchedule;
import com.teldatia.jsonmapped.SAMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class DayScheduleChecklist extends BaseModel implements IsFormatted {
    /**
     * Caches filled on first use by activities() and checkedActivities(); once set they are never
     * rebuilt for this object, so later changes to the stored value are not seen.
     */
    private ArrayList<DailySchedule.DayScheduleActivity> mActivities;
    private ArrayList<DailySchedule.DayScheduleActivity> mCheckedActivities;

    public DayScheduleChecklist(DB db, String userId, int recordId) {
        super(db, userId, ModelType.DAY_SCHEDULE_CHECKLIST, recordId, true);
    }

    public DayScheduleChecklist(DB db, String userId, int recordId, int savedServerVersion, Date localtime) {
        super(db, userId, ModelType.DAY_SCHEDULE_CHECKLIST, recordId, savedServerVersion);
        // Derives the day-only yyyy-MM-dd string from the given local time; Locale.US keeps the
        // digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    public DayScheduleChecklist(Cursor cur, DB db, String userId) {
        super(cur, db, userId);
    }

    // The most recently created record. Returns null if there are none.
    public static DayScheduleChecklist latestDayScheduleChecklist(DB db, String userId) {
        Integer latestId = latestDayScheduleChecklistId(db);
        // An id of zero or less means there is no checklist yet, giving null.
        if (latestId > 0) {
            return new DayScheduleChecklist(db, userId, latestId);
        } else {
            return null;
        }
    }

    public static int latestDayScheduleChecklistId(DB db) {
        return latestIdByType(db, ModelType.DAY_SCHEDULE_CHECKLIST);
    }

    // The most recent records sorted by newest first. Returns an empty array if there are none.
    public static ArrayList<DayScheduleChecklist> latestLogs(DB db, String userId, int maxRows) {
        ArrayList<DayScheduleChecklist> logs = new ArrayList<>();

        // The type filter, newest-first ordering and row limit are appended straight after
        // FROM_RECORD_SQL; a maxRows of 5 yields at most five checklists.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.DAY_SCHEDULE_CHECKLIST.intValue(), maxRows);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            DayScheduleChecklist log = new DayScheduleChecklist(cursor, db, userId);
            logs.add(log);
        }
        // Closed only after every row has been turned into a model.
        cursor.close();
        return logs;
    }

    private SpannableString normalLine(String str) {
        return new SpannableString(String.format("  %s", str));
    }

    /* Attributes */

    // Activities of the day schedule, parsed once and cached
    public ArrayList<DailySchedule.DayScheduleActivity> activities() {
        // Returns the cached list once it is built, including an empty list cached when the key is
        // missing; callers all share that one list instance.
        if (mActivities != null) {
            return mActivities;
        }

        ArrayList<Map<String, Object>> activities = (ArrayList<Map<String, Object>>) valueForKey("day_schedule_activities");
        if (activities == null) {
            mActivities = new ArrayList<>();
            return mActivities;
        }

        // The stored maps are serialised to JSON and parsed back so Jackson can bind each one to a
        // DayScheduleActivity through the TypeReference.
        String json = new SAMapper<ArrayList<Map<String, Object>>>().toJSON(activities);
        mActivities = new SAMapper<ArrayList<DailySchedule.DayScheduleActivity>>().fromJSON(json, new TypeReference<ArrayList<DailySchedule.DayScheduleActivity>>(){});
        return mActivities;
    }

    // List of checked activities for this date
    public ArrayList<DailySchedule.DayScheduleActivity> checkedActivities() {
        if (mCheckedActivities != null) {
            return mCheckedActivities;
        }

        mCheckedActivities = new ArrayList<>();
        // Keeps the activities whose isTickedForThisDate() returns true, in schedule order; it
        // reads activities(), so it holds the same parsed objects.
        for (DailySchedule.DayScheduleActivity activity : activities()) {
            if (activity.isTickedForThisDate()) {
                mCheckedActivities.add(activity);
            }
        }
        return mCheckedActivities;
    }

    public String checkedItemsString() {
        // Empty when nothing was ticked; otherwise one activity name per line with no trailing
        // newline.
        if (checkedActivities().isEmpty()) {
            return "";
        }
        ArrayList<String> items = new ArrayList<>();
        for (DailySchedule.DayScheduleActivity item : checkedActivities()) {
            items.add(item.name);
        }
        return TextUtils.join("\n", items);
    }

    // List of ids of edit logs. Only set if isEditedLog()
    public ArrayList<Integer> editOfDayScheduleChecklistIds() {
        // Returns a list of ids, unlike DailyHygieneChecklist's single id; the list is empty when
        // the log is not flagged as edited.
        if (isEditedLog()) {
            return integerArrayListForKey("edit_of_day_schedule_checklist_ids", new ArrayList<Integer>());
        } else {
            return new ArrayList<>();
        }
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /* Formatted */

    @Override
    public CharSequence formattedDetail(Context context) {
        SpannableString newLine = new SpannableString("\n");
        ArrayList<CharSequence> lines = new ArrayList<>();

        SpannableString empty = new SpannableString("");
        // A leading blank line sits above the centered fraction.
        lines.add(empty);

        SpannableString fractionString = fractionCheckedFormatted(context);
        // Centering is applied only here, so formattedDetailShort returns the same fraction
        // uncentered.
        fractionString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionString.length(), 0);
        lines.add(fractionString);
        lines.add(empty);

        // Each ticked activity is followed by a blank entry, so the joined text ends with a
        // newline.
        for (DailySchedule.DayScheduleActivity item : checkedActivities()) {
            lines.add(normalLine(String.format("\u2713  %s", item.name))); // checkmark
            lines.add(empty);
        }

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
        return fractionCheckedFormatted(context);
    }

    public SpannableString fractionCheckedFormatted(Context context) {
        // The denominator counts every activity, not just ticked or enabled ones; 2 ticked out of
        // 6 activities gives 2 / 6. Both counts come from the cached lists.
        int activitiesCount = activities().size();
        int checkedItemsCount = checkedActivities().size();
        String str = String.format(Locale.US, "%d / %d", checkedItemsCount, activitiesCount);
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new RelativeSizeSpan(1.6f), 0, spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A915")), 0, spannable.length(), 0);
        return spannable;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.daily_schedule);
    }
}
