package com.teldatia.misc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teldatia.settings.RpCheckinReminderTimes;

import java.util.Calendar;

/**
 * Sets the morning and evening check-in reminder alarms from the stored times, each repeating
 * daily, and cancels the one whose reminder is off.
 */
public class AlarmResetter {

    public static void resetAlarms(Context context, SharedPreferences conf) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        RpCheckinReminderTimes reminderTimes = new RpCheckinReminderTimes(context);
        for (int i = 0; i < 2; i++) {
            boolean isMorning = i == 0;
            // Request code 0 is the morning alarm and 1 the evening one.
            PendingIntent alarm = PendingIntent.getBroadcast(context, i, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(alarm);
            String time = reminderTimes.getReminderTimeIfSet(isMorning);
            if (time != null) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarmTime(time), AlarmManager.INTERVAL_DAY, alarm);
            }
        }
    }

    /**
     * The next time the clock shows "H:MM": today while it is still ahead, else tomorrow.
     */
    private static long nextAlarmTime(String time) {
        String[] hourMinute = time.split(":");
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        next.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }
}
