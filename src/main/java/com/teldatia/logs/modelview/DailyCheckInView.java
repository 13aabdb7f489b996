/*
 * Lists each answered question of a daily check-in as its own question-and-answer row, titled by
 * the check-in itself and headed by its date alone.
 */
package com.teldatia.logs.modelview;

import com.teldatia.db.RpDailyCheckIn;

public class DailyCheckInView extends BaseModelViewActivity<RpDailyCheckIn> {

    @Override
    protected void addModelSections() {
        for (RpDailyCheckIn.IdQuestionAnswer qa : baseModel.allAnsweredQuestions()) {
            addEntry(new QuestionAnswerEntry(qa.question, qa.answer));
        }
    }

    @Override
    protected String getActivityTitle() {
        return baseModel.title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        return getDateStr();
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }
}
