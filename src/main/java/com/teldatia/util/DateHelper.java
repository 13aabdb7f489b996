/*
 * Formats, parses, shifts and compares dates, and turns the gap between two dates into a coarse
 * human-readable duration. Each formatting method builds its own SimpleDateFormat in the US
 * locale. The UTC methods set that zone, and all the others use the device's default zone.
 * Day-level checks such as today, tomorrow and yesterday build Calendars in the default zone and
 * compare only their year, month and day through areCalendarDatesEqual. duration() splits a span
 * into a Duration, formatApproxDuration() renders its two most significant units from string
 * resources, and durationStrFor() chains the two.
 */
package com.teldatia.util;

import android.content.Context;

import com.teldatia.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /**
     * The products up to a week stay within int range (a week is 604,800,000), so arithmetic on
     * these constants stays in int unless a long operand is mixed in.
     */
    public static final Integer MILLISECONDS_IN_SECOND = 1000;
    public static final Integer MILLISECONDS_IN_MINUTE = MILLISECONDS_IN_SECOND * 60;
    public static final Integer MILLISECONDS_IN_HOUR = MILLISECONDS_IN_MINUTE * 60;
    public static final Integer MILLISECONDS_IN_DAY = MILLISECONDS_IN_HOUR * 24;
    public static final Integer MILLISECONDS_IN_WEEK = MILLISECONDS_IN_DAY * 7;
    /**
     * The 365L operand promotes the product to long, because 31,536,000,000 exceeds int range;
     * leap days are not counted.
     */
    public static final Long MILLISECONDS_IN_YEAR = MILLISECONDS_IN_DAY * 365L;

    /**
     * Span broken into units by duration(); each field holds what was left after the larger units
     * were taken out.
     */
    public static class Duration {
        public int years;
        public int weeks;
        public int days;
        public int hours;
        public int minutes;
        public int seconds;
    }

    /**
     * Writes UTC with a space between date and time, whatever the device zone; a fresh formatter
     * per call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    public static String UTCDateTimeNoTString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Same UTC output but with an ISO-style 'T' separator; no zone suffix is written, so readers
     * must already know the value is UTC.
     */
    public static String UTCDateTimeString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Only the year, month and day fields are compared, each read in its own calendar's zone; the
     * time of day is ignored.
     */
    private static boolean areCalendarDatesEqual(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole days from the comparison instant to today's local midnight, truncated toward zero:
     * positive for the past, negative for the future. Example: yesterday 00:00 gives 86,400,000 /
     * 86,400,000 = 1, while yesterday 18:00 is only 6 hours back and gives 0.
     */
    public static Integer compareToday(Calendar comparisonCalendar) {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);
        return (int)((nowCalendar.getTimeInMillis() - comparisonCalendar.getTimeInMillis()) / MILLISECONDS_IN_DAY);
    }

    /**
     * timeString needs at least two colon-separated integers such as "7:30". Fewer parts throw
     * ArrayIndexOutOfBoundsException, non-digits throw NumberFormatException, and any extra part
     * such as seconds is ignored.
     */
    public static Date dateAlteredForTime(Date date, String timeString) {
        String[] timeParts = timeString.split(":");
        return dateAlteredForTime(date, Integer.valueOf(timeParts[0]), Integer.valueOf(timeParts[1]));
    }

    /**
     * Keeps the calendar date of date in the default zone and replaces its time. Seconds and
     * milliseconds are zeroed so that two results for the same minute compare equal.
     */
    public static Date dateAlteredForTime(Date date, int hour, int minute) {
        // Sets the hour and minute
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Same parsing rules as dateAlteredForTime, but the date is counted back from now.
     */
    public static Date dateFromDaysAgoAndTimeString(int daysAgo, String timeString) {
        String[] timeParts = timeString.split(":");
        return dateFromTimeAgo(daysAgo, Integer.valueOf(timeParts[0]), Integer.valueOf(timeParts[1]));
    }

    /**
     * Parses in the default zone to local midnight and throws ParseException when the leading text
     * does not match the pattern.
     */
    public static Date dateFromString(String dateString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.parse(dateString);
    }

    /**
     * The day is shifted with add first so Calendar handles month and year rollover, then the time
     * is overwritten; a negative daysAgo moves into the future.
     */
    public static Date dateFromTimeAgo(int daysAgo, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String dateString() {
        return dateString(new Date());
    }

    public static String dateString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(date);
    }

    /**
     * Reads the same pattern that dateTimeString writes, in the same default zone, so the two
     * round-trip.
     */
    public static Date dateTimeFromString(String dateString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.parse(dateString);
    }

    public static Date dateWithHourChange(Date date, int hoursOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, hoursOffset);
        return calendar.getTime();
    }

    /**
     * Adds calendar days in the default zone, so the clock time is kept even when a
     * daylight-saving change makes a day longer or shorter than 24 hours.
     */
    public static Date dateWithDayChange(Date date, int daysOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, daysOffset);
        return calendar.getTime();
    }

    public static String dateTimeString() {
        return dateTimeString(new Date());
    }

    public static String dateTimeString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return formatter.format(date);
    }

    public static String dateTimeNoTString(long milis) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        return formatter.format(new Date(milis));
    }

    public static String dateTimeNoTString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        return formatter.format(date);
    }

    public static String dateString(long milis) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(new Date(milis));
    }

    /**
     * Absolute difference cut down to whole 24-hour periods, ignoring calendar boundaries: two
     * instants 23 hours apart across midnight give 0.
     */
    public static int daysBetween(Date date1, Date date2) {
        long diff = java.lang.Math.abs(date1.getTime() - date2.getTime());
        return (int)(diff / MILLISECONDS_IN_DAY);
    }

    /**
     * Counts calendar-day boundaries by stepping a copy of now back one day at a time until its
     * date matches, so the cost grows with the distance. Example: two days ago at 23:59 gives 2,
     * even though less than 48 hours have passed.
     */
    public static Integer daysAgo(Date date) {
        Calendar targetCal = Calendar.getInstance();
        Calendar dayCal = Calendar.getInstance();
        dayCal.setTime(date);
        // Any instant after now returns 0, including a later time today.
        if (targetCal.before(dayCal)) {
            return 0;
        }

        int daysAgo = 0;
        while (!areCalendarDatesEqual(targetCal, dayCal)) {
            daysAgo += 1;
            targetCal.add(Calendar.DATE, -1);
        }
        return daysAgo;
    }

    /**
     * Calendar.SUNDAY is 1, so this maps Sunday to 0 and Saturday to 6.
     */
    public static Integer dow() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Greedy split of the absolute gap into 365-day years, weeks, days, hours, minutes and
     * seconds; a unit is taken only when the remainder strictly exceeds it, and leftover
     * milliseconds are dropped. Example: 8 days 3 hours 20 minutes gives weeks 1, days 1, hours 3,
     * minutes 20.
     */
    public static Duration duration(Date dateA, Date dateB) {
        Duration duration = new Duration();
        long diff = java.lang.Math.abs(dateA.getTime() - dateB.getTime());
        // A year in milliseconds does not fit in an int
        long millisecondsInYear = MILLISECONDS_IN_DAY * 365L;
        if (diff > millisecondsInYear) {
            duration.years = (int)(diff / millisecondsInYear);
            diff -= duration.years * millisecondsInYear;
        }
        if (diff > MILLISECONDS_IN_WEEK) {
            duration.weeks = (int)(diff / MILLISECONDS_IN_WEEK);
            // Widened to long before multiplying, because up to 52 weeks times 604,800,000 would
            // overflow int.
            diff -= duration.weeks * (long) MILLISECONDS_IN_WEEK;
        }
        if (diff > MILLISECONDS_IN_DAY) {
            // By now the remainder is at most one week, so casting diff to int keeps its value.
            duration.days = (int)diff / MILLISECONDS_IN_DAY;
            diff -= duration.days * MILLISECONDS_IN_DAY;
        }
        if (diff > MILLISECONDS_IN_HOUR) {
            duration.hours = (int)diff / MILLISECONDS_IN_HOUR;
            diff -= duration.hours * MILLISECONDS_IN_HOUR;
        }
        if (diff > MILLISECONDS_IN_MINUTE) {
            duration.minutes = (int)diff / MILLISECONDS_IN_MINUTE;
            diff -= duration.minutes * MILLISECONDS_IN_MINUTE;
        }
        if (diff > MILLISECONDS_IN_SECOND) {
            duration.seconds = (int)diff / MILLISECONDS_IN_SECOND;
        }
        return duration;
    }

    public static String durationStrFor(Context context, Date dateA, Date dateB) {
        return formatApproxDuration(context, duration(dateA, dateB));
    }

    /**
     * Shows at most the two largest units; below years, the second unit appears only when the
     * first is 1 or 2 and the second is nonzero. Example: weeks 1 and days 1 pick x_weeks_y_days,
     * while weeks 3 and days 4 pick x_weeks. All zeros give just_now.
     */
    public static String formatApproxDuration(Context context, Duration duration) {
        if (duration.years > 0 && duration.weeks > 0) {
            return context.getString(R.string.x_years_y_weeks, duration.years, duration.weeks);
        } else if (duration.years > 0) {
            return context.getString(R.string.x_years, duration.years);
        } else if (duration.weeks > 2 || (duration.weeks > 0 && duration.days == 0)) {
            return context.getString(R.string.x_weeks, duration.weeks);
        } else if (duration.weeks > 0) {
            return context.getString(R.string.x_weeks_y_days, duration.weeks, duration.days);
        } else if (duration.days > 2 || (duration.days > 0 && duration.hours == 0)) {
            return context.getString(R.string.x_days, duration.days);
        } else if (duration.days > 0) {
            return context.getString(R.string.x_days_y_hours, duration.days, duration.hours);
        } else if (duration.hours > 2 || (duration.hours > 0 && duration.minutes == 0)) {
            return context.getString(R.string.x_hours, duration.hours);
        } else if (duration.hours > 0) {
            return context.getString(R.string.x_hours_y_minutes, duration.hours, duration.minutes);
        } else if (duration.minutes > 2 || (duration.minutes > 0 && duration.seconds == 0)) {
            return context.getString(R.string.x_minutes, duration.minutes);
        } else if (duration.minutes > 0) {
            return context.getString(R.string.x_minutes_y_seconds, duration.minutes, duration.seconds);
        } else if (duration.seconds > 0) {
            return context.getString(R.string.x_seconds, duration.seconds);
        } else {
            return context.getString(R.string.just_now);
        }
    }

    public static boolean isFuture(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isFutureDate(cal);
    }

    /**
     * A time later today counts as not future; only later calendar days return true.
     */
    public static boolean isFutureDate(Calendar cal) {
        // Not today
        if (isToday(cal))
            return false;

        Calendar now = Calendar.getInstance();
        return cal.after(now);
    }

    /**
     * True for anything less than 60 seconds old, and for every future date, because the
     * difference is then negative.
     */
    public static boolean isJustNow(Date date) {
        return System.currentTimeMillis() - date.getTime() < 60000;
    }

    public static boolean isToday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isToday(cal);
    }

    public static boolean isToday(Calendar cal) {
        // Is it today?
        return areCalendarDatesEqual(cal, Calendar.getInstance());
    }

    public static boolean isTomorrow(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isTomorrow(cal);
    }

    /**
     * Tomorrow is now plus one day in the default zone, with Calendar handling month and year
     * rollover.
     */
    public static boolean isTomorrow(Calendar cal) {
        Calendar tmrwCal = Calendar.getInstance();
        tmrwCal.add(Calendar.DATE, 1);
        return areCalendarDatesEqual(cal, tmrwCal);
    }

    public static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isYesterday(cal);
    }

    public static boolean isYesterday(Calendar cal) {
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        return areCalendarDatesEqual(cal, yesterdayCal);
    }

    /**
     * Negative for future dates.
     */
    public static long msSince(Date date) {
        return (new Date()).getTime() - date.getTime();
    }

    /**
     * Only this formatter uses the device locale; today and yesterday are replaced by localized
     * resource strings before theFormat is applied.
     */
    public static String prettyDayOrFormat(Context context, Date date, String theFormat) {
        if (isToday(date))
            return context.getString(R.string.today);

        if (isYesterday(date))
            return context.getString(R.string.yesterday);

        // Normal format
        SimpleDateFormat dateFormat = new SimpleDateFormat(theFormat, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * The current moment, not midnight.
     */
    public static Date today() {
        return Calendar.getInstance().getTime();
    }

    public static Date tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    public static Date yesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Full English weekday name, abbreviated month and an unpadded day number, in the default
     * zone.
     */
    public static String dayLongDateString(Date date) {
        return new SimpleDateFormat("EEEE MMM d", Locale.US).format(date);
    }
}
