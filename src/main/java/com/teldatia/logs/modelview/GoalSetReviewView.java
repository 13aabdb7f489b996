package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.GoalSetReview;

// TODO(Step 20): the goal set review's sections. Until then only its date and comments show.
public class GoalSetReviewView extends BaseModelViewActivity<GoalSetReview> {

    @Override
    protected void addModelSections() {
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
