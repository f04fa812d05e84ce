/*
 * Draws a gauge arc: a 220-degree track and, over it, a progress arc whose sweep is the clamped
 * percentage scaled to the same span. The view is made square from its width. When the size
 * changes, the arc rectangle is inset by half the stroke. Colors come from XML attributes when
 * they are given.
 */
package com.obrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val strokeWidth: Float = 24f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var trackColor = 0x66FFFFFF
    private var progressColor = 0xFFFFFFFF.toInt()
    private val bounds = RectF()

    private var progress: Float = 0f
    private val sweepAngle: Float = 220f
    /**
     * Puts the gap at the bottom: 180 + (180 - 220) / 2 = 160, so the arc runs clockwise from 160
     * through the top to 380 degrees.
     */
    private val startAngle: Float = 180 + (180 - sweepAngle) / 2

    init {
        loadAttributes(attrs, context, defStyleAttr)
    }

    /**
     * The current colors act as defaults, so attributes that are absent keep them; the typed array
     * is recycled right after reading.
     */
    fun loadAttributes(attrs: AttributeSet?, context: Context, defStyle: Int) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.丨iI1丨, defStyle, -1).apply {
                trackColor = getColor(R.styleable.丨l丨Lili, trackColor)
                progressColor = getColor(R.styleable.LanvaVio, progressColor)
            }.recycle()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        paint.apply {
            strokeWidth = this@CircleProgressView.strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        // The track is drawn first so the progress arc covers it; drawArc resets the shared
        // paint's color on each call.
        drawArc(canvas, trackColor, sweepAngle)
        drawArc(canvas, progressColor, progress)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is taken from the width, so the view is always square.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = strokeWidth / 2
        // Example: a 300 px view gives bounds from 12 to 288, keeping the 24 px stroke inside the
        // view.
        bounds.set(inset, inset, width - inset, height - inset)
    }

    fun setProgress(progressValue: Int) {
        var newProgress = progressValue
        // Values outside 0 to 100 are clamped; 50 becomes a 110-degree sweep.
        when {
            newProgress < 0 -> {
                newProgress = 0
            }
            newProgress > 100 -> {
                newProgress = 100
            }
        }
        progress = (newProgress.toFloat() / 100) * sweepAngle
        // postInvalidate allows this to be called off the main thread.
        postInvalidate()
    }

    fun drawArc(canvas: Canvas, color: Int, sweepAngle: Float) {
        paint.color = color
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint)
    }
}
