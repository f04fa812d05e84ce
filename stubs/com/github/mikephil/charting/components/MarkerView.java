// Stand-in for MPAndroidChart (not served by a registry): the view a chart draws over the bar that
// was tapped, made from a layout; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

public class MarkerView extends FrameLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart that draws this marker; it positions the marker itself. */
    public void setChartView(BarChart chart) {
    }

    /** Called with the tapped bar before the marker is drawn. */
    public void refreshContent(BarEntry entry) {
    }
}
