/*
 * Holds the heading text until a view exists: the adapter inflates header_entry once, findViews
 * caches its tagged TextView, and bind sets the text each time the row is shown.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * A section heading. The layout's TextView is tagged "text".
 */
public class HeaderEntry implements Entry {

    private CharSequence mTextStr;
    private TextView mText;

    HeaderEntry(CharSequence text) {
        mTextStr = text;
    }

    @Override
    public void bind() {
        mText.setText(mTextStr);
    }

    @Override
    public void findViews(View rootView) {
        // Must run before bind, which uses mText.
        mText = (TextView) rootView.findViewWithTag("text");
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.HEADER;
    }

    @Override
    public int getLayout() {
        return R.layout.header_entry;
    }
}
