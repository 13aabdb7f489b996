/*
 * Builds a sleep log from a day (mDay) plus bed and wake minutes of the day, updating the shown
 * times as the user edits. onCreate adds one checkbox per activity and wires the pickers and seek
 * bars. It then sets mDay from entryDate or from the edited log, cuts it to midnight and calls
 * showTimes. bedTime and wakeTime turn the minutes into Dates for both the display and the posted
 * JSON. After a successful post, the screen waits for a supporter sync before it deletes the
 * edited log and finishes.
 */
package com.teldatia.sleep;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySleepTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.Segmented1To10Scale;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Logs the night before the day chosen in the log menu (or edits a sleep log): into and out of
 * bed, minutes to fall asleep and to get up, the 1-10 ratings and the activities done before bed.
 * The log arrives with the next supporter sync; an edit then deletes the old log locally and
 * returns the new id as the result code, which SleepTrackingLogView reloads.
 */
public class SleepTrackingLogEntry extends RRNoDrawActivity {
    /**
     * Null for a new log. When set, the log is read from the local database to fill the form, and
     * it is deleted after a successful resubmit and sync.
     */
    @InjectExtra(optional=true, value="editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    /**
     * Null means today.
     */
    @InjectExtra(optional=true, value="entryDate")
    protected Date entryDate;

    private ActivitySleepTrackingLogEntryBinding binding;

    /** Midnight of the day the night ended. */
    private final Calendar mDay = Calendar.getInstance();
    /** Minutes after midnight; a bed time later than the wake time is on the day before. */
    private int mBedMinute = 23 * 60;
    /**
     * Defaults of 11 PM to 7 AM; bedTime places 23:00 on the previous day.
     */
    private int mWakeMinute = 7 * 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySleepTrackingLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.sleep_log));

        // The day comes from the log menu, and tags are not asked for here.
        binding.whenSelector.setVisibility(View.GONE);
        binding.tagsContainer.setVisibility(View.GONE);

        for (SleepTrackingHelper.Activity activity : SleepTrackingHelper.Activity.values()) {
            // As in SleepTrackingLogView, the recovery-path flavor never asks about alcohol.
            if (FlavorHelper.isRecoveryPath() && activity == SleepTrackingHelper.Activity.CONSUMED_ALCOHOL) {
                continue;
            }
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(activity.getDescriptionId());
            // The tag is the lowercase constant name, e.g. "consumed_caffeine". fillInWithLog
            // checks boxes by this tag, and submit sends it.
            checkBox.setTag(activity.name().toLowerCase(Locale.US));
            binding.activitiesContainer.addCheckbox(checkBox);
        }

        // Both bars hold 0 to 120 minutes.
        setupMinutesBar(binding.timeToFallAsleepBar);
        setupMinutesBar(binding.timeToGetOutOfBedBar);
        binding.bedTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTime(true);
            }
        });
        binding.wakeTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTime(false);
            }
        });
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });

        // The order matters: entryDate first, then the edited log's wake time overrides it, and
        // only then is the result cut to midnight, keeping just the wake date.
        mDay.setTime(entryDate == null ? new Date() : entryDate);
        if (editIdentifier != null) {
            // The cast expects the identifier to name a sleep tracking log.
            fillInWithLog((SleepTrackingLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey()));
        }
        mDay.set(Calendar.HOUR_OF_DAY, 0);
        mDay.set(Calendar.MINUTE, 0);
        mDay.set(Calendar.SECOND, 0);
        mDay.set(Calendar.MILLISECOND, 0);
        // Draws the labels and the clock once the day is fixed.
        showTimes();
    }

    private void fillInWithLog(SleepTrackingLog log) {
        // The wake date becomes the day. The bed date is not kept; bedTime works it out again from
        // the minutes.
        mDay.setTime(log.wakeTime());
        // Only the hour and minute are kept; seconds are dropped.
        mBedMinute = minuteOfDay(log.bedtime());
        mWakeMinute = minuteOfDay(log.wakeTime());
        binding.timeToFallAsleepBar.setProgress(log.minutesUntilAsleep());
        binding.timeToGetOutOfBedBar.setProgress(log.minutesAfterAwake());
        // Ratings the log lacks stay unselected, so a resubmit leaves them out again.
        if (log.hasSleepQuality()) binding.sleepQualityScale.selectValue(log.sleepQuality());
        if (log.hasHowTiredBefore()) binding.tiredWhenWentToBedScale.selectValue(log.howTiredBefore());
        if (log.hasHowTiredAfter()) binding.tiredWhenWentGotOutOfBedScale.selectValue(log.howTiredAfter());
        for (SleepTrackingHelper.Activity activity : SleepTrackingHelper.Activity.values()) {
            // Goes over every constant, including alcohol even when no box exists for it.
            binding.activitiesContainer.checkTag(activity.name().toLowerCase(Locale.US), log.didActivity(activity));
        }
    }

    /**
     * In the device's default time zone.
     */
    private static int minuteOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private void setupMinutesBar(SeekBar bar) {
        // The progress is the minute count itself.
        bar.setMax(120);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on any change, including setProgress in fillInWithLog, so the labels
                // always match the bars.
                showTimes();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void pickTime(final boolean isBedTime) {
        // The picker opens at the current value, e.g. 1380 opens at 23:00. The false argument
        // selects 12-hour display.
        int minute = isBedTime ? mBedMinute : mWakeMinute;
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (isBedTime) {
                    // Uses the listener's own minute argument, not the outer start value.
                    mBedMinute = hourOfDay * 60 + minute;
                } else {
                    mWakeMinute = hourOfDay * 60 + minute;
                }
                showTimes();
            }
        }, minute / 60, minute % 60, false).show();
    }

    private Date bedTime() {
        Calendar bed = (Calendar) mDay.clone();
        // A bed minute later than the wake minute falls on the previous day. For bed 1380 and wake
        // 420 this adds -60, which gives 23:00 the day before. For bed 60 it gives 01:00 on the
        // same day. Equal minutes give the same instant, so the time in bed is 0.
        bed.add(Calendar.MINUTE, mBedMinute - (mBedMinute > mWakeMinute ? 24 * 60 : 0));
        return bed.getTime();
    }

    private Date wakeTime() {
        Calendar wake = (Calendar) mDay.clone();
        wake.add(Calendar.MINUTE, mWakeMinute);
        return wake.getTime();
    }

    private void showTimes() {
        SimpleDateFormat format = new SimpleDateFormat("EEE hh:mm a", Locale.US);
        binding.bedTime.setText(getString(R.string.sleep_into_bed, format.format(bedTime())));
        binding.wakeTime.setText(getString(R.string.sleep_out_of_bed, format.format(wakeTime())));
        binding.bedtimeClock.setTimes(mBedMinute, mWakeMinute);
        // For 23:00 to 7:00 this gives 480 minutes, shown as 8 hours 0 minutes.
        int minutesInBed = (int) ((wakeTime().getTime() - bedTime().getTime()) / 60000);
        binding.duration.setText(getString(R.string.x_hours_y_minutes, minutesInBed / 60, minutesInBed % 60));
        binding.timeToFallAsleepLabel.setText(getString(R.string.sleep_minutes_to_fall_asleep, binding.timeToFallAsleepBar.getProgress()));
        binding.timeToGetOutOfBedLabel.setText(getString(R.string.sleep_minutes_to_get_out_of_bed, binding.timeToGetOutOfBedBar.getProgress()));
    }

    /** Unanswered ratings are left out. */
    private static void putRating(ObjectNode data, String key, Segmented1To10Scale scale) {
        if (scale.getSelectedValue() != null) {
            data.put(key, scale.getSelectedValue());
        }
    }

    private void submit() {
        // Minute precision in device-local time. Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("into_bed_time", format.format(bedTime()));
        data.put("out_of_bed_time", format.format(wakeTime()));
        data.put("minutes_to_fall_asleep", binding.timeToFallAsleepBar.getProgress());
        data.put("minutes_to_get_out_of_bed", binding.timeToGetOutOfBedBar.getProgress());
        putRating(data, "sleep_quality_1_to_10", binding.sleepQualityScale);
        putRating(data, "how_tired_before_1_to_10", binding.tiredWhenWentToBedScale);
        putRating(data, "how_tired_after_1_to_10", binding.tiredWhenWentGotOutOfBedScale);
        // Built from the checked tags, so an activity without a checkbox is never sent.
        ArrayNode activities = mapper.createArrayNode();
        for (String tag : binding.activitiesContainer.getCheckedTags()) {
            activities.add(tag);
        }
        data.put("activities", activities);

        // The throbber stays up through both the post and the following sync.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>("add_sleep_tracking_log", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int attempt) {
                // The sync must finish before the new log exists locally for its id to be read.
                app.syncSupporterWithServer(new SimpleSyncDelegate() {
                    @Override
                    public void supporterSyncFinished(boolean success, int numPendingOperations) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        if (success) {
                            if (editIdentifier != null) {
                                // The old log is removed only after a successful sync.
                                BaseModel.deleteWithIdentifier(editIdentifier, app.db());
                            }
                            // The id comes from the local database after the sync, because the
                            // server reply is an EmptyResponse.
                            setResult(SleepTrackingLog.latestSleepTrackingLogId(app.db()));
                        }
                        // If the sync fails, no result is set, so the caller gets the default code
                        // and the edited log stays in place.
                        finish();
                        transitionPopVertical();
                    }
                });
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int attempt) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry rebuilds the data from the widgets' current values.
                        submit();
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }
}
