/*
 * Reads and writes the morning and evening check-in reminder settings kept in the app's
 * SharedPreferences. Each reminder stores a time string under the key from reminderKey, and a
 * boolean under that key plus "Toggle" that decides whether it counts as on. Callers switch
 * reminders with enableReminder, read times with getTime or getReminderTimeIfSet, and count active
 * ones with reminderEnabledCount. setDefaults seeds both reminders as on with fixed times.
 */
package com.teldatia.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RpCheckinReminderTimes {
    private SharedPreferences mConf;
    private Context mContext;

    public RpCheckinReminderTimes(Context context) {
        mContext = context;
        mConf = Application.getConf(mContext);
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    private Context getContext() {
        return mContext;
    }

    @SuppressLint("SimpleDateFormat")
    private int getMinutesSinceMidnight() {
        String hourString = new SimpleDateFormat("HH").format(new Date());
        int hour = Integer.parseInt(hourString);
        String minuteString = new SimpleDateFormat("mm").format(new Date());
        int minute = Integer.parseInt(minuteString);
        return hour * 60 + minute;
    }

    /**
     * Returns the stored time only when the matching Toggle flag is true. A missing flag counts as
     * off, so null means either switched off or never set.
     */
    private String getTimeIfSet(String reminderKey) {
        boolean isEnabled = getConf().getBoolean(reminderKey + "Toggle", false);

        if (!isEnabled) {
            return null;
        }

        return getConf().getString(reminderKey, null);
    }

    private int minutesFromNow(boolean isMorning) {
        return minutesFromNow(reminderKey(isMorning));
    }

    public void enableReminder(boolean isMorning, boolean isEnabled) {
        String enabledKey = reminderEnabledKey(isMorning);

        if (enabledKey == null) {
            return;
        }

        getConf().edit()
                .putBoolean(enabledKey, isEnabled)
                .apply();
    }

    public String getReminderTimeIfSet(boolean isMorning) {
        return getTimeIfSet(reminderKey(isMorning));
    }

    public String getTime(boolean isMorning, String defaultValue) {
        return getConf().getString(reminderKey(isMorning), defaultValue);
    }

    /**
     * On means the toggle is true and a time string is stored, so a toggled-on reminder with no
     * saved time reports false.
     */
    public boolean isReminderEnabled(boolean isMorning) {
        return getReminderTimeIfSet(isMorning) != null;
    }

    /**
     * Result is 0, 1 or 2.
     */
    public int reminderEnabledCount() {
        int count = 0;

        if (isReminderEnabled(true)) {
            count += 1;
        }

        if (isReminderEnabled(false)) {
            count += 1;
        }

        return count;
    }

    public String reminderEnabledKey(boolean isMorning) {
        String reminderKey = reminderKey(isMorning);

        if (reminderKey == null) {
            return null;
        }

        String enabledKey = reminderKey + "Toggle";
        return enabledKey;
    }

    /**
     * All five values go through one editor and are applied together, replacing any times the user
     * chose. The daily_checkin_reminders_enabled flag is written here but never read in this
     * class.
     */
    public void setDefaults() {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("daily_checkin_reminders_enabled", true);
        editor.putString("morning_checkin_time",
                "8:30");
        editor.putString("evening_checkin_time",
                "18:00");
        editor.putBoolean("morning_checkin_timeToggle", true);
        editor.putBoolean("evening_checkin_timeToggle", true);
        editor.apply();
    }

    /**
     * Unlike getTimeIfSet, a missing Toggle flag counts as on here. Returns -1 when switched off
     * or when the time does not split into exactly two parts; the "" default splits into one part,
     * so an unset time gives -1. Non-numeric parts throw NumberFormatException. Example: stored
     * "8:30" is 510, at 14:05 (845) the result is 335. The distance never wraps midnight, so 23:50
     * against 0:10 gives 1420.
     */
    private int minutesFromNow(String reminderKey) {
        boolean isEnabled = getConf().getBoolean(reminderKey + "Toggle", true);

        if (!isEnabled) {
            return -1;
        }

        String storedTimeString = getConf().getString(reminderKey, "");

        String[] hourMinuteComponents = storedTimeString.split(":");

        if (hourMinuteComponents.length != 2) {
            return -1;
        }

        int storedTime = Integer.parseInt(hourMinuteComponents[0]) * 60
                + Integer.parseInt(hourMinuteComponents[1]);

        int now = getMinutesSinceMidnight();

        return Math.abs(now - storedTime);
    }

    /**
     * These literal keys match the ones setDefaults writes directly.
     */
    public String reminderKey(boolean isMorning) {
        if (isMorning) {
            return "morning_checkin_time";
        } else {
            return "evening_checkin_time";
        }
    }
}
