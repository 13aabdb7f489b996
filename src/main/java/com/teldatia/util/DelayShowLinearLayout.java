package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows only after it has been asked to for a short while, so work that ends sooner shows nothing.
 */
public class DelayShowLinearLayout extends LinearLayout {
    private static final int SHOW_DELAY_MS = 500;

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            DelayShowLinearLayout.super.setVisibility(VISIBLE);
        }
    };

    public DelayShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        removeCallbacks(mShow);
        if (visibility == VISIBLE) {
            postDelayed(mShow, SHOW_DELAY_MS);
        } else {
            super.setVisibility(visibility);
        }
    }
}
