// Stand-in for MPAndroidChart (not served by a registry): one series of bars with its colours and
// value labels. The members keep the names the project's fragments call.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private List<BarEntry> entries;
    private final List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private ValueFormatter valueFormatter = new ValueFormatter();

    /**
     * The label is dropped; the library keeps it as the series name shown in the legend.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        colors.add(Color.GRAY);
    }

    /** Replaces the entries. */
    public void LL(List<BarEntry> entries) {
        this.entries = entries;
    }

    /** One colour for every bar. */
    public void III丨l丨L(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Colours taken in turn by the bars. */
    public void Il(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /** Colour of the value drawn above each bar. */
    public void I1丨II(int color) {
        valueTextColor = color;
    }

    /** Size in sp of the value drawn above each bar. */
    public void i丨l(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Colour of the bar at index. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
