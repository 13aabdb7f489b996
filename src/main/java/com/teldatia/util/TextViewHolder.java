package com.teldatia.util;

import android.view.View;
import android.widget.TextView;

import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

/**
 * Holds a row whose root view is a TextView, e.g. a list header or a placeholder line.
 */
public class TextViewHolder extends ViewHolderWithClickListeners {
    private final TextView mTextView;

    public TextViewHolder(View itemView) {
        super(itemView);
        mTextView = (TextView) itemView;
    }

    public void bind(CharSequence text) {
        mTextView.setText(text);
    }
}
