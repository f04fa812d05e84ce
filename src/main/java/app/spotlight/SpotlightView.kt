/*
 * Draws a translucent overlay that dims everything except cut-out holes over registered targets,
 * and reports taps on those targets. Targets are either live views or fixed rounded rectangles.
 * Every draw fills the overlay in an offscreen layer, then each target erases its own shape from
 * it. Touch events go to the targets in the order they were added, and the first one that claims
 * the event stops the search.
 */
package app.spotlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import kotlin.math.abs

class SpotlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * In ARGB, an alpha of 0xAA (170 of 255) gives black at about 67% opacity.
     */
    private val defaultOverlayColor = 0xAA000000.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var overlayColor = defaultOverlayColor
    private val targets = mutableListOf<Target>()

    /**
     * Builder-style methods return this so calls can be chained. postInvalidate schedules a redraw
     * and can also be called off the UI thread.
     */
    fun addViewTarget(view: View, listener: (() -> Unit)? = null): SpotlightView {
        targets.add(ViewTarget(view, listener))
        postInvalidate()

        return this
    }

    fun addRectTarget(rect: RectF, radius: Float, listener: (() -> Unit)? = null): SpotlightView {
        targets.add(RectTarget(rect, radius, listener))
        postInvalidate()

        return this
    }

    fun clearTargets(): SpotlightView {
        targets.clear()
        postInvalidate()

        return this
    }

    /**
     * The xfermode is reset because drawTargets leaves DST_OUT on the shared paint. Without the
     * reset, the overlay would erase itself instead of painting.
     */
    private fun fillOverlay(canvas: Canvas) {
        paint.xfermode = null
        paint.color = overlayColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * DST_OUT keeps the overlay only where the drawn shape is transparent. Opaque target pixels
     * therefore punch holes in it.
     */
    private fun drawTargets(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        for (target in targets) {
            target.draw(canvas, paint)
        }

        // View targets are redrawn continuously so the cut-out follows their current content
        if (targets.any { it is SpotlightView.ViewTarget }) postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer keeps DST_OUT from clearing pixels of the window behind this view.
        // The overlay must be filled before the targets are drawn, or there is nothing for them to
        // erase.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        fillOverlay(canvas)
        drawTargets(canvas)
        canvas.restoreToCount(saveCount)
    }

    /**
     * Always returns true, so this view consumes every touch, including touches outside all
     * targets.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val configuration = ViewConfiguration.get(context)
        val slop = configuration.scaledTouchSlop

        for (target in targets) {
            if (target.handleTouch(event, slop)) break
        }

        return true
    }

    abstract class Target(val listener: (() -> Unit)?) {
        private var downTime: Long = 0
        private var downX: Float = 0f
        private var downY: Float = 0f

        /**
         * Returns true when the event is claimed. ACTION_DOWN is claimed only if it lands inside
         * the target, and its raw screen position is recorded. ACTION_UP is claimed only if the
         * finger moved less than the slop on both axes.
         */
        fun handleTouch(event: MotionEvent?, slop: Int): Boolean {
            if (event == null) return false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!contains(event.rawX, event.rawY)) return false

                    downTime = System.currentTimeMillis()
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    val deltaX = abs(event.rawX - downX)
                    val deltaY = abs(event.rawY - downY)
                    val deltaTime = System.currentTimeMillis() - downTime

                    // For example, with a slop of 8, a release 3px right and 10px down of the
                    // press is rejected because 10 is not less than 8.
                    if (deltaX < slop && deltaY < slop) listener?.invoke() else return false
                }
                else -> return false
            }

            return true
        }

        abstract fun draw(canvas: Canvas, paint: Paint)
        abstract fun contains(x: Float, y: Float): Boolean
    }

    class ViewTarget(val view: View, listener: (() -> Unit)?): Target(listener) {
        private val location = IntArray(2)

        /**
         * Compares raw screen coordinates against the view's on-screen bounds. Both edges are
         * inclusive.
         */
        override fun contains(x: Float, y: Float): Boolean {
            view.getLocationOnScreen(location)

            val startX = location[0].toFloat()
            val startY = location[1].toFloat()

            return x >= startX
                    && x <= startX + view.width
                    && y >= startY
                    && y <= startY + view.height
        }

        override fun draw(canvas: Canvas, paint: Paint) {
            view.getLocationOnScreen(location)

            val x = location[0].toFloat()
            val y = location[1].toFloat()

            if (!ViewCompat.isLaidOut(view) || view.width <= 0 || view.height <= 0) return

            // The view is rendered to a bitmap so the hole follows the alpha of its actual drawn
            // pixels, not just its bounding box.
            canvas.drawBitmap(view.drawToBitmap(), x, y, paint)
        }
    }

    /**
     * The rect is used both for drawing the cut-out and for hit-testing raw touch positions.
     */
    class RectTarget(val rect: RectF, val radius: Float, listener: (() -> Unit)?): Target(listener) {
        override fun draw(canvas: Canvas, paint: Paint) {
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        override fun contains(x: Float, y: Float): Boolean {
            return rect.contains(x, y)
        }
    }
}
