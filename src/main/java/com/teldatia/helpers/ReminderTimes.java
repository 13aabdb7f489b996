/*
 * Keeps six meal reminder times and their on/off flags in shared preferences and answers questions
 * about them by meal index. Indexes 0 to 5 map to a time key through keyList, and each flag lives
 * under that key with "Toggle" appended. Times are stored as hour:minute strings such as "8:30".
 * Public methods take an index, reminderKeyForIndex turns it into a key, and the private helpers
 * read the time or the flag; setDefaults writes a full set of times and flags through one editor.
 */
package com.teldatia.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReminderTimes {

    private Context mContext;
    private SharedPreferences mConf;

    public static final String BREAKFAST_TIME = "MorningTime";
    public static final String MORNING_SNACK_TIME = "MidMorningTime";
    public static final String LUNCH_TIME = "LunchTime";
    public static final String AFTERNOON_SNACK_TIME = "AfternoonTeaTime";
    public static final String DINNER_TIME = "DinnerTime";
    public static final String EVENING_SNACK_TIME = "SupperTime";
    /**
     * Not in keyList, so index-based methods, counts and nextMealIndex never include it.
     */
    public static final String MEAL_PLAN_REMINDER_TIME = "MealPlanReminderTime";

    /**
     * Order defines the meal index used across the class: 0 is breakfast through 5 for the evening
     * snack.
     */
    public static final List<String> keyList = new ArrayList<String>() {
        {
            add(ReminderTimes.BREAKFAST_TIME);
            add(ReminderTimes.MORNING_SNACK_TIME);
            add(ReminderTimes.LUNCH_TIME);
            add(ReminderTimes.AFTERNOON_SNACK_TIME);
            add(ReminderTimes.DINNER_TIME);
            add(ReminderTimes.EVENING_SNACK_TIME);
        }
    };

    // CONSTRUCTORS //

    public ReminderTimes(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(context);
    }

    // PRIVATE METHODS //

    private Context getContext() {
        return this.mContext;
    }

    private SharedPreferences getConf() {
        return this.mConf;
    }

    /**
     * Returns the current time as minutes since midnight.
     */
    @SuppressLint("SimpleDateFormat")
    private int getMinutesSinceMidnight() {
        Date now = new Date();
        // Formats the hour and the minute separately from the same Date and combines them, e.g.
        // 14:05 gives 14*60+5 = 845.
        return (Integer.parseInt(new SimpleDateFormat("HH").format(now))) * 60 + (Integer.parseInt(new SimpleDateFormat("mm").format(now)));
    }

    private String getTimeIfSet(String key) {
        String time = null;
        // Returns null unless the flag is stored as true; a missing flag counts as off here.
        if (this.getConf().getBoolean(key + "Toggle", false)) {
            String _key = key;
            time = this.getConf().getString(_key, null);
        }
        return time;
    }

    /**
     * Returns the number of minutes between the current time and the reminder at the given index.
     */
    private int minutesFromNow(int i) {
        return this.minutesFromNow(this.reminderKeyForIndex(i));
    }

    /**
     * Returns the number of minutes between the current time and the reminder time,
     * whether the reminder time is still ahead or has already passed.
     * Returns -1 if the reminder is disabled or its time is not set.
     */
    private int minutesFromNow(String key) {
        // Unlike getTimeIfSet, a missing flag counts as on here, so only an explicit false
        // disables the reminder.
        if (!this.getConf().getBoolean(key + "Toggle", true)) {
            return -1;
        }
        String _key = key;
        String[] t = this.getConf().getString(_key, "").split(":");
        // Anything that does not split into exactly an hour and a minute part is treated as unset.
        if (t.length != 2) {
            return -1;
        }
        // Absolute difference within one day, e.g. now 845 and a reminder at 13:00 (780) give 65;
        // 23:50 against 00:10 gives 1420, not 20, because it does not wrap past midnight.
        return Math.abs(this.getMinutesSinceMidnight() - (Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1])));
    }

    /*
        PUBLIC METHODS
     */

    public void enableReminderForMealIndex(int i, boolean enable) {
        String key = this.reminderEnabledKeyForIndex(i);
        if (key == null) {
            return;
        }
        this.getConf().edit().putBoolean(key, enable).apply();
    }
    public String getReminderTimeIfSet(int i) {
        return this.getTimeIfSet(this.reminderKeyForIndex(i));
    }
    public String getTime(int i, String defValue) {
        String k = this.reminderKeyForIndex(i);
        return this.getConf().getString(k, defValue);
    }
    public boolean isReminderEnabled(int i) {
        return this.getReminderTimeIfSet(i) != null;
    }
    public Integer mealReminderCount() {
        return ReminderTimes.keyList.size();
    }
    /**
     * Returns the index of the meal reminder closest to the current time, or -1 if none.
     */
    public Integer nextMealIndex() {

        ArrayList<Integer> minutesFromNows = new ArrayList<>();
        for (int i = 0; i < this.keyList.size(); i ++) {
            minutesFromNows.add(this.minutesFromNow(i));
        }

        int min = -1;
        int i = -1;
        // Picks the smallest non-negative distance, with ties going to the lower index. Entries of
        // -1 (disabled or unset) are skipped, and if all are -1 the result stays -1. Because
        // distances are absolute, a reminder that has just passed can win over one still ahead.
        for (int k = 0; k < minutesFromNows.size(); k++) {
            int x = minutesFromNows.get(k);
            // if positive
            if (x >= 0) {
                if ((min < 0) || (x < min)) {
                    min = x;
                    i = k;
                }
            }
        }

        return i;
    }
    public int reminderEnabledCount() {
        int count = 0;
        // Loops over indexes 0 to 5, the six entries of keyList; a reminder counts only when its
        // flag is true and a time is stored.
        for (int i = 0; i < 6; i ++) {
            count += this.isReminderEnabled(i) ? 1 : 0;
        }
        return count;
    }
    /**
     * Returns null for an index outside keyList, which enableReminderForMealIndex treats as a
     * no-op.
     */
    public String reminderEnabledKeyForIndex(int i) {
        String key = this.reminderKeyForIndex(i);
        if (key != null) {
            key = key + "Toggle";
        }
        return key;
    }
    public String reminderKeyForIndex(int i) {
        String k = null;
        if ((i >= 0) && (i < this.keyList.size())) {
            k = this.keyList.get(i);
        }
        return k;
    }
    /**
     * Sets the default reminder time values.
     *
     * Sets the main meal reminders on.
     *
     * Sets all snacks off for Nourishly or a German locale.
     *
     */
    public void setDefaults() {
        SharedPreferences.Editor e = this.getConf().edit();
        e.putString(BREAKFAST_TIME, "8:30");
        e.putString(MORNING_SNACK_TIME, "11:00");
        e.putString(LUNCH_TIME, "13:00");
        e.putString(AFTERNOON_SNACK_TIME, "15:00");
        e.putString(DINNER_TIME, "18:00");
        e.putString(EVENING_SNACK_TIME, "20:00");

        // Checks the device's default locale language, not the build flavor.
        boolean isGermanFlavor = Locale.getDefault().getLanguage().equals("de");

        e.putBoolean(BREAKFAST_TIME + "Toggle", true);
        // Each snack flag is on only when both the flavor check and the German-language check are
        // false.
        e.putBoolean(MORNING_SNACK_TIME + "Toggle", !FlavorHelper.isNourishly() && !isGermanFlavor);
        e.putBoolean(LUNCH_TIME + "Toggle", true);
        e.putBoolean(AFTERNOON_SNACK_TIME + "Toggle", !FlavorHelper.isNourishly() && !isGermanFlavor);
        e.putBoolean(DINNER_TIME + "Toggle", true);
        e.putBoolean(EVENING_SNACK_TIME + "Toggle", !FlavorHelper.isNourishly() && !isGermanFlavor);
        e.apply();
    }
}
