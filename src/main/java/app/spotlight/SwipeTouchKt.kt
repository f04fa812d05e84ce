package app.spotlight

import strings.StringDecoder

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref

fun dispatchTouch(view: View, swiping: Ref.BooleanRef, animator: Ref.ObjectRef<ObjectAnimator>, downTime: Ref.LongRef, downX: Ref.FloatRef, downY: Ref.FloatRef, startX: Ref.FloatRef, startY: Ref.FloatRef, touchSlop: Int, maxLeft: Float, maxRight: Float, v: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            view.parent.requestDisallowInterceptTouchEvent(true)
            swiping.element = false
            animator.element?.cancel()
            downTime.element = System.currentTimeMillis()
            downX.element = event.rawX
            downY.element = event.rawY
            startX.element = view.translationX
            startY.element = view.translationY
        }

        MotionEvent.ACTION_MOVE -> {
            val duration = System.currentTimeMillis() - downTime.element

            // Moves within the tap timeout are not handled as a swipe.
            if (duration > ViewConfiguration.getTapTimeout()) {
                val dx = event.rawX - downX.element
                val dy = event.rawY - downY.element
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > touchSlop || swiping.element) {
                    swiping.element = true
                }
                view.parent.requestDisallowInterceptTouchEvent(swiping.element)

                if (swiping.element) {
                    val tx: Float = (startX.element + dx)
                        .coerceIn(-maxLeft, maxRight)
                    view.translationX = tx
                    // return true to retain (request disallow intercept for *all* next events)
                    return true
                } else {
                    // return true to retain (request disallow intercept for *all* next events)
                    return true
                }
            }
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            view.parent.requestDisallowInterceptTouchEvent(false)
            settleSwipe(animator, downTime, view, maxLeft, maxRight)
        }
    }

    return true
}

@SuppressLint("ClickableViewAccessibility")
fun View.attachSwipe(maxLeft: Float, maxRight: Float) {
    require(maxLeft >= 0 && maxRight >= 0) { StringDecoder.decode(byteArrayOf(), byteArrayOf()) }

    val view = this

    val downTime = Ref.LongRef()
    val downX = Ref.FloatRef()
    val downY = Ref.FloatRef()
    val startX = Ref.FloatRef()
    val startY = Ref.FloatRef()
    val animator = Ref.ObjectRef<ObjectAnimator>()
    val swiping = Ref.BooleanRef()

    val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop


    view.setOnTouchListener { v, event ->
        dispatchTouch(
            view,
            swiping,
            animator,
            downTime,
            downX,
            downY,
            startX,
            startY,
            touchSlop,
            maxLeft,
            maxRight,
            v,
            event
        )

    }
}

// Animates the view to the nearest end of its swipe range, or treats a quick touch without movement as a click.
fun settleSwipe(animator: Ref.ObjectRef<ObjectAnimator>, downTime: Ref.LongRef, view: View, maxLeft: Float, maxRight: Float) {
    if (view.translationX != 0f) {
        val dstX = if (view.translationX > 0) {
            if (view.translationX < maxRight / 2) {
                // Swiped right less than half way, back to the start
                0f
            } else {
                // Swiped right at least half way, snap to the right end
                maxRight
            }
        } else {
            if (view.translationX < -maxLeft / 2) {
                // Swiped left more than half way, snap to the left end
                -maxLeft
            } else {
                // Swiped left less than half way, back to the start
                0f
            }
        }

        animator.element =
            ObjectAnimator.ofFloat(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()), view.translationX, dstX).apply {
                start()
            }

    } else {
        // 单独的Action_Down 将会是tap

        if (System.currentTimeMillis() - downTime.element < ViewConfiguration.getTapTimeout()) {
            view.performClick()
        }
    }
}
