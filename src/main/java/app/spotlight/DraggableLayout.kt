/*
 * Hosts a single child and lets the user drag it by changing its translation, clamped so it stays
 * inside this layout. On each layout pass the child gets a touch listener. Down records the
 * position and time and stops any snap in progress. Move applies raw-coordinate deltas. Up either
 * counts as a click or snaps the child sideways to the nearer edge. The snap is driven by a
 * Scroller, and computeScroll copies its values into the child's translation frame by frame.
 */
package app.spotlight

import android.annotation.SuppressLint
import strings.StringDecoder
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class DraggableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Throws until onLayout has set childView, so any method using it must run after the first
     * layout.
     */
    private val targetView: View get() = childView!!

    private val scroller = Scroller(context)
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var pressTime = 0L
    override fun computeScroll() {
        super.computeScroll()
        // Returns true while the snap is running, and postInvalidate keeps computeScroll being
        // called until it ends.
        if (scroller.computeScrollOffset()) {
            targetView.translationX = scroller.currX.toFloat()
            targetView.translationY = scroller.currY.toFloat()
            postInvalidate()
        }
    }

    fun snapToEdge() {
        val scrollX = targetView.translationX.toInt()
        val scrollY = targetView.translationY.toInt()
        // Compares the child's centre, including translation, with this layout's centre. With a
        // width of 1000, child left 0, child width 200 and translation 350, the centre is 450,
        // which is below 500, so dx is 0 - 350 = -350.
        val dx = if (targetView.left + (targetView.width / 2 + scrollX) < width / 2) {
            translationXLeft - targetView.translationX
        } else {
            translationXRight - targetView.translationX
        }
        // Animates only horizontally over 1000 ms, and y stays where the drag left it.
        scroller.startScroll(scrollX, scrollY, dx.toInt(), 0, 1000)
        postInvalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount != 1) {
            // Layout fails unless there is exactly one child.
            throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        childView = getChildAt(0)
        // Set again on every layout, replacing the previous listener.
        targetView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    if (!scroller.isFinished) {
                        scroller.abortAnimation()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX
                    val rawY = event.rawY
                    // Raw screen coordinates keep the deltas unaffected by the child's own
                    // movement.
                    val dx = rawX - lastRawX
                    val dy = rawY - lastRawY
                    val newX = clampX(targetView.translationX + dx)
                    val newY = clampY(targetView.translationY + dy)
                    targetView.translationX = newX
                    targetView.translationY = newY
                    lastRawX = rawX
                    lastRawY = rawY
                }

                MotionEvent.ACTION_UP -> {
                    // A press shorter than 100 ms counts as a tap, however far the finger moved.
                    if (System.currentTimeMillis() - pressTime < 100) {
                        targetView.performClick()
                    } else {
                        snapToEdge()
                    }
                }
            }
            // Consumes every event the child receives.
            true
        }
    }

    /**
     * Keeps the child's top between 0 and height minus child height. For example, with height 800,
     * child top 100 and child height 200, the range is -100 to 500.
     */
    fun clampY(newY: Float): Float {
        return min(
            max(0f - targetView.top, newY),
            (height - targetView.height - targetView.top).toFloat()
        )
    }

    fun clampX(newX: Float): Float {
        return min(max(translationXLeft, newX), translationXRight)
    }

    /**
     * These translations put the child's left edge at 0 or its right edge at this layout's width.
     */
    private val translationXLeft: Float
        get() = 0f - targetView.left
    private val translationXRight: Float
        get() = (width - targetView.width - targetView.left).toFloat()
    private var childView: View? = null
}
