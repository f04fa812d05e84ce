/*
 * Gathers AppState and ActivityTracker behind one facade for registering foreground listeners and
 * reading app state.
 */
package app.buildinfo

import android.app.Activity
import android.app.Application
import app.lifecycle.ActivityCallback
import app.lifecycle.ActivityTracker

object LifecycleHub {
    fun addListener(notifyNow: Boolean, listener: ActivityCallback) {
        // With notifyNow, the listener receives the current foreground value before it is added to
        // the list.
        if (notifyNow) listener.onForegroundChanged(AppState.foreground)
        AppState.listeners += listener
    }
    fun removeListener(listener: ActivityCallback) {
        AppState.listeners -= listener
    }
    val isForeground: Boolean get() = AppState.foreground
    val currentActivity: Activity? get() = ActivityTracker.topActivity
    val application: Application get() = AppState.application
}
