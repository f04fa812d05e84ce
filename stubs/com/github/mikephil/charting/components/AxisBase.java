// Stand-in for MPAndroidChart (not served by a registry): what an axis draws (labels, grid, axis
// line) and its range. The members keep the names the project's fragments call.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    /**
     * Dark grey by default; the library's default label colour is black.
     */
    public int textColor = Color.DKGRAY;
    public float textSize = 10f;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean centerLabels;
    public float granularity = 1f;
    public int labelCount = 6;
    public float[] gridDash;
    public int gridColor = Color.LTGRAY;
    public float gridLineWidth = 1f;
    public Float minimum;
    public Float maximum;
    private ValueFormatter valueFormatter = new ValueFormatter();

    /** Label colour. */
    public void 丨LIIILIi(int color) {
        textColor = color;
    }

    /** Label size in sp. */
    public void 丨iI1丨(float size) {
        textSize = size;
    }

    /** Draws the axis line. */
    public void ilII1I(boolean draw) {
        drawAxisLine = draw;
    }

    /** Draws a grid line at each label. */
    public void Ll1丨(boolean draw) {
        drawGridLines = draw;
    }

    /** Keeps labels at least the granularity apart; the stand-in always does. */
    public void ll1丨L(boolean enabled) {
    }

    /** Puts each label in the middle of its step instead of at its start. */
    public void lL丨I丨lLI(boolean center) {
        centerLabels = center;
    }

    /** Smallest step between labels. */
    public void ilLil(float granularity) {
        this.granularity = granularity;
    }

    /** Most labels drawn. */
    public void iLl(int count) {
        labelCount = count;
    }

    /** Dashed grid lines: dash length, gap, phase. */
    public void 丨lLlLi(float lineLength, float spaceLength, float phase) {
        // The phase is dropped, so dashes always start at the line's start; the library applies
        // it.
        gridDash = new float[]{lineLength, spaceLength};
    }

    public void 丨l(int color) {
        gridColor = color;
    }

    public void II丨Ll1i(float width) {
        gridLineWidth = width;
    }

    /** Axis start. */
    public void lI丨(float min) {
        minimum = min;
    }

    /** Axis end. */
    public void I1111Il(float max) {
        maximum = max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
