/*
 * Builds ten weighted RadioButtons labelled 1 to 10 in child order. The selected value is derived
 * from the checked child's index plus one, and selectValue maps a value back to the child at value
 * - 1.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Ten segmented buttons for a 1 to 10 answer, none checked at first.
 */
public class Segmented1To10Scale extends SegmentedGroup {

    public Segmented1To10Scale(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int value = 1; value <= 10; value++) {
            RadioButton button = new RadioButton(context, null, 0, R.style.RadioButton);
            button.setText(String.valueOf(value));
            // Both minimums are cleared so ten buttons can shrink to equal narrow widths.
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Null when no value is checked.
     */
    public Integer getSelectedValue() {
        int index = indexOfChild(findViewById(getCheckedRadioButtonId()));
        // E.g. the third button checked gives index 2 and value 3; no check gives -1 and null.
        return index < 0 ? null : index + 1;
    }

    /**
     * Null clears the choice.
     */
    public void selectValue(Integer value) {
        // Value must be 1 to 10 to match a child; -1 clears the group.
        check(value == null ? -1 : getChildAt(value - 1).getId());
    }
}
