/*
 * Draws a square progress ring: a translucent filled disc with an arc stroked over it from the
 * top, going clockwise. Progress is kept as degrees of sweep from 0 to 360. setProgressAnimated
 * takes a 0–1 fraction and can animate to it, while setProgress takes a percentage. Both ask for a
 * redraw. onMeasure makes the view as tall as it is wide.
 */
package app.spotlight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val strokeWidth = dpToPx(4).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val backgroundColor: Int = 0x99333333.toInt()
    private val progressColor: Int = 0xffffcc00.toInt()
    private val bounds = RectF()
    private val sweepAngle = 360f
    /**
     * Adds up to 270, which drawArc treats as twelve o'clock, so the arc starts at the top.
     */
    private val startAngle = -90f + 360f
    fun drawBackground(canvas: Canvas) {
        paint.color = backgroundColor
        canvas.drawOval(bounds, paint)
    }


    fun drawProgressArc(canvas: Canvas, color: Int, sweep: Float) {
        paint.color = color
        canvas.drawArc(bounds, startAngle, sweep, false, paint)
    }

    /**
     * Holds sweep degrees, not a fraction, so onDraw can pass it straight to drawArc.
     */
    private var progress = 0f

    /**
     * @param progress 0-1
     */
    fun setProgressAnimated(progress: Float, animated: Boolean) {
        val clamp = progress.coerceIn(0f, 1f)
        if (animated) {
            // Animates from the current sweep to the target in degrees. For example, from 90 to a
            // fraction of 0.5 gives 180.
            ValueAnimator.ofFloat(this.progress, clamp * sweepAngle).apply {
                addUpdateListener { animation ->
                    this@CircleProgressView.progress = animation.animatedValue as Float
                    postInvalidate()
                }
                start()
            }
        } else {
            this.progress = clamp * sweepAngle
            postInvalidate()
        }
    }

    fun setProgress(progress: Float) {
        // Treats input as a percentage: 25 becomes 0.25, which is 90 degrees of sweep.
        val clamp =
            progress.coerceIn(0f, 100f) / 100
        this.progress = clamp * sweepAngle
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, which keeps the view square.
        setMeasuredDimension(width, width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val halfStroke = strokeWidth / 2
        // Insets the oval by half the stroke so the stroked arc is not clipped at the view's
        // edges.
        bounds.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return

        paint.apply {
            strokeWidth = this@CircleProgressView.strokeWidth
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        drawBackground(canvas)
        paint.style = Paint.Style.STROKE
        drawProgressArc(canvas, progressColor, progress)
    }

    fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density).toInt()
}
