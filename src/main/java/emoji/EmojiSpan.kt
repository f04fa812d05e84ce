/*
 * Draws a 25dp-square drawable resource in place of a text range. getDrawable loads a fresh copy,
 * and getCachedDrawable keeps it behind a WeakReference and reloads it once it is collected.
 * getSize and draw both read through that cache.
 */
package emoji

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

import androidx.appcompat.content.res.AppCompatResources

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

class EmojiSpan(
    @JvmField val context: Context,
    @JvmField val resourceId: Int
) : DynamicDrawableSpan(ALIGN_BASELINE) {
    @JvmField
    var cachedDrawable: WeakReference<Drawable>? = null

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Returning a width of 0 when the drawable cannot load makes the span take no space.
        val drawable = getCachedDrawable() ?: return 0
        val bounds = drawable.bounds
        // Splits the drawable height around a point a quarter of the font height above the
        // baseline: a 50px font and a 66px drawable give ascent -45 and descent 21.
        fm?.let {
            val paintFm = paint.fontMetricsInt
            val fontHeight = paintFm.bottom - paintFm.top
            val drHeight = (bounds.bottom - bounds.top) / 2
            val centerY = fontHeight / 4
            val descent = drHeight - centerY
            it.ascent = -(drHeight + centerY)
            it.top = it.ascent
            it.descent = descent
            it.bottom = descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = getCachedDrawable() ?: return
        // Saving and restoring keep the translation from affecting later drawing on this canvas.
        canvas.save()
        // Baseline alignment centers the drawable vertically within the line
        val transY = when (mVerticalAlignment) {
            // mVerticalAlignment is always ALIGN_BASELINE here, so the drawable is centered: a
            // line from 0 to 80 with a 66px drawable gives an offset of 7.
            ALIGN_BASELINE -> (bottom - top - drawable.bounds.bottom) / 2 + top
            else -> bottom - drawable.bounds.bottom
        }.toFloat()
        canvas.translate(x, transY)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, resourceId)?.apply {
            val size = dpToPx(25)
            setBounds(0, 0, size, size)
        }
        return drawable
    }

    fun getCachedDrawable(): Drawable? {
        val wr = cachedDrawable
        var d: Drawable? = null
        if (wr != null) d = wr.get()
        if (d == null) {
            d = drawable
            if (d != null) {
                cachedDrawable = WeakReference(d)
            }
        }
        return d
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system density rather than the context's, so 25dp at density 2.0 gives 50px.
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
