// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): only the type the
// app's chart formatters in misc name, with the members they use.
package com.github.mikephil.charting.data;

public class Entry {
}
