/*
 * Section that shows a possibly styled CharSequence in the TextView tagged "text" of
 * rich_text_entry, and hides that view when the text is null.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

public class RichTextEntry implements Entry {

    protected CharSequence mTextStr;
    protected TextView mText;

    RichTextEntry(CharSequence text) {
        this.mTextStr = text;
    }

    @Override
    public void bind() {
        mText.setVisibility(mTextStr == null ? View.GONE : View.VISIBLE);
        if (mTextStr != null) {
            mText.setText(mTextStr);
        }
    }

    @Override
    public void findViews(View rootView) {
        // Found by tag rather than by id, so the layout must tag its TextView "text".
        mText = (TextView) rootView.findViewWithTag("text");
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.RICH_TEXT;
    }

    @Override
    public int getLayout() {
        return R.layout.rich_text_entry;
    }
}
