package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * One answered item: its subject, e.g. a feeling, beside the value given for it. The layout's
 * TextViews are tagged "subject" and "input".
 */
public class SubjectInputListItemEntry implements Entry {

    private CharSequence mSubjectStr;
    private CharSequence mInputStr;
    private TextView mSubject;
    private TextView mInput;

    SubjectInputListItemEntry(CharSequence subject, CharSequence input) {
        mSubjectStr = subject;
        mInputStr = input;
    }

    @Override
    public void bind() {
        mSubject.setText(mSubjectStr);
        mInput.setText(mInputStr);
    }

    @Override
    public void findViews(View rootView) {
        mSubject = (TextView) rootView.findViewWithTag("subject");
        mInput = (TextView) rootView.findViewWithTag("input");
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.SUBJECT_INPUT_LIST_ITEM;
    }

    @Override
    public int getLayout() {
        return R.layout.subject_input_list_item_entry;
    }
}
