/*
 * Lets an activity colour its own bars. The status bar loses its translucent flag and gains
 * system-bar background drawing, the navigation bar loses its translucent flag, and
 * setStatusBarColor blends black into the chosen colour.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

/**
 * Status and navigation bar set-up for a screen that colours its own bars.
 */
object ActivityCallback {
    fun setUpStatusBar(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun setUpNavigationBar(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /** alpha 0-255 darkens color by that much black; 0 keeps it as it is. */
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int) {
        // The ratio is alpha / 255; e.g. alpha 128 mixes in about half black.
        activity.window.statusBarColor = ColorUtils.blendARGB(color, Color.BLACK, alpha / 255f)
    }
}
