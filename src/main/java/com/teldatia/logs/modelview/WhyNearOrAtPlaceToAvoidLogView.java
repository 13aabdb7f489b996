package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.WhyNearOrAtPlaceToAvoid;

// TODO(Step 13): the answers to why the user was near the place. Until then only the date and
// comments show.
public class WhyNearOrAtPlaceToAvoidLogView extends BaseModelViewActivity<WhyNearOrAtPlaceToAvoid> {

    @Override
    protected void addModelSections() {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.auto_intervention_responses);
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
