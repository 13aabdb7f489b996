package com.teldatia.dailyschedule;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One day's schedule as the server sends it ("day_schedule"): its activities, each starting at a
 * "HHmm" time and ticked or not for the day.
 */
public class DailySchedule {

    @JsonProperty("scheduled_activities")
    public ArrayList<DayScheduleActivity> scheduledActivities = new ArrayList<>();

    public static DailySchedule fromJSON(String json) {
        return new SAMapper<DailySchedule>().fromJSON(json, DailySchedule.class);
    }

    /**
     * The activities grouped by start time, earliest first. With includeEmptyHours every whole hour
     * of the day has a slot too, so an activity can be added at any hour.
     */
    public ArrayList<DayScheduleSlot> dayScheduleSlots(boolean includeEmptyHours) {
        // Zero-padded "HHmm" strings sort in time order.
        TreeMap<String, DayScheduleSlot> slots = new TreeMap<>();
        if (includeEmptyHours) {
            for (int hour = 0; hour < 24; hour++) {
                DayScheduleSlot slot = new DayScheduleSlot();
                slot.startTimeHHmm = String.format(Locale.US, "%02d00", hour);
                slots.put(slot.startTimeHHmm, slot);
            }
        }
        for (DayScheduleActivity activity : scheduledActivities) {
            DayScheduleSlot slot = slots.get(activity.startTimeHHmm);
            if (slot == null) {
                slot = new DayScheduleSlot();
                slot.startTimeHHmm = activity.startTimeHHmm;
                slots.put(slot.startTimeHHmm, slot);
            }
            slot.addScheduledActivity(activity);
        }
        return new ArrayList<>(slots.values());
    }

    /**
     * Noon and midnight ("2400") are named; other times use the locale's short time format. A time
     * that does not parse gives "?".
     */
    private static String formattedTime(Context context, String timeHHmm) {
        if ("1200".equals(timeHHmm)) {
            return context.getString(R.string.noon);
        } else if ("2400".equals(timeHHmm)) {
            return context.getString(R.string.midnight);
        }
        try {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(
                    new SimpleDateFormat("HHmm", Locale.US).parse(timeHHmm));
        } catch (ParseException e) {
            return "?";
        }
    }

    /**
     * The activities that start at one time.
     */
    public static class DayScheduleSlot {
        public String startTimeHHmm;
        public ArrayList<DayScheduleActivity> scheduledActivities = new ArrayList<>();

        public void addScheduledActivity(DayScheduleActivity activity) {
            scheduledActivities.add(activity);
        }

        public String formattedTime(Context context) {
            return DailySchedule.formattedTime(context, startTimeHHmm);
        }
    }

    /**
     * stateForThisDate is "completed" or "not_completed". Planned enjoyable activities and risky
     * events shown in the schedule have ref -1.
     */
    public static class DayScheduleActivity {
        public int ref;
        public String name;
        @JsonProperty("start_time_HHmm")
        public String startTimeHHmm;
        @JsonProperty("repeat_type_id")
        public String repeatTypeId;
        @JsonProperty("first_date")
        public String firstDate;
        @JsonProperty("state_for_this_date")
        public String stateForThisDate;
        @JsonProperty("is_potentially_high_risk")
        public boolean isPotentiallyHighRisk;
        @JsonProperty("is_planned_enjoyable_activity")
        public boolean isPlannedEnjoyableActivity;

        @JsonIgnore
        public boolean isTickedForThisDate() {
            return "completed".equals(stateForThisDate);
        }

        public String formattedTime(Context context) {
            return DailySchedule.formattedTime(context, startTimeHHmm);
        }

        public String toJSON() {
            return new SAMapper<DayScheduleActivity>().toJSON(this);
        }
    }
}
