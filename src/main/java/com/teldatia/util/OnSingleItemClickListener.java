package com.teldatia.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * The item-click form of OnSingleClickListener: taps within a second of the last one passed on
 * are ignored.
 */
public abstract class OnSingleItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 1000;
    // Starts one interval back, so the first click always passes.
    private long mLastClickTime = -MIN_CLICK_INTERVAL_MS;

    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleItemClick(parent, view, position, id);
    }
}
