// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): only the type the
// app's chart formatters in misc name, with the members they use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Turns a Y axis value into its axis label.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
