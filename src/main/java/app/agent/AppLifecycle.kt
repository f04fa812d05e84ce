package app.agent

import android.app.Activity
import android.app.Application
import app.lifecycle.ActivityCallback as AppStateListener
import app.lifecycle.ActivityTracker2 as ActivityLifecycleTracker

/**
 * Tracks activities to tell whether the app is in the background or foreground.
 */
object AppLifecycle {

    @JvmField
    val activityTracker = ActivityLifecycleTracker()

    @JvmStatic
    val isBackground: Boolean
        get() = activityTracker.isInBackground

    @JvmStatic
    val isForeground: Boolean
        get() = !activityTracker.isInBackground

    @JvmStatic
    val topActivity: Activity?
        get() = activityTracker.topActivity

    @JvmStatic
    fun removeListener(listener: AppStateListener) {
        activityTracker.removeListener(listener)
    }

    /**
     * Registers the tracker for the application's activity lifecycle callbacks.
     */
    @JvmStatic
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * Adds a state listener.
     *
     * @param runNow Should we run the listener as soon as we register it?
     * @param listener Listener to be added.
     */
    @JvmStatic
    fun addListener(runNow: Boolean, listener: AppStateListener) {
        if (runNow) {
            listener.onForegroundChanged(isForeground)
        }
        activityTracker.addListener(listener)
    }

    @JvmStatic
    fun finishAllActivities() {
        for (i in activityTracker.activityStack.size - 1 downTo 0) {
            activityTracker.activityStack[i].finish()
        }
    }
}
