// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): only the type the
// app's chart formatters in misc name, with the members they use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a data value into the label drawn beside it.
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
