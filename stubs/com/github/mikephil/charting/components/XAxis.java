// Stand-in for MPAndroidChart (not served by a registry): the x axis; its labels go below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM exists and the labels always go below; the library's x axis defaults to the top.
     */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
