package com.teldatia.misc;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reports the soft keyboard showing and hiding, seen as the window resizing this layout's height
 * by more than a keyboard's worth while its width stays the same.
 */
public class SoftKeyboardHandledLinearLayout extends LinearLayout {
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private SoftKeyboardVisibilityChangeListener mListener;
    private long mIgnoreChangesUntil;

    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShow();
        void onSoftKeyboardHide();
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        mListener = listener;
    }

    /**
     * Resizes in the next ms milliseconds, e.g. from showing a bar, are not taken for the keyboard.
     */
    public void ignoreChangesFor(long ms) {
        mIgnoreChangesUntil = SystemClock.uptimeMillis() + ms;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener == null || oldh == 0 || w != oldw || SystemClock.uptimeMillis() < mIgnoreChangesUntil) {
            return;
        }
        int minKeyboardHeight = (int) (MIN_KEYBOARD_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (oldh - h > minKeyboardHeight) {
            mListener.onSoftKeyboardShow();
        } else if (h - oldh > minKeyboardHeight) {
            mListener.onSoftKeyboardHide();
        }
    }
}
