/*
 * Sleep-tracking section that shows bed and wake times, time in bed, a three-part bar for time
 * before, during and after sleep, and one chip per tag. findViews must run first: it finds the
 * fixed views and rebuilds the tag chips inside the grid, one per tag. bind then fills in the
 * text, sets the bar weights from the log's minutes and writes each tag into its chip by index.
 * Both methods read the same tag list, so its size must not change between them.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.util.HorizontalStaggeredGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepDataEntry implements Entry {

    private SleepTrackingLog mLog;
    private TextView bedTime;
    private TextView wakeTime;
    private TextView timeInBed;
    private View sleepBarBefore;
    private View sleepBarDuring;
    private View sleepBarAfter;
    private TextView timeBefore;
    private TextView timeDuring;
    private TextView timeAfter;
    private List<TextView> tagViews;
    private Context mContext;

    SleepDataEntry(Context context, SleepTrackingLog log) {
        mContext = context;
        mLog = log;
    }

    /**
     * The view's params must be LinearLayout.LayoutParams, so the bar segments must sit directly
     * in a LinearLayout.
     */
    private void setWeight(View v, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.weight = weight;
        v.setLayoutParams(params);
    }

    @Override
    public void bind() {
        // Twelve-hour time with an AM/PM marker in US format; for example, 22:30 shows as "10:30
        // PM".
        DateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
        bedTime.setText(format.format(mLog.bedtime()));
        wakeTime.setText(format.format(mLog.wakeTime()));
        timeInBed.setText(mLog.totalTimeInBed(mContext));

        // Weights split the bar in proportion to minutes; for example, 15, 420 and 10 give the
        // middle segment 420/445 of the width.
        setWeight(sleepBarBefore, mLog.minutesUntilAsleep());
        setWeight(sleepBarDuring, mLog.timeAsleepInMinutes());
        setWeight(sleepBarAfter, mLog.minutesAfterAwake());
        sleepBarBefore.requestLayout();

        timeBefore.setText(mContext.getString(R.string.num_minutes, mLog.minutesUntilAsleep()));
        timeDuring.setText(mLog.durationAsleep(mContext));
        timeAfter.setText(mContext.getString(R.string.num_minutes, mLog.minutesAfterAwake()));

        // Relies on findViews having made exactly one chip per tag.
        for (int i = 0; i < mLog.tags().size(); i++) {
            tagViews.get(i).setText(mLog.tags().get(i));
        }
    }

    @Override
    public void findViews(View rootView) {
        bedTime = (TextView) rootView.findViewById(R.id.bed_time);
        wakeTime = (TextView) rootView.findViewById(R.id.wake_time);
        timeInBed = (TextView) rootView.findViewById(R.id.time_in_bed);
        sleepBarBefore = rootView.findViewById(R.id.sleep_bar_before);
        sleepBarDuring = rootView.findViewById(R.id.sleep_bar_during);
        sleepBarAfter = rootView.findViewById(R.id.sleep_bar_after);
        timeBefore = (TextView) rootView.findViewById(R.id.time_before);
        timeDuring = (TextView) rootView.findViewById(R.id.time_during);
        timeAfter = (TextView) rootView.findViewById(R.id.time_after);
        // Cleared first so that running findViews again replaces the old chips instead of adding
        // more.
        ViewGroup gridView = (HorizontalStaggeredGridView) rootView.findViewById(R.id.grid_view);
        gridView.removeAllViews();
        tagViews = new ArrayList<>(mLog.tags().size());
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mLog.tags().size(); i++) {
            // Inflated against the grid for its layout params but not attached, then added
            // explicitly and kept in tagViews.
            TextView textView = (TextView) inflater.inflate(R.layout.view_predict_desc, gridView, false);
            // Marked selected, so any selected-state styling in view_predict_desc applies to each
            // chip.
            textView.setSelected(true);
            gridView.addView(textView);
            tagViews.add(textView);
        }
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.SLEEP_DATA;
    }

    @Override
    public int getLayout() {
        return R.layout.sleep_data_entry;
    }
}
