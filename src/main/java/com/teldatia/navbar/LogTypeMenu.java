/*
 * Builds a list of rows from the LogType enum, filtered by boolean settings, below the views the
 * layout inflates for itself, and reports the tapped type to the Listener. reload clears only the
 * rows it added earlier, so it can be called each time the menu opens.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teldatia.R;
import com.teldatia.anger.AngerLogEntry;
import com.teldatia.beacon.BeaconInfo;
import com.teldatia.checkins.RpDailyCheckInEntry;
import com.teldatia.dailyschedule.DayScheduleChecklistEntry;
import com.teldatia.databinding.DialogLogTypeMenuBinding;
import com.teldatia.feelings.FeelingLogEntry;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.hygiene.HygieneChecklistEntry;
import com.teldatia.logexercise.ExerciseLogEntry;
import com.teldatia.misc.Application;
import com.teldatia.misc.LogThought;
import com.teldatia.refusal.RefusalLogEntry;
import com.teldatia.sleep.SleepTrackingLogEntry;
import com.teldatia.stool.StoolTrackingLogEntry;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.used.UsedSubstanceLogEntry;
import com.teldatia.water.WaterTrackingLogEntry;

/**
 * First step of the log menu: one row per log type enabled in Logging & tracking.
 */
public class LogTypeMenu extends LinearLayout {

    /**
     * The types Logging & tracking offers, in its order, then those other settings or the
     * Application's recovery-path defaults turn on. asksDay is set for the entry screens that take
     * an "entryDate" extra; the others log the current time. flagExtra, when set, is passed as true.
     */
    public enum LogType {
        /**
         * Declaration order is the order the rows appear in; entries whose setting is off or
         * missing are skipped.
         */
        THOUGHTS("logging_enable_thoughts", R.string.thought_log, LogThought.class, false),
        ANGER("logging_enable_anger", R.string.anger_log, AngerLogEntry.class, true),
        JOURNAL("logging_enable_journal", R.string.quick_journal, FiveMinuteLogEntry.class, false),
        EXERCISE("logging_enable_exercise", R.string.exercise, ExerciseLogEntry.class, true),
        FEELINGS("logging_enable_feelingsEmotions", R.string.feeling_log, FeelingLogEntry.class, true),
        SLEEP("logging_enable_sleep", R.string.sleep_log, SleepTrackingLogEntry.class, true),
        /**
         * MORNING_CHECKIN and EVENING_CHECKIN open the same screen, and only the extra
         * isMorningCheckin=true tells them apart.
         */
        MORNING_CHECKIN("logging_enable_morning_checkin", R.string.label_morning_checkin, RpDailyCheckInEntry.class, false, "isMorningCheckin"),
        EVENING_CHECKIN("logging_enable_evening_checkin", R.string.label_evening_checkin, RpDailyCheckInEntry.class, false),
        WATER("logging_enable_water", R.string.water_log, WaterTrackingLogEntry.class, false),
        STOOL("logging_enable_stool", R.string.stool_log, StoolTrackingLogEntry.class, false),
        DAILY_SCHEDULE("logging_enable_daily_schedule_checklist", R.string.daily_schedule, DayScheduleChecklistEntry.class, false),
        HYGIENE("logging_enable_hygiene_checklist", R.string.label_hygiene_checklist, HygieneChecklistEntry.class, false),
        TRIGGERED("logging_enable_triggered", R.string.triggered_log, TriggeredLogEntry.class, true),
        REFUSAL("logging_enable_refusal", R.string.refusal, RefusalLogEntry.class, true),
        USED("logging_enable_used", R.string.used_substance, UsedSubstanceLogEntry.class, false),
        /**
         * BEACON opens its screen with modeContinueFlow=true.
         */
        BEACON("logging_enable_beacon", R.string.beacon_message, BeaconInfo.class, false, "modeContinueFlow");

        /**
         * A key in Application.getConf; a missing key reads as false, so that type stays off.
         */
        final String confKey;
        @StringRes final int title;
        final Class<?> entryClass;
        final boolean asksDay;
        final String flagExtra;

        /**
         * Leaves flagExtra null, so no flag extra is sent.
         */
        LogType(String confKey, @StringRes int title, Class<?> entryClass, boolean asksDay) {
            this(confKey, title, entryClass, asksDay, null);
        }

        LogType(String confKey, @StringRes int title, Class<?> entryClass, boolean asksDay, String flagExtra) {
            this.confKey = confKey;
            this.title = title;
            this.entryClass = entryClass;
            this.asksDay = asksDay;
            this.flagExtra = flagExtra;
        }
    }

    public interface Listener {
        void onLogTypeSelected(LogType type);
    }

    /**
     * Must be set before reload adds rows, because row clicks call it without a null check.
     */
    private Listener mListener;
    // Views of the layout itself, kept above the rows.
    private final int mFixedChildCount;

    public LogTypeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        DialogLogTypeMenuBinding.inflate(LayoutInflater.from(context), this);
        // Counted right after inflation, so it covers only the layout's own children and none of
        // the rows.
        mFixedChildCount = getChildCount();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the rows, as the enabled types may have changed since the last time.
     */
    public void reload() {
        // Drops the rows of the previous reload: with 1 fixed child and 3 rows, this calls
        // removeViews(1, 3).
        removeViews(mFixedChildCount, getChildCount() - mFixedChildCount);
        SharedPreferences conf = Application.getConf(getContext());
        for (final LogType type : LogType.values()) {
            if (conf.getBoolean(type.confKey, false)) {
                // Inflated with attachToRoot false and added afterwards; the cast needs the
                // layout's root to be a TextView.
                TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.navbar_log_type, this, false);
                row.setText(type.title);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onLogTypeSelected(type);
                    }
                });
                addView(row);
            }
        }
    }
}
