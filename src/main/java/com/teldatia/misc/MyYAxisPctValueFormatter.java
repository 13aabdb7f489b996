/*
 * Formats chart Y axis values as a rounded whole-number percentage in US locale, so 42.6 becomes
 * "43 %".
 */
package com.teldatia.misc;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

/**
 * Chart Y axis value formatter
 */
class MyYAxisPctValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float paramFloat, YAxis paramYAxis) {
        return String.format(Locale.US, "%d %%", Math.round(paramFloat));
    }

}
