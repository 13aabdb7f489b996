package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.WaterLog;
import com.teldatia.misc.Application;
import com.teldatia.util.ContextUtil;

/**
 * One row for a day's water logs: the day's total toward the goal, plus other fluids if any. The
 * log's day logs are loaded here when the list's fetch didn't load them.
 */
public class LogWaterViewHolder extends LogViewHolder {

    public LogWaterViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, WaterLog log) {
        Application app = ContextUtil.getApp(context);
        log.loadLogsOnDay(app.db(), app.dbCryptoKey());
        mTimeLabel.setText(getTimeFormatter().format(log.localtime()));
        mAmpmLabel.setText(getAmpmFormatter().format(log.localtime()));
        mLeftLabel.setText(R.string.water_log);

        // e.g. 550 toward the goal and 100 other gives "550 + 100".
        int other = log.getDailyOtherFluids();
        mRightLabel.setText(log.getDailyAmountTowardsGoal() + (other > 0 ? " + " + other : ""));
        bindComments(context, log);
    }
}
