/*
 * A FrameLayout that must hold exactly one child and keeps that child bouncing inside its bounds
 * by changing the child's translation. Each bounce() call picks the opposite side horizontally and
 * a random vertical position, then animates both axes together for 3000 ms. When that animation
 * ends, it posts the next bounce(), so one call starts a loop that keeps going. onLayout stores
 * the child, so the first layout pass must run before bounce(). computeScroll copies the
 * scroller's offsets into the same translation while a scroll is active.
 */
package app.spotlight

import strings.StringDecoder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 * 使用Layout的方式布局，然后将唯一的childView随机向对角线方向弹
 */
@SuppressLint("ClickableViewAccessibility")
class RandomBounceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reassigned on every layout pass to the only child, and null before the first one.
     */
    private var target: View? = null
    private val scroller = Scroller(context)


    /**
     * Throws if read before onLayout has set target.
     */
    private val targetView: View
        get() = target!!

    // 上下平面，translationY 的取值范围
    private val translationYTop: Float
        get() = 0f - targetView.top
    /**
     * The Y range keeps the child fully visible. For example, with layout height 1000 and a child
     * of height 200 at top 100, the range is -100 to 700.
     */
    private val translationYBottom: Float
        get() = (height - targetView.height - targetView.top).toFloat()

    // 左右平面，translationX 的取值范围
    private val translationXLeft: Float
        get() = 0f - targetView.left
    /**
     * The same bounds as the Y range, applied horizontally to the layout width.
     */
    private val translationXRight: Float
        get() = (width - targetView.width - targetView.left).toFloat()

    override fun computeScroll() {
        super.computeScroll()
        // While the scroller is active, each frame writes its offsets and requests another frame.
        if (scroller.computeScrollOffset()) {
            with(targetView) {
                translationX = scroller.currX.toFloat()
                translationY = scroller.currY.toFloat()
            }
            postInvalidate()
        }
    }

    fun bounce() {
        with(targetView) {
            // endX comes from the child's on-screen centre, which is left plus translationX plus
            // half its width, compared with the layout's centre. For example, in a 1000 wide
            // layout, a child 200 wide at left 0 with translationX 100 has its centre at 200,
            // which is less than 500, so it heads to the right bound of 800.
            val startX = translationX
            // 选择对面的那条平面
            val endX =
                if ((translationX + width / 2 + left) < this@RandomBounceLayout.width / 2) translationXRight
                else translationXLeft

            val startY = translationY

            val ratio = Random.nextFloat()
            // A ratio in [0,1) interpolates between the bounds. For the range -100 to 700 with
            // ratio 0.25, the result is 800 × 0.25 − 100 = 100.
            val endY = (translationYBottom - translationYTop) * ratio + translationYTop

            // 水平的动画
            val horizontalAnim = ObjectAnimator.ofFloat(
                    targetView, StringDecoder.decode(byteArrayOf(), byteArrayOf()), startX, endX
            )

            // 垂直的动画
            val verticalAnim = ObjectAnimator.ofFloat(
                    targetView, StringDecoder.decode(byteArrayOf(), byteArrayOf()), startY, endY
            )

            // 两个一起播放
            AnimatorSet().apply {
                this.duration = 3000
                playTogether(horizontalAnim, verticalAnim)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Each end schedules the next bounce through the message queue instead of
                        // calling it inside the callback.
                        this@RandomBounceLayout.post { bounce() }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Throws IllegalArgumentException unless there is exactly one child.
        require(childCount == 1) { StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        target = getChildAt(0)
    }
}
