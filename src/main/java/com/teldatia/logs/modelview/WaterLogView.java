package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.WaterLog;
import com.teldatia.water.WaterTrackingHelper;

import java.util.Locale;

/**
 * A day's water logs (one log stands for its day, as in the log list), with the day's amount
 * toward the goal: the linked patient's goal for the patient's logs, the user's own otherwise.
 */
public class WaterLogView extends BaseModelViewActivity<WaterLog> {

    @Override
    protected void addModelSections() {
        getBaseModel().loadLogsOnDay(app.db(), app.dbCryptoKey());
        WaterTrackingHelper helper = new WaterTrackingHelper(this);
        String goal = isLinkedPatientsLog() ? mSupporterAndPatientHelper.getPatient().dailyWaterGoal() + " " + getString(R.string.water_unit_ml)
                : helper.goalStrInUnit() + " " + helper.getUnit().name().toLowerCase(Locale.US);
        addEntry(new SubjectInputListItemEntry(getString(R.string.water_daily_goal),
                getBaseModel().getDailyAmountTowardsGoal() + " " + getString(R.string.water_unit_ml) + " / " + goal));
        for (WaterLog log : getBaseModel().getLogsOnDay()) {
            addEntry(new SubjectInputListItemEntry(String.format("%s (%s)", log.beverage(), log.container()),
                    log.amount() + " " + getString(R.string.water_unit_ml)));
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.water_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }
}
