/*
 * Contract for one row of a model view: a layout to inflate, a type tag, findViews to capture the
 * child views, and bind to fill them afterwards.
 */
package com.teldatia.logs.modelview;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface Entry {
    enum Type {
        DEFAULT,
        HEADER,
        COMMENT,
        MEAL_PHOTO,
        EXCHANGE_TARGETS,
        RICH_TEXT,
        RICH_TEXT_CENTER_ALIGN,
        SLEEP_DATA,
        SUBJECT_INPUT_LIST_ITEM,
        TRIGGER_AND_VOICE_PLAN,
        MAP,
        BM_DATE_VIEW,
        MESSAGE_RELATIONSHIPS,
        SUPPORTER,
        SHARE_WITH_OTHERS,
        QUESTION_ANSWER,
    }

    void bind();
    void findViews(View view);

    Type getType();
    @LayoutRes int getLayout();
}
