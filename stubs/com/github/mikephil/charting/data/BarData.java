// Stand-in for MPAndroidChart (not served by a registry): the bar series a chart shows and their bar
// width. The members keep the names the project's fragments call.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /** Number of series. */
    public int lLiILL丨() {
        return dataSets.size();
    }

    /** The series at index. */
    public BarDataSet LanvaVio(int index) {
        return dataSets.get(index);
    }

    /** The entries changed; nothing is cached here, so nothing to redo. */
    public void IIlI丨I() {
    }

    /** Bar width, in x-axis units. */
    public void LlillI(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width one group of bars takes (one bar of each series, their spaces and the group space). */
    public float LiIiLl丨(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }
}
