/*
 * Renders a Drawable, a View or a ScrollView's content into new ARGB_8888 bitmaps through a Canvas
 * wrapping each bitmap; the View variants return null if creation or drawing throws.
 */
package ui.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ScrollView

object ViewBitmapCapture {

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Setting bounds to the bitmap's full size makes the drawable fill it.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    fun viewToBitmap(view: View): Bitmap? {
        var bitmap: Bitmap?
        try {
            // Zero width or height makes createBitmap throw, so the catch returns null.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        } catch (t: Throwable) {
            t.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    fun scrollViewToBitmap(view: ScrollView): Bitmap? {
        // 以所有子 View 的高度之和作为位图高度，截取完整的滚动内容
        var h = 0
        for (i in 0 until view.childCount) {
            h += view.getChildAt(i).height
        }
        var bitmap: Bitmap?
        try {
            // Two children of heights 300 and 500 give an 800-pixel-tall bitmap.
            bitmap = Bitmap.createBitmap(view.width, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        } catch (t: Throwable) {
            t.printStackTrace()
            bitmap = null
        }
        return bitmap
    }
}
