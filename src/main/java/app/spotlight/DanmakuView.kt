/*
 * Scrolls views supplied by a ViewProvider across this layout from right to left, adding one new
 * view per interval. A main-looper Handler message loop calls addComment with a rising index and
 * then reschedules itself. Each added view gets its own ObjectAnimator, kept in a map so that
 * pause, resume and clear can reach every running animation. start must be called before any views
 * appear, and window visibility changes pause and resume the loop automatically.
 */
package app.spotlight

import strings.StringDecoder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 * 弹幕视图
 * 在视图上循环播放每条弹幕
 */
class DanmakuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    // 弹幕的显示时间的间隔
    var commentDiff: Long = 1000
    // 每条弹幕持续时间
    var commentDuration: Long = 3000
    // 保存相应View的动画
    private val animators: ConcurrentHashMap<Int, ObjectAnimator> = ConcurrentHashMap()
    // 提供view
    private var viewProvider: ViewProvider? = null
    // 是否暂停
    private var paused = false
    // 距离顶部的距离，为-1则随机
    var mTopMargin = -1

    // what标志
    private val messageWhat = 1001
    // 当前播放弹幕索引
    private var itemIndex: Int = 0
    // 定时添加弹幕的处理
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            addComment(itemIndex)
            // The view is added before the next message is scheduled, so the loop keeps running
            // until its message is removed. The index wraps to 0 after Int.MAX_VALUE instead of
            // overflowing to a negative value.
            itemIndex = if (itemIndex == Int.MAX_VALUE) 0 else itemIndex + 1
            sendEmptyMessageDelayed(messageWhat, commentDiff)
        }
    }

    fun start(
        viewProvider: ViewProvider,
        commentDiff: Long = 2000,
        commentDuration: Long = 5000,
        topMargin: Int = -1
    ) {
        // 开始之前需要执行clear操作，重设所有的参数信息再启动
        clear()
        this.viewProvider = viewProvider
        this.commentDiff = commentDiff
        this.commentDuration = commentDuration
        this.paused = false
        this.itemIndex = 0
        this.mTopMargin = topMargin
        messageHandler.sendEmptyMessageDelayed(messageWhat, commentDiff)
    }

    fun clear() {
        messageHandler.removeCallbacksAndMessages(null)
        viewProvider = null
        paused = true
        for (value in animators.values) {
            value.cancel()
        }
        removeAllViews()
        animators.clear()
    }

    fun pause() {
        paused = true
        messageHandler.removeMessages(messageWhat)
        for (value in animators.values) {
            value.pause()
        }
    }

    fun resume() {
        paused = false
        // This only reschedules when a provider exists, so resuming after clear stays idle. The
        // hasMessages check keeps the loop to a single pending message.
        if (viewProvider != null && !messageHandler.hasMessages(messageWhat)) {
            messageHandler.sendEmptyMessageDelayed(messageWhat, commentDiff)
        }
        for (value in animators.values) {
            value.resume()
        }
    }

    /**
     * 添加新的弹幕
     * @param position Int
     */
    private fun addComment(position: Int) {
        if (paused) {
            return
        }
        val viewProvider = viewProvider ?: throw Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 获取到Item的View
        val text = viewProvider.getView(position)
        // 不限制尺寸的测量规格
        val unboundedSpec = (1 shl 29) - 1
        // 测量View的高度和宽度
        text.measure(unboundedSpec, unboundedSpec)
        val textWidth = text.measuredWidth
        val textHeight = text.measuredHeight
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // 未指定顶部距离时随机获取高度
        if (mTopMargin > 0) {
            layoutParams.topMargin = mTopMargin
        } else {
            // nextInt excludes its upper bound, so a height of 300 and a textHeight of 40 give a
            // margin from 0 to 259. If the view is taller than this layout, the bound becomes 1
            // and the margin is 0.
            layoutParams.topMargin = Random.nextInt(0, (height - textHeight).coerceAtLeast(1))
        }
        addView(text, layoutParams)
        // 通过属性动画完成从右侧移到左侧的动作
        val animator = ObjectAnimator.ofFloat(
            text,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            width.toFloat(),
            -textWidth.toFloat()
        )
        animator.duration = commentDuration
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing both the view and its map entry at the end keeps the layout and the
                // animators map from growing as comments pass.
                removeView(text)
                animators.remove(text.hashCode())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
        // The key is the view's hashCode, which matches the removal in onAnimationEnd.
        animators[text.hashCode()] = animator
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any state other than VISIBLE pauses both the message loop and all animations.
        if (visibility == VISIBLE) {
            resume()
        } else {
            pause()
        }
    }

    /**
     * 提供真正展示内容的View
     */
    interface ViewProvider {
        /**
         * The index starts at 0 and grows by one per comment, so getView must return a view for
         * any non-negative index.
         */
        fun getView(index: Int): View
    }
}
