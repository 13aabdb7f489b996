package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.FlowLayout;

/**
 * Lays its children out left to right, wrapping onto new rows.
 */
public class HorizontalStaggeredGridView extends FlowLayout {

    public HorizontalStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
