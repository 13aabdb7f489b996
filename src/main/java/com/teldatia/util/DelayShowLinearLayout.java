package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * setVisibleWithDelay() shows it only after a short while, so work that ends sooner shows nothing.
 */
public class DelayShowLinearLayout extends LinearLayout {
    /**
     * Work that finishes within this half second never makes the layout appear.
     */
    private static final int SHOW_DELAY_MS = 500;

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            // Goes straight to the parent's setVisibility so the override below, which cancels
            // pending shows, is bypassed.
            DelayShowLinearLayout.super.setVisibility(VISIBLE);
        }
    };

    public DelayShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleWithDelay() {
        // Clearing any pending show first makes repeated calls restart the wait instead of
        // queueing several shows.
        removeCallbacks(mShow);
        postDelayed(mShow, SHOW_DELAY_MS);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any explicit change, such as GONE when the work ends, cancels a pending delayed show.
        removeCallbacks(mShow);
        super.setVisibility(visibility);
    }
}
