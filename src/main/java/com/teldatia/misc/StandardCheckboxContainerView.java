/*
 * Fixes the generic container's element type to CheckBox.
 */
package com.teldatia.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.teldatia.util.checkbox.CheckboxContainer;

/**
 * A CheckboxContainer of plain checkboxes.
 */
public class StandardCheckboxContainerView extends CheckboxContainer<CheckBox> {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public StandardCheckboxContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
