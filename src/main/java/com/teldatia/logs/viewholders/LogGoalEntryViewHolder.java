package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.logs.ViewLogs;

/**
 * A day's logging goal: how many meals (or snacks) were logged out of the goal, e.g. "2/3".
 */
public class LogGoalEntryViewHolder extends LogViewHolder {

    public LogGoalEntryViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, ViewLogs.Entry entry) {
        mTimeLabel.setVisibility(View.GONE);
        mAmpmLabel.setVisibility(View.GONE);
        mLeftLabel.setText(entry.isLoggingGoalSnacks ? "Snacks" : "Meals");
        mRightLabel.setText(entry.loggingDone + "/" + entry.loggingCheckMarks);
    }
}
