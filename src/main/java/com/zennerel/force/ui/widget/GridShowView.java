/*
 * A GridView that takes its height from all of its rows instead of from a bounded viewport.
 */
package com.zennerel.force.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/*
展示全部的GridView
 */
public class GridShowView extends GridView {

    public GridShowView(Context context) {
        super(context);
    }

    public GridShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode; AT_MOST with that bound lets GridView size itself to every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
