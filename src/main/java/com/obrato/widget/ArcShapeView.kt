/*
 * Draws a filled shape the size of the view, with straight right and top/bottom edges and a
 * rounded circular cap on the left. The outline is kept in one Path that buildPath rebuilds
 * whenever layout or size changes. onDraw only fills that stored path, using the paint colour read
 * from the styled attributes.
 */
package com.obrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 箭头形状的View
 */
class ArcShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val path = Path()

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.丨1L,
            defStyleAttr,
            0
        )
        paint.style = Paint.Style.FILL
        // If the attribute is absent the colour stays transparent, so nothing visible is drawn.
        paint.color = typedArray.getColor(R.styleable.lLiILL丨, Color.TRANSPARENT)
        typedArray.recycle()
    }

    private fun buildPath() {
        // Integer division: the cap circle has diameter width/2 and is centred at (radius,
        // height/2).
        val radius = width / 4
        path.reset()
        path.moveTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        val c45 = PI / 4
        // x and y locate the 135° and 225° points of that circle; for example width 80 gives
        // radius 20, x ≈ 5.86, y ≈ 14.14.
        val x = ((1 - cos(c45)) * radius).toFloat()
        val y = (sin(c45) * radius).toFloat()
        path.lineTo(x, height / 2f + y)
        // Sweeping 90° from 135° passes through the leftmost point (0, height/2) and ends at (x,
        // height/2 − y), so the next lineTo adds no length before close returns to the top-right
        // corner.
        path.arcTo(
            0f, height / 2f - radius, 0f + 2 * radius, height / 2f + radius,
            135f, 90f, false
        )
        path.lineTo(x, height / 2f - y)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilding on both layout and size change keeps the path matched to the current width
        // and height before the next onDraw.
        buildPath()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildPath()
    }

}
