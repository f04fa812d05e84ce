/*
 * Exposes static entry points over one shared ActivityTracker2 instance, and each call forwards to
 * it. register must be called with the Application before the top-activity, foreground and
 * listener calls can reflect any lifecycle events.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import java.util.LinkedList
import strings.StringDecoder
import app.analytics.DebugLogger

object ActivityTracker {

    private val stack: ActivityTracker2 =
        ActivityTracker2()

    @JvmStatic
    fun register(application: Application) {
        // The platform reports only events that happen after registration, so activities already
        // running before this call are not seen.
        application.registerActivityLifecycleCallbacks(stack)
    }

    @JvmStatic
    fun addListener(listener: ActivityCallback) {
        stack.addListener(listener)
    }

    @JvmStatic
    fun removeListener(listener: ActivityCallback) {
        stack.removeListener(listener)
    }

    @JvmStatic
    val topActivity: Activity?
        get() = stack.topActivity

    @JvmStatic
    fun isAppForeground() = stack.isInBackground.not()

    @JvmStatic
    fun isAppInBackground() = isAppForeground().not()

    @JvmStatic
    fun finishAllActivities() {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val activities: LinkedList<Activity> = stack.activityStack
        // Finish from the top of the stack down
        for (i in activities.indices.reversed()) {
            val item = activities[i]
            // The index range is computed once, before the first finish call, and is then walked
            // from the highest index down to zero.
            item.finish()
        }
    }
}
