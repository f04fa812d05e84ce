/*
 * Helpers for visibility, view-tree traversal, rounded clipping and throttled clicks.
 * setClickListener stores the last accepted click time per view in the top-level map
 * lastClickTimes, keyed by the view's hashCode. The List overloads route each view through it, so
 * all throttled listeners share that one map.
 */
package app.text

import android.app.Activity
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi

/**
 * 将指定的View隐藏（GONE）。
 * @param view 需要隐藏的一个或多个View。
 */
fun setGone(vararg view: View?) {
    for (v in view) v?.visibility = View.GONE
}

const val DEFAULT_CLICK_INTERVAL = 500L
/**
 * Keyed by View.hashCode; read on every click and written only when a click is accepted.
 */
val  lastClickTimes = mutableMapOf<Int, Long>()
/**
 * 将指定的View显示（VISIBLE）。
 * @param view 需要显示的一个或多个View。
 */
fun setVisible(vararg view: View?) {
    for (v in view) v?.visibility = View.VISIBLE
}

/**
 * 将指定的View设置为不可见（INVISIBLE）。
 * @param view 需要设置的一个或多个View。
 */
fun setInvisible(vararg view: View?) {
    for (v in view) v?.visibility = View.INVISIBLE
}

/**
 * 获取一个View及其所有子View（包括间接子View）的列表。
 * @param view 想要获取子View列表的View。
 * @return 包含所有子View的列表。
 */
fun getAllChildViews(view: View): List<View> {
    // The root is not added; children appear depth-first, each followed by its own descendants.
    val result = ArrayList<View>()
    // 如果输入的View是一个ViewGroup，则递归获取它的所有子View
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            result.add(child) // 添加当前子View
            result.addAll(getAllChildViews(child)) // 递归添加间接子View
        }
    }
    return result
}

/**
 * 从其父View中移除自身（如果自身还有父View）。
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * 为当前View设置点击事件监听器，包含点击节流功能。
 * 点击节流可以防止用户快速连续点击导致重复触发操作。
 * 该方法支持防抖动功能，可以避免用户误操作导致的逻辑错误。
 * @param interval 两次有效点击之间的最小间隔时间（毫秒），小于此间隔的点击将被忽略。
 * @param onClick 点击事件回调函数，接收被点击的View作为参数，允许开发者执行自定义逻辑。
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, onClick: T.() -> Unit) {
    // The key is taken once, when the listener is installed.
    val viewId: Int = this.hashCode()
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val lastClickTime: Long = lastClickTimes[viewId] ?: 0L
        // With interval 500 and last click at 1000, a click at 1300 is ignored and one at 1500
        // runs; a time earlier than the stored one also runs.
        if (currentTime - lastClickTime >= interval || currentTime < lastClickTime) {
            (it as T).onClick()
            // The timestamp is stored after onClick returns, so an exception in onClick leaves it
            // unchanged.
            lastClickTimes[viewId] = currentTime
        }
    }
}

fun List<View>.setOnClickListeners(
    listener: (View) -> Unit
) {
    forEach {
        // This overload always uses the 500 ms default.
        it.setClickListener(DEFAULT_CLICK_INTERVAL, listener)
    }
}

fun List<View>.setOnClickListeners(
    interval: Long = 10L,
    listener: (View) -> Unit
) {
    forEach {
        it.setClickListener(interval, listener)
    }
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun View.setRoundCorners(radius: Float) {
    val view = this
    // 设置剪切视图，使其为圆角
    view.clipToOutline = true

    // 设置圆角半径
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // Uses the view's width and height at the time the outline is requested.
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }
}



fun Activity.getContentView(): View {
    // Returns the first child of the content container; !! throws if no content view has been set.
    return (findViewById<ViewGroup>(android.R.id.content))
        .getChildAt(0)!!
}
