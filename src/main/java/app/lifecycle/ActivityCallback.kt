/*
 * Implementers must handle foreground changes; onActivityResumed is optional and defaults to doing
 * nothing.
 */
package app.lifecycle

import android.app.Activity

interface ActivityCallback {
    fun onForegroundChanged(isForeground: Boolean)
    fun onActivityResumed(activity: Activity) {}
}
