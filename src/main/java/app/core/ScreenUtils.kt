/*
 * Reads the screen height and converts between dp and pixels using system display density,
 * rounding up.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.content.ContextCompat

import kotlin.math.ceil

object ScreenUtils {

    fun getScreenHeight(context: Context): Int {
        val dm = DisplayMetrics()
        ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay?.getRealMetrics(dm)
        return dm.heightPixels
    }

    fun dpToPx(dp: Double): Int {
        val density = Resources.getSystem().displayMetrics.density
        // With density 2.75, 10 dp gives 27.5, rounded up to 28 px.
        return ceil(density * dp).toInt()
    }

    // Converts a pixel value back to dp.
    fun pxToDp(px: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // This also rounds up, so 28 px at density 2.75 gives about 10.18, reported as 11 dp.
        return ceil(px / density).toInt()
    }
}
