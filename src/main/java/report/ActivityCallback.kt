/*
 * Reports class names of the current screens from AppLifecycle's stack and top activity, searching
 * from the newest entry, and gives "" when nothing matches. getCurrentPage prefers the top
 * activity's last visible fragment and falls back to the newest activity that is not finishing.
 */
package report

import app.agent.AppLifecycle
import androidx.fragment.app.FragmentActivity

/**
 * Names the pages the app shows now ("" for none), read from AppLifecycle's activity tracker.
 */
object ActivityCallback {
    private val activities get() = AppLifecycle.activityTracker.activityStack

    fun getTopActivity(): String = AppLifecycle.topActivity?.javaClass?.name ?: ""

    fun getCurrentActivity(): String = activities.lastOrNull { !it.isFinishing }?.javaClass?.name ?: ""

    fun getVisibleActivity(): String = activities.lastOrNull { it.hasWindowFocus() }?.javaClass?.name ?: ""

    fun getCurrentFragment(): String =
        (AppLifecycle.topActivity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.lastOrNull { it.isVisible }?.javaClass?.name ?: ""

    fun getCurrentPage(): String = getCurrentFragment().ifEmpty { getCurrentActivity() }
}
