/*
 * Holds process-wide state: the application, registered callbacks, and a foreground flag whose
 * every assignment notifies all listeners.
 */
package app.buildinfo

import android.app.Application
import app.lifecycle.ActivityCallback

object AppState {
    lateinit var application: Application
    val listeners = mutableListOf<ActivityCallback>()
    var foreground = false
        set(value) {
            field = value
            listeners.forEach { it.onForegroundChanged(value) }
        }
}
