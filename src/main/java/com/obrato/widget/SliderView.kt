/*
 * Progress 0–100 maps to filledLength, the filled share of the width (horizontal) or height
 * (vertical), and every change redraws the view. Touch moves go through adjustProgress, which
 * steps at most 2 per event and reports fromUser true, while the progress setter reports false.
 * onDraw paints a pill-shaped background, then the fill from the left end, or from the bottom when
 * vertical.
 */
package com.obrato.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.acos
import kotlin.math.sqrt

/**
 * 滑块控件
 * 支持水平和垂直方向滑动
 * 可直接在 XML 中引用，不需要 Java/Kotlin 代码等
 */
class SliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 滑块控件的方向
     * 0代表水平
     * 1代表垂直
     */
    var orientation: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    // 内部进度值，修改时只刷新界面，不通知监听器
    private var mProgress: Int = 0
        set(value) {
            field = value
            // Before layout, width and height are 0, so this gives 0 until onSizeChanged
            // recomputes it. For example, progress 40 on a 200 px wide horizontal slider gives 80.
            filledLength = value.toFloat() / 100 * if (orientation == 0) width else height
            invalidate()
        }

    /**
     * 滑块控件的进度值，在 [0..100] 范围内
     */
    var progress: Int
        get() = mProgress
        set(value) {
            // Only touch input is clamped, so code that sets progress must keep it in 0..100
            // itself.
            mProgress = value
            progressListener?.run { invoke(mProgress, false) }
        }

    /**
     * 滑块控件的进度条颜色
     * 默认值为 Color.parseColor("#ffffc690")
     */
    var progressColor = -14704
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 滑块控件的进度条背景颜色
     * 默认值为 Color.parseColor("#66000000")
     */
    var progressBackgroundColor = 0x66000000
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 可否启用滑块控件
     * 默认启用
     */
    var enable: Boolean = true

    // 绘图画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    // 圆角长度
    private var cornerRadius = 0f

    // 已被填充部分的长度
    private var filledLength = 0f

    // 控件的整体边界
    private val bounds = RectF()

    // 控件的进度部分的区域
    private val progressRect = RectF()

    // 控件的圆形区域
    private val arcRect = RectF()

    // 控件的边缘路径
    private val path = Path()

    /**
     * Called with fromUser true from touch moves and false from the progress setter. It holds one
     * listener at most.
     */
    private var progressListener: ((progress: Int, fromUser: Boolean) -> Unit)? = null

    // 最后触摸坐标的X坐标
    private var lastTouchX = 0f

    // 最后触摸坐标的Y坐标
    private var lastTouchY = 0f

    /**
     * 根据触摸移动量调整进度
     * @param offset 移动偏移量，可正可负
     */
    fun adjustProgress(offset: Float) {
        // Values on a shared edge take the first matching branch: 1 gives 0, 2 gives +1, −1 gives
        // 0 and −2 gives −1. The step counts events, not distance, so one 50 px move still adds
        // only 2, and 99 plus 2 becomes 101, clamped to 100.
        val newProgress: Int = (progress + when {
            /*
              当前进度是 a
              滑到进度 b
              和滑块的位置绝对值 offset 有关见下
            */
            offset in -1f..1f -> 0  // a -> a
            offset in 1f..2f -> 1   // a -> a+1
            offset > 2f -> 2        // a -> a+2
            offset in -2f..-1f -> -1    // a -> a-1
            else -> -2              // a -> a-2
        }).coerceIn(0, 100)

        // 减少不必要的刷新次数
        if (newProgress == progress) return

        // Writes mProgress rather than progress, so the listener fires once, with fromUser true.
        mProgress = newProgress
        progressListener?.run { invoke(newProgress, true) }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = progressBackgroundColor
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // cornerRadius is half the thickness, so both ends of this background are full
        // semicircles.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        paint.color = progressColor
        if (orientation == 0) {
            // 水平方向
            if (filledLength < cornerRadius * 2) {
                // 填充部分的长度小于一个圆形，需要特殊处理
                // 根据三角形的勾股定理计算需要填充的部分的边缘路径

                path.reset()
                // 相当于勾股定理中的“偏差”
                val deviation = cornerRadius - filledLength
                // 相当于勾股定理中的“邻”
                val adjacent = deviation / cornerRadius
                // 相当于勾股定理中的“对”
                val opposite = sqrt(1 - adjacent * adjacent) * cornerRadius

                // 边缘路径的边缘线的端点部分
                path.moveTo(filledLength, cornerRadius - opposite)
                // For example, with r = 20 and filledLength 10: deviation is 10, adjacent 0.5,
                // opposite ≈ 17.3 and halfSweepAngle 60°, so the arc spans 120° to 240° around the
                // left point. At 0 the sweep is 0 and nothing shows, and past r, adjacent turns
                // negative and the sweep exceeds 180°.
                path.lineTo(filledLength, cornerRadius + opposite)

                // 圆弧的半角（角度制）
                val halfSweepAngle = Math.toDegrees(acos(adjacent).toDouble()).toFloat()
                // 添加半径为 = 圆角长度 的圆
                arcRect.set(0f, 0f, cornerRadius * 2, cornerRadius * 2)
                // 添加与填充长度对应的圆弧
                path.addArc(arcRect, 180f - halfSweepAngle, halfSweepAngle * 2)
                // close joins the arc's two ends straight across at x = filledLength, so the fill
                // is the part of the end circle left of that line.
                path.close()
                // 绘制封闭的路径区域
                canvas.drawPath(path, paint)
            } else {
                // From 2r on, a rounded rect with radius r fits the background's end exactly. At
                // exactly 2r both branches give the same full circle.
                progressRect.set(0f, 0f, filledLength, height.toFloat())
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
            }
        } else {
            // 垂直方向，需要上下颠倒计算
            val w = width
            // The fill grows up from the bottom edge h, so each y is h minus a length and the end
            // circle sits at the bottom.
            val h = height.toFloat()
            if (filledLength < cornerRadius * 2) {
                path.reset()
                // 相当于勾股定理中的“偏差”
                val deviation = cornerRadius - filledLength
                // 相当于勾股定理中的“邻”
                val adjacent = deviation / cornerRadius
                // 相当于勾股定理中的“对”
                val opposite = Math.sqrt((1 - adjacent * adjacent).toDouble()).toFloat() * cornerRadius

                // 这里需要注意“反向”
                path.moveTo(cornerRadius - opposite, h - filledLength)
                path.lineTo(cornerRadius + opposite, h - filledLength)

                // 圆弧的半角（角度制）
                val halfSweepAngle = Math.toDegrees(acos(adjacent).toDouble()).toFloat()
                // 添加半径为 = 圆角长度 的圆
                arcRect.set(0f, h - cornerRadius * 2, cornerRadius * 2, h)
                // Angle 90° points down on screen, so the arc centres on the bottom point and the
                // chord lies at y = h − filledLength.
                path.addArc(arcRect, 90f - halfSweepAngle, halfSweepAngle * 2)
                path.close()
                canvas.drawPath(path, paint)
            } else {
                progressRect.set(0f, h - filledLength, w.toFloat(), h)
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(w, h, oldwidth, oldheight)
        // 与滑动方向垂直的边长，圆角长度为其一半
        val edge = if (orientation == 0) h else w
        // For example, a 300×40 horizontal slider gets cornerRadius 20.
        cornerRadius = edge.toFloat() / 2
        filledLength = progress.toFloat() / 100 * if (orientation == 0) w else h
    }

    /**
     * Returns true even when disabled, so touches stop here and don't reach the views beneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 已被禁用
        if (!enable) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Finger 已按下
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Finger 正在滑动
                val x = event.x
                val y = event.y
                val dx = x - lastTouchX
                val dy = y - lastTouchY
                // Updated on each move, so every offset is the step since the last event, not
                // since the press.
                lastTouchX = x
                lastTouchY = y
                if (orientation == 0) {
                    // 水平方向
                    adjustProgress(dx)
                } else {
                    // Dragging up gives a negative dy. Negating it lets an upward drag grow the
                    // bottom-up fill.
                    adjustProgress(-dy)
                }
            }
        }

        // 消费事件，不再向外分发
        return true
    }

    fun setProgressListener(listener: (progress: Int, fromUser: Boolean) -> Unit) {
        progressListener = listener
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay after paint and the other
     * fields it touches. The setters it calls also invalidate.
     */
    init {
        // 做一些自定义属性的取值
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SdkInitializer, defStyleAttr, 0)
        progressBackgroundColor = a.getColor(R.styleable.SdkInitializer_progressBackgroundColor, 0x66000000)
        progressColor = a.getColor(R.styleable.SdkInitializer_progressColor, -14704)
        orientation = a.getInt(R.styleable.SdkInitializer_orientation, 0)
        enable = a.getBoolean(R.styleable.SdkInitializer_enable, true)

        // 回收 TypedArray，将对象返回给对象池
        a.recycle()

        // 画笔使用填充模式
        paint.style = Paint.Style.FILL
    }
}
