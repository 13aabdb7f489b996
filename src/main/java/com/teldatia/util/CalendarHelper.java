package com.teldatia.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.Date;
import java.util.TimeZone;

/**
 * Builds events for the device calendar. Callers need READ_CALENDAR and WRITE_CALENDAR.
 */
public class CalendarHelper {

    public enum Frequency {
        ONE_OFF, SAME_DAY_EACH_WEEK
    }

    private static final long ONE_HOUR_MS = 60 * 60 * 1000;

    /**
     * The primary calendar if one is marked, otherwise the first visible one. Null when there is
     * none or READ_CALENDAR is not granted.
     */
    public static String getDefaultCalendarId(Context context) {
        String[] projection = {CalendarContract.Calendars._ID};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    projection, CalendarContract.Calendars.VISIBLE + " = 1", null,
                    CalendarContract.Calendars.IS_PRIMARY + " DESC");
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        String calendarId = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return calendarId;
    }

    /**
     * A one-hour event in the default calendar, starting at start. A weekly event repeats on the
     * same weekday; a recurring event takes a duration instead of an end.
     */
    public static ContentValues getActivityValues(Context context, String title, Date start, Frequency frequency) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, getDefaultCalendarId(context));
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (frequency == Frequency.SAME_DAY_EACH_WEEK) {
            values.put(CalendarContract.Events.DURATION, "PT1H");
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        } else {
            values.put(CalendarContract.Events.DTEND, start.getTime() + ONE_HOUR_MS);
        }
        return values;
    }
}
