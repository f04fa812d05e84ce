/*
 * Scales its first child so the child is laid out as if it spanned the full screen width, then
 * visually shrunk to the width it was actually given. The container's height follows the same
 * ratio.
 */
package com.quatatec.ad.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.roundToInt

class NativeAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Read once when the view is constructed.
     */
    private val screenWidth = resources.displayMetrics.widthPixels

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a child, plain FrameLayout measuring applies.
        val child: View = getChildAt(0) ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 测量子视图实际宽高
        child.measure(widthMeasureSpec, heightMeasureSpec)
        val childWidth = child.measuredWidth

        // 计算缩放比例（实际宽度/屏幕宽度）
        val scale = childWidth * 1.0F / screenWidth
        // Example: a 1080 px screen and a child given 540 px give a scale of 0.5. The child is
        // re-measured at 1080 wide, say 600 tall, and the container reports 540 x 300.
        if (scale != 1.0F) {
            // 设置缩放中心点为左上角
            child.pivotX = 0f
            child.pivotY = 0f
            // 应用缩放变换
            child.scaleX = scale
            child.scaleY = scale
            // 按屏幕宽度重新测量子视图
            child.measure(
                MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        }

        // 最终容器测量结果：宽度为实际子视图宽度，高度按比例缩放
        setMeasuredDimension(
            childWidth,
            (child.measuredHeight * scale).roundToInt()
        )
    }
}
