/*
 * Shows a cravings and urges log as a single block of its formatted detail text, under a fixed
 * title and a header of the log's date and local time.
 */
package com.teldatia.logs.modelview;

import com.teldatia.db.CravingsAndUrgesLog;

public class CravingsAndUrgesLogView extends BaseModelViewActivity<CravingsAndUrgesLog> {

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getActivityTitle() {
        return "Cravings & Urges";
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_cravings_and_urges_log";
    }
}
