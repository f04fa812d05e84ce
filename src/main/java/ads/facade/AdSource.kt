/*
 * Implementations expose the ad view, which may be null, four state checks and a tag.
 */
package ads.facade

import android.view.View

/** What the app hands AdSdkManager: the top-level ad view and the gates the ad facades follow. */
interface AdSource {
    fun getView(): View?
    fun isLoaded(): Boolean
    fun isReady(): Boolean
    fun isEnabled(): Boolean
    fun isAvailable(): Boolean
    fun tag(): String
}
