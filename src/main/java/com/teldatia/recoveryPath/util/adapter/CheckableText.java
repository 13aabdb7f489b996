/*
 * Holds a text label and a checked flag. toggle flips the flag in place, so everyone who holds the
 * same instance sees the change.
 */
package com.teldatia.recoveryPath.util.adapter;

public class CheckableText {
    private String mText;
    private boolean mIsChecked;

    public CheckableText(String text) {
        this(text, false);
    }

    public CheckableText(String text, boolean isChecked) {
        mText = text;
        mIsChecked = isChecked;
    }

    public String getText() {
        return mText;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void toggle() {
        mIsChecked = !mIsChecked;
    }
}
