/*
 * Formats chart Y axis values as rounded whole numbers in US locale, so 7.5 becomes "8" and -2.5
 * becomes "-2".
 */
package com.teldatia.misc;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

/**
 * Chart Y axis value formatter
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {
	
	@Override
	public String getFormattedValue(float value, YAxis yAxis) {
		return String.format(Locale.US, "%d", Math.round(value));
	}
	
}
