/*
 * Holds a question and its answer as text until views exist. EntryAdapter inflates
 * question_answer_entry once, findViews caches the two tagged TextViews, and bind copies both
 * strings onto them whenever the row is shown.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * A question with its answer below it. The layout's TextViews are tagged "question" and "answer".
 */
public class QuestionAnswerEntry implements Entry {

    private CharSequence mQuestionStr;
    private CharSequence mAnswerStr;
    private TextView mQuestion;
    private TextView mAnswer;

    QuestionAnswerEntry(CharSequence question, CharSequence answer) {
        mQuestionStr = question;
        mAnswerStr = answer;
    }

    /**
     * Needs findViews to have run on this entry first, as EntryAdapter does on first inflation;
     * until then both TextView fields are null.
     */
    @Override
    public void bind() {
        mQuestion.setText(mQuestionStr);
        mAnswer.setText(mAnswerStr);
    }

    @Override
    public void findViews(View rootView) {
        mQuestion = (TextView) rootView.findViewWithTag("question");
        mAnswer = (TextView) rootView.findViewWithTag("answer");
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.QUESTION_ANSWER;
    }

    @Override
    public int getLayout() {
        return R.layout.question_answer_entry;
    }
}
