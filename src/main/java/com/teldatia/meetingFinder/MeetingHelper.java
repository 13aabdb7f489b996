package com.teldatia.meetingFinder;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.teldatia.R;
import com.teldatia.helpers.Distance;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.jsonmapped.meetingFinder.ScheduledTime;
import com.teldatia.misc.Application;
import com.teldatia.util.location.SearchLocation;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Meeting times. A day of week runs 0 (Sunday) to 6, as DateHelper.dow() gives it; a time is an
 * "HHmm" string such as "1930".
 */
public class MeetingHelper {

    /**
     * The first time scheduled on the day, or null when there is none.
     */
    public static String strTimeForDOW(int dow, ArrayList<ScheduledTime> scheduledTimes) {
        for (ScheduledTime time : scheduledTimes) {
            if (time.recurringDayOfWeek != null && time.recurringDayOfWeek == dow) {
                return time.timeHHmm;
            }
        }
        return null;
    }

    /**
     * The day's time as a number ("0930" gives 930); a day without a time sorts last.
     */
    public static int intTimeForDOW(int dow, ArrayList<ScheduledTime> scheduledTimes) {
        String timeHHmm = strTimeForDOW(dow, scheduledTimes);
        return timeHHmm == null ? Integer.MAX_VALUE : Integer.parseInt(timeHHmm);
    }

    /**
     * Sets the calendar's hour and minute, clears its seconds and returns it. A null time leaves
     * it unchanged.
     */
    public static Calendar updateCalendarForTime(Calendar cal, String timeHHmm) {
        if (timeHHmm != null) {
            int time = Integer.parseInt(timeHHmm);
            cal.set(Calendar.HOUR_OF_DAY, time / 100);
            cal.set(Calendar.MINUTE, time % 100);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }
        return cal;
    }

    /**
     * The next moment after now that falls on the day at the time.
     */
    public static Calendar getNextCalendar(int dow, String timeHHmm) {
        Calendar now = Calendar.getInstance();
        Calendar next = updateCalendarForTime((Calendar) now.clone(), timeHHmm);
        next.add(Calendar.DAY_OF_MONTH, (dow + 1 - now.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 7);
        }
        return next;
    }

    /**
     * The locale's full day name, e.g. "Tuesday".
     */
    public static String prettyLongDay(int dow) {
        return DateFormatSymbols.getInstance().getWeekdays()[dow + 1];
    }

    /**
     * The time in the device's 12- or 24-hour setting.
     */
    public static String prettyFormatTime(Context context, String timeHHmm) {
        return android.text.format.DateFormat.getTimeFormat(context).format(
                updateCalendarForTime(Calendar.getInstance(), timeHHmm).getTime());
    }

    /**
     * E.g. "Tuesday 7:30 PM", in the locale's short time format.
     */
    public static String prettyDayTime(int dow, String timeHHmm) {
        return prettyLongDay(dow) + " " + DateFormat.getTimeInstance(DateFormat.SHORT).format(
                updateCalendarForTime(Calendar.getInstance(), timeHHmm).getTime());
    }

    /**
     * Before noon.
     */
    public static boolean isMorning(String timeHHmm) {
        return Integer.parseInt(timeHHmm) < 1200;
    }

    /**
     * From noon to before 17:00.
     */
    public static boolean isAfternoon(String timeHHmm) {
        int time = Integer.parseInt(timeHHmm);
        return time >= 1200 && time < 1700;
    }

    /**
     * From 17:00 on.
     */
    public static boolean isEvening(String timeHHmm) {
        return Integer.parseInt(timeHHmm) >= 1700;
    }

    /**
     * How far the meeting is from the searched place, in whole km or miles as the locale measures,
     * e.g. "3 mi". The meeting must have coordinates.
     */
    public static String getDistanceText(Context context, SearchLocation searchLocation, Meeting meeting) {
        double meters = Distance.calculateDistanceInMeters(new LatLng(searchLocation.latitude, searchLocation.longitude),
                new LatLng(meeting.locationLat, meeting.locationLng));
        if (Application.useMetricUnits()) {
            return context.getString(R.string.int_num_km, Math.round(meters / 1000));
        }
        return context.getString(R.string.int_num_mi, Math.round(meters / 1609)); // 1609 meters = 1 mile
    }
}
