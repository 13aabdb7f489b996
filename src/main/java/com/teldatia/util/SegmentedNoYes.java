/*
 * Reorders the inherited Yes and No buttons; ids and answer handling stay as in SegmentedYesNo.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldatia.R;

/**
 * SegmentedYesNo with No first.
 */
public class SegmentedNoYes extends SegmentedYesNo {

    public SegmentedNoYes(Context context, AttributeSet attrs) {
        super(context, attrs);
        View yesButton = findViewById(R.id.yesButton);
        // Removing and re-adding Yes moves it to the end, leaving No first.
        removeView(yesButton);
        addView(yesButton);
    }
}
