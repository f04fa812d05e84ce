/*
 * Follows activity lifecycle callbacks to keep an ordered stack of live activities and to detect
 * when the app as a whole moves between foreground and background. A started-activity count drops
 * on each real stop; when it reaches zero the app is marked background and listeners are told, and
 * a later resume flips it back. Stops caused by configuration changes are counted separately, so a
 * recreated activity doesn't register as leaving.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList
import strings.StringDecoder
import app.analytics.DebugLogger

class ActivityTracker2 : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0
    private var pendingConfigChanges = 0
    private var inBackground = false

    val activityStack = LinkedList<Activity>()

    private val listeners = mutableListOf<ActivityCallback>()

    val topActivity
        get() = activityStack.lastOrNull()

    val isInBackground: Boolean
        get() = inBackground

    /**
     * Keeps each activity at most once, moving an existing one to the end so the most recently
     * shown is on top.
     */
    fun pushActivity(activity: Activity) {
        if (activityStack.contains(activity)) {
            if (activityStack.last != activity) {
                activityStack.remove(activity)
                activityStack.addLast(activity)
            }
        } else {
            activityStack.addLast(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
        pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
        if (!inBackground)
            pushActivity(activity)

        // A negative value means a configuration-change stop is pending, and this start pays it
        // back instead of counting a new start. Example: rotating a single activity gives stop
        // (pending -1, count 1) then start (pending 0, count 1), so no background event fires.
        if (pendingConfigChanges < 0) {
            pendingConfigChanges++
        } else {
            startedActivityCount++
        }
    }

    override fun onActivityResumed(activity: Activity) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
        pushActivity(activity)
        // Foreground is reported only on a resume that follows a real background transition.
        if (inBackground) {
            inBackground = false
            notifyVisibilityChanged(true)
        }
        listeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
        if (activity.isChangingConfigurations) {
            pendingConfigChanges -= 1
        } else {
            startedActivityCount -= 1

            // With <=, an unmatched stop still marks background.
            if (startedActivityCount <= 0) {
                inBackground = true
                notifyVisibilityChanged(false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.localClassName)
        activityStack.remove(activity)
    }

    fun addListener(listener: ActivityCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: ActivityCallback) {
        listeners.remove(listener)
    }

    fun notifyVisibilityChanged(isForeground: Boolean) {
        DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isForeground)
        listeners.forEach { it.onForegroundChanged(isForeground) }
    }
}
