// Stand-in for MPAndroidChart (not served by a registry): turns a bar value or an axis position into
// its label text.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
