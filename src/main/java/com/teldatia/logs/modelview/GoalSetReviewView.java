package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.GoalSetReview;

public class GoalSetReviewView extends BaseModelViewActivity<GoalSetReview> {

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goals);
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
