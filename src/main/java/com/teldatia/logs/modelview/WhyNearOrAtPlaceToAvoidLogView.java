/*
 * Shows one place-to-avoid response as a single rich-text entry built by the model from this
 * context, under a header of its date and local time.
 */
package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.WhyNearOrAtPlaceToAvoid;

public class WhyNearOrAtPlaceToAvoidLogView extends BaseModelViewActivity<WhyNearOrAtPlaceToAvoid> {

    @Override
    protected void addModelSections() {
        // The model formats the whole detail itself, so there are no separate sections.
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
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
