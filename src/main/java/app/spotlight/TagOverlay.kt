/*
 * Adds an inflated overlay centred just above one particular TextView in the activity's content
 * root, and removes it later by tag. addOverlay flattens the content tree with collectViews and
 * stops if any view already carries this tag. It then finds the first TextView whose id and text
 * both match, turns its screen position into coordinates relative to the root, and adds the
 * overlay there using margins from createLayoutParams. removeTagged detaches every view whose tag
 * equals tag. Subclasses can override createLayoutParams to change where the overlay sits.
 */
package app.spotlight

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

open class TagOverlay(val tag: String,
                 val targetId: Int,
                 val targetText: String,
                 val layoutId: Int) {

    /**
     * Generated once per instance, and given to every overlay this instance inflates.
     */
    val overlayId = View.generateViewId()

    fun removeTagged(activity: Activity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)

        val views = collectViews(root).takeIf { it.isNotEmpty() } ?: return

        for (view in views) {
            if (view.tag == tag) {
                detach(view)
            }
        }
    }

    fun addOverlay(activity: Activity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)

        // 没有View，直接退出
        val views = collectViews(root).takeIf { it.isNotEmpty() } ?: return

        // 已经有tag了，直接退出
        if (views.any { it.tag == tag }) {
            // Makes a repeated addOverlay call do nothing while an overlay with this tag is
            // attached.
            return
        }

        // 找到指定的TextView
        val targetView = views.find { it.id == targetId && it is TextView && it.text == targetText } ?: return


        // 在目标View上方添加覆盖层
        val origin = IntArray(2).apply { root.getLocationOnScreen(this) }
        // Subtracting the root's screen position makes the values usable as margins. For example,
        // a root at (0,210) and a target at (40,500) give (40,290).
        val (x, y) = IntArray(2).apply { targetView.getLocationOnScreen(this) }.mapIndexed { i, it -> (it - origin[i]).toFloat() }

        val overlay = LayoutInflater.from(activity).inflate(layoutId, null, false)
        overlay.id = overlayId
        // A measure spec of 0 means UNSPECIFIED, so the overlay takes its own wanted size, which
        // the centring needs.
        overlay.measure(0,0)
        overlay.tag = tag

        root.addView(overlay,
            createLayoutParams(x, y, targetView.measuredWidth, targetView.measuredHeight,
            overlay.measuredWidth, overlay.measuredHeight
        ))
    }

    /**
     * Depth-first pre-order: each child comes just before its descendants. The argument itself is
     * left out, and a non-ViewGroup yields an empty list.
     */
    fun collectViews(v: View): MutableList<View> {
        val views: MutableList<View> = mutableListOf()

        if (v !is ViewGroup) {
            return views
        }

        with(v) {
            // Traverse current tree.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                views += child
                views += collectViews(child)
            }
        }

        return views
    }

    open fun createLayoutParams(x: Float, y: Float, targetWidth: Int, targetHeight: Int, overlayWidth: Int, overlayHeight: Int): FrameLayout.LayoutParams {
        with(FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) {
            // For example, x 40, target width 200 and overlay width 100 give a left margin of 90.
            // With y 290 and overlay height 60, the top margin is 230, so the overlay's bottom
            // meets the target's top.
            leftMargin = (x + (targetWidth - overlayWidth) / 2F).toInt()
            topMargin = (y - overlayHeight).toInt()
            return this
        }
    }


    /**
     * Views without a ViewGroup parent are left alone.
     */
    fun detach(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
