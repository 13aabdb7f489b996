/*
 * Holds one sleep record of type SLEEP_TRACKING_LOG and derives durations from its stored times.
 * Bed and wake times are parsed from strings through a fallback chain: wake time falls back to
 * bedtime, and bedtime falls back to the record's local time. minutesInBed subtracts the two, and
 * timeAsleepInMinutes removes the minutes taken to fall asleep and to get up. Both display forms
 * format these minute counts as hours and minutes, and the full form adds the quality rating when
 * answered.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.sleep.SleepTrackingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A night's sleep: into and out of bed (yyyy-MM-dd HH:mm), minutes to fall asleep and to get up,
 * 1-10 ratings, the activities done before bed and tags. localtime is the into-bed time.
 */
public class SleepTrackingLog extends BaseModel implements IsFormatted {
    public SleepTrackingLog(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.SLEEP_TRACKING_LOG, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public SleepTrackingLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SLEEP_TRACKING_LOG, id, true);
    }

    public SleepTrackingLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static SleepTrackingLog sleepTrackingLogWithId(int id, DB db, Application app) {
        return new SleepTrackingLog(db, app.dbCryptoKey(), id);
    }

    public static int latestSleepTrackingLogId(DB db) {
        return latestIdByType(db, ModelType.SLEEP_TRACKING_LOG);
    }

    private Date timeForKey(String key, Date defaultValue) {
        try {
            // Parses in the device's default time zone; an empty or malformed value throws
            // ParseException and returns the fallback, and any text after a leading match is
            // ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(stringValueForKey(key, ""));
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public Date bedtime() { return timeForKey("into_bed_time", mLocaltime); }
    /**
     * Falling back to bedtime() makes a missing wake time give zero minutes in bed rather than an
     * arbitrary span.
     */
    public Date wakeTime() { return timeForKey("out_of_bed_time", bedtime()); }

    public int minutesUntilAsleep() { return intValueForKey("minutes_to_fall_asleep", 0); }
    public int minutesAfterAwake() { return intValueForKey("minutes_to_get_out_of_bed", 0); }

    private int minutesInBed() {
        // The millisecond difference divided by 60000 truncates toward zero, so 479.9 minutes
        // gives 479. A wake time before bedtime yields a negative count, which totalTimeInBed
        // passes on unchanged.
        return (int) ((wakeTime().getTime() - bedtime().getTime()) / 60000);
    }

    public int timeAsleepInMinutes() {
        // For example, in bed from 23:00 to 07:00 is 480 minutes; with 20 minutes to fall asleep
        // and 10 to get up, 450 remain. Math.max turns any negative result, including one from
        // reversed times, into 0.
        return Math.max(minutesInBed() - minutesUntilAsleep() - minutesAfterAwake(), 0);
    }

    private static String hoursAndMinutes(Context context, int minutes) {
        // For example, 450 minutes splits into 7 hours and 30 minutes. A negative count gives
        // negative parts, because Java's / and % keep the sign.
        return context.getString(R.string.x_hours_y_minutes, minutes / 60, minutes % 60);
    }

    public String totalTimeInBed(Context context) { return hoursAndMinutes(context, minutesInBed()); }
    public String durationAsleep(Context context) { return hoursAndMinutes(context, timeAsleepInMinutes()); }

    public ArrayList<String> tags() { return stringArrayListForKey("tags", new ArrayList<String>()); }

    /** -1 when unanswered. */
    public int sleepQuality() { return intValueForKey("sleep_quality_1_to_10", -1); }
    public boolean hasSleepQuality() { return sleepQuality() >= 0; }

    public int howTiredBefore() { return intValueForKey("how_tired_before_1_to_10", -1); }
    public boolean hasHowTiredBefore() { return howTiredBefore() >= 0; }

    public int howTiredAfter() { return intValueForKey("how_tired_after_1_to_10", -1); }
    public boolean hasHowTiredAfter() { return howTiredAfter() >= 0; }

    /** Activities are stored by their lower-case names. */
    public boolean didActivity(SleepTrackingHelper.Activity activity) {
        // Lower-casing with Locale.US makes a constant FOO match the stored "foo" whatever the
        // device locale.
        return stringArrayListForKey("activities", new ArrayList<String>()).contains(activity.name().toLowerCase(Locale.US));
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.sleep_log);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        String detail = durationAsleep(context);
        // Quality is appended on a second line only when answered, so -1 never shows.
        return hasSleepQuality() ? detail + "\n" + context.getString(R.string.sleep_quality) + ": "
                + context.getString(R.string.num_out_of_10, sleepQuality()) : detail;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return durationAsleep(context);
    }
}
