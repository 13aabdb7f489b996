package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.WaterLog;

// TODO(Step 13): the water log's own view (WaterLogViewBinding). Until then only its date and
// comments show.
public class WaterLogView extends BaseModelViewActivity<WaterLog> {

    @Override
    protected void addModelSections() {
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
