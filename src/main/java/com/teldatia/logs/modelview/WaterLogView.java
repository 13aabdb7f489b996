package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.WaterLog;

// TODO(Step 13): the water log's own view (WaterLogViewBinding). Until then the day's logs show
// as a list.
public class WaterLogView extends BaseModelViewActivity<WaterLog> {

    @Override
    protected void addModelSections() {
        // One row stands for the day, as in the log list.
        getBaseModel().loadLogsOnDay(app.db(), app.dbCryptoKey());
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
