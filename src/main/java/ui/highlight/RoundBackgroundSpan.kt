/*
 * Draws a span's text on top of a filled rounded rectangle in a fixed color. getSize measures the
 * text and stores its width, and draw reuses that stored width. The text layout therefore has to
 * measure the span before drawing it.
 */
package ui.highlight

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class RoundBackgroundSpan(
    private val color: Int,
    private val radius: Int,
    private val padding: Int = 0
) : ReplacementSpan() {
    //画笔
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).also {
        //画笔属性
        it.style = Paint.Style.FILL //实心矩形
        it.color = color //设置颜色
    }
    //文字宽度
    private var width = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The rectangle covers the line from top to bottom and extends padding beyond the measured
        // width on each side.
        canvas.drawRoundRect(
            x - padding, top.toFloat(), x + width + padding, bottom.toFloat(),
            radius.toFloat(), radius.toFloat(),this.paint
        )
        //绘制文字
        canvas.drawText(text.toString(), start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // With null text the span reserves no width, and the stored width keeps its earlier value.
        if (text == null) {
            return 0
        }
        width = paint.measureText(text.toString(), start, end)
        return width.toInt()
    }
}
