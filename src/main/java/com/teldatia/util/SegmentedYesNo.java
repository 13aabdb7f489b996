package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Yes and No segmented buttons (ids yesButton and noButton), neither checked at first.
 */
public class SegmentedYesNo extends SegmentedGroup {

    public SegmentedYesNo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_segmented_yes_no, this);
    }

    /**
     * Null until an answer is checked.
     */
    public Boolean getBooleanAnswer() {
        int checkedId = getCheckedRadioButtonId();
        return checkedId == -1 ? null : checkedId == R.id.yesButton;
    }

    public void checkYes() {
        check(R.id.yesButton);
    }

    public void checkNo() {
        check(R.id.noButton);
    }

    /**
     * Null checks No.
     */
    public void checkYesIf(Boolean yes) {
        check(Boolean.TRUE.equals(yes) ? R.id.yesButton : R.id.noButton);
    }
}
