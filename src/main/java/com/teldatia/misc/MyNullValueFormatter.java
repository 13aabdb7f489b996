/*
 * Chart value formatter that returns an empty string for every value, so data points show no value
 * text.
 */
package com.teldatia.misc;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyNullValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float paramFloat, Entry paramEntry,
            int paramInt, ViewPortHandler paramViewPortHandler) {
        return "";
    }

}
