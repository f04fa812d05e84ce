// Stand-in for MPAndroidChart's bar chart (not served by a registry): a plain view that draws the bars
// of its data (grouped or single), the left axis labels and grid, the x labels, the value over each
// bar, the marker over a tapped bar, or the no-data text. The members keep the names the project's
// fragments call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private BarData data;
    /**
     * Kept only so callers can switch it; this chart never draws a description or legend, while
     * the library draws both when enabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn, whatever it is set to; the library draws a right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    /**
     * Empty, so a chart without data shows no text until setNoDataText is called; the library
     * shows a default message.
     */
    private String noDataText = "";
    private int noDataTextColor = Color.BLACK;
    private Typeface noDataTypeface = Typeface.DEFAULT;
    private boolean touchEnabled = true;
    private float extraTop;
    private float extraBottom;
    private boolean grouped;
    private float groupFromX;
    private float groupSpace;
    private float barSpace;
    private int highlightSet = -1;
    private int highlightIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlightSet = -1;
        invalidate();
    }

    /** The data changed: draw again. */
    public void Ill1I() {
        invalidate();
    }

    /** Smallest and largest x range shown at once; the stand-in shows the whole range. */
    public void ii(float minRange, float maxRange) {
    }

    /** Groups the bars of the same index of every series side by side, starting at fromX. */
    public void liL(float fromX, float groupSpace, float barSpace) {
        // Entries keep their own x; barX works out each grouped position at draw time, whereas the
        // library's grouping rewrites the entries' x values.
        grouped = true;
        groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    /** Drops the data; the no-data text shows. */
    public void ll() {
        data = null;
        highlightSet = -1;
        invalidate();
    }

    /** Animates the bars in; the stand-in draws them at once. */
    public void 丨l丨Lili(int durationX, int durationY) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTypeface = typeface;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setExtraTopOffset(float dp) {
        extraTop = dp;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = dp;
    }

    // Grid background, zoom and drag: the stand-in has none of them.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /** Centre x, in axis units, of bar index of series set. */
    private float barX(int set, int index) {
        if (!grouped) {
            return data.LanvaVio(set).getEntryForIndex(index).getX();
        }
        float slot = data.getBarWidth() + barSpace;
        return groupFromX + index * data.LiIiLl丨(groupSpace, barSpace) + groupSpace / 2 + set * slot + slot / 2;
    }

    private boolean hasBars() {
        return data != null && data.lLiILL丨() > 0 && data.LanvaVio(0).getEntryCount() > 0;
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int s = 0; s < data.lLiILL丨(); s++) {
            for (int i = 0; i < data.LanvaVio(s).getEntryCount(); i++) {
                min = Math.min(min, barX(s, i) - data.getBarWidth());
                max = Math.max(max, barX(s, i) + data.getBarWidth());
            }
        }
        return new float[]{xAxis.minimum != null ? xAxis.minimum : min, xAxis.maximum != null ? xAxis.maximum : max};
    }

    private float[] yRange() {
        float max = 0;
        for (int s = 0; s < data.lLiILL丨(); s++) {
            for (int i = 0; i < data.LanvaVio(s).getEntryCount(); i++) {
                max = Math.max(max, data.LanvaVio(s).getEntryForIndex(i).getY());
            }
        }
        // Ends at the tallest bar with no headroom; the library adds ten percent of the range
        // above by default.
        return new float[]{axisLeft.minimum != null ? axisLeft.minimum : 0, axisLeft.maximum != null ? axisLeft.maximum : max};
    }

    // Content area: left, top, right, bottom in pixels.
    private float[] content() {
        paint.setTextSize(sp(axisLeft.textSize));
        float left = axisLeft.isEnabled() ? paint.measureText("0000") + px(4) : px(8);
        paint.setTextSize(sp(xAxis.textSize));
        return new float[]{left, px(8 + extraTop), getWidth() - px(8),
                getHeight() - px(extraBottom) - paint.getFontSpacing() - px(4)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasBars()) {
            paint.setColor(noDataTextColor);
            paint.setTypeface(noDataTypeface);
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] c = content(), xr = xRange(), yr = yRange();
        float sx = (c[2] - c[0]) / (xr[1] - xr[0]), sy = (c[3] - c[1]) / Math.max(yr[1] - yr[0], 1e-6f);
        paint.setTypeface(Typeface.DEFAULT);
        // Left axis: labels, grid and line.
        if (axisLeft.isEnabled()) {
            paint.setTextSize(sp(axisLeft.textSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            int n = Math.max(axisLeft.labelCount, 2);
            for (int k = 0; k < n; k++) {
                // Labels split the range evenly, so 0 to 7 with 6 labels gives 0, 1.4, 2.8 and on
                // to 7; the library picks rounded steps.
                float v = yr[0] + k * (yr[1] - yr[0]) / (n - 1), y = c[3] - (v - yr[0]) * sy;
                paint.setColor(axisLeft.textColor);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), c[0] - px(4), y + paint.getTextSize() / 3, paint);
                if (axisLeft.drawGridLines) {
                    paint.setColor(axisLeft.gridColor);
                    paint.setStrokeWidth(px(axisLeft.gridLineWidth));
                    paint.setPathEffect(axisLeft.gridDash == null ? null : new DashPathEffect(new float[]{px(axisLeft.gridDash[0]), px(axisLeft.gridDash[1])}, 0));
                    canvas.drawLine(c[0], y, c[2], y, paint);
                    paint.setPathEffect(null);
                }
            }
            if (axisLeft.drawAxisLine) {
                paint.setColor(axisLeft.gridColor);
                canvas.drawLine(c[0], c[1], c[0], c[3], paint);
            }
        }
        // X axis: labels from the formatter at each step, and the line.
        if (xAxis.isEnabled()) {
            paint.setTextSize(sp(xAxis.textSize));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(xAxis.textColor);
            float step = Math.max(xAxis.granularity, (float) Math.ceil((xr[1] - xr[0]) / Math.max(xAxis.labelCount, 1)));
            for (float v = (float) Math.ceil(xr[0] / step) * step; v <= xr[1]; v += step) {
                float x = c[0] + (v + (xAxis.centerLabels ? step / 2 : 0) - xr[0]) * sx;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, c[3] + paint.getFontSpacing(), paint);
            }
            if (xAxis.drawAxisLine) {
                canvas.drawLine(c[0], c[3], c[2], c[3], paint);
            }
        }
        // Bars and their values.
        float half = data.getBarWidth() / 2;
        for (int s = 0; s < data.lLiILL丨(); s++) {
            BarDataSet set = data.LanvaVio(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = barX(s, i), top = c[3] - (set.getEntryForIndex(i).getY() - yr[0]) * sy;
                paint.setColor(set.getColor(i));
                canvas.drawRect(c[0] + (x - half - xr[0]) * sx, top, c[0] + (x + half - xr[0]) * sx, c[3], paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(sp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY()),
                        c[0] + (x - xr[0]) * sx, top - px(2), paint);
            }
        }
        // Marker over the tapped bar.
        if (marker != null && highlightSet >= 0) {
            BarEntry e = data.LanvaVio(highlightSet).getEntryForIndex(highlightIndex);
            marker.refreshContent(e);
            marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            // Centred above the bar top; the library places the marker at the touched point
            // shifted by the marker's own offset.
            canvas.translate(c[0] + (barX(highlightSet, highlightIndex) - xr[0]) * sx - marker.getWidth() / 2f,
                    c[3] - (e.getY() - yr[0]) * sy - marker.getHeight());
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap picks the bar under it for the marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasBars()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] c = content(), xr = xRange();
            float x = xr[0] + (event.getX() - c[0]) * (xr[1] - xr[0]) / (c[2] - c[0]);
            // A tap off every bar clears the marker, and a repeat tap keeps it; the library picks
            // the nearest bar and clears the marker on a repeat tap.
            highlightSet = -1;
            for (int s = 0; s < data.lLiILL丨(); s++) {
                for (int i = 0; i < data.LanvaVio(s).getEntryCount(); i++) {
                    if (Math.abs(barX(s, i) - x) <= data.getBarWidth() / 2) {
                        highlightSet = s;
                        highlightIndex = i;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
