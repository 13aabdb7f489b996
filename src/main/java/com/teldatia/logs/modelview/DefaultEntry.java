package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * A plain text row with an optional title above it. The layout's TextViews are tagged "title"
 * and "text". A row with a click listener opens something when tapped.
 */
public class DefaultEntry implements Entry {

    private CharSequence mTitleStr;
    private CharSequence mTextStr;
    private View.OnClickListener mOnClickListener;

    private View mRootView;
    private TextView mTitle;
    private TextView mText;

    DefaultEntry(CharSequence text) {
        this(null, text, null);
    }

    DefaultEntry(CharSequence title, CharSequence text, View.OnClickListener onClickListener) {
        mTitleStr = title;
        mTextStr = text;
        mOnClickListener = onClickListener;
    }

    @Override
    public void bind() {
        mTitle.setVisibility(mTitleStr == null ? View.GONE : View.VISIBLE);
        mTitle.setText(mTitleStr);
        mText.setText(mTextStr);
        // Left alone without a listener, so the list's own item click still reaches the row.
        if (mOnClickListener != null) {
            mRootView.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public void findViews(View rootView) {
        mRootView = rootView;
        mTitle = (TextView) rootView.findViewWithTag("title");
        mText = (TextView) rootView.findViewWithTag("text");
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.DEFAULT;
    }

    @Override
    public int getLayout() {
        return R.layout.default_entry;
    }
}
