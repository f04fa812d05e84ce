// Stand-in for the Android-PickerView wheel (com.contrarywind.view.WheelView, not served by a
// registry): a plain view that shows the current item of its list between the one before and the one
// after; a tap in the upper half steps back, in the lower half forward, round the list.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import collection.ItemList;

public class WheelView extends View {
    private ItemList<?> adapter;
    private int currentItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ItemList<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.size() == 0) {
            return;
        }
        float line = getHeight() / 3f;
        paint.setTextSize(line / 2);
        for (int k = -1; k <= 1; k++) {
            int i = (currentItem + k + adapter.size()) % adapter.size();
            paint.setColor(k == 0 ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, line * (k + 1.5f) + line / 6, paint);
        }
    }

    /**
     * Only a finished tap moves the wheel, one item at a time; the library wheel scrolls with drag
     * and fling gestures and reports the settled item to its selection listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.size() > 0) {
            int step = event.getY() < getHeight() / 2f ? -1 : 1;
            setCurrentItem((currentItem + step + adapter.size()) % adapter.size());
        }
        return true;
    }
}
