/*
 * Binds a text and a checked state onto a list row whose root view is itself a CheckedTextView.
 * setChecked changes only the check mark and leaves the text as it is.
 */
package com.teldatia.recoveryPath.util.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

public class CheckedTextViewHolder extends ViewHolderWithClickListeners {
    private CheckedTextView mCheckedTextView;

    public CheckedTextViewHolder(View itemView) {
        super(itemView);

        // Throws ClassCastException unless the row's root view is a CheckedTextView.
        mCheckedTextView = (CheckedTextView) itemView;
    }

    public void bind(CharSequence text, boolean isChecked) {
        mCheckedTextView.setText(text);
        mCheckedTextView.setChecked(isChecked);
    }

    public void setChecked(boolean isChecked) {
        mCheckedTextView.setChecked(isChecked);
    }
}
