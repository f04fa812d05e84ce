/*
 * Shared fixtures for the ad tests. AdScreen is the host activity, and Source is the AdSource
 * handed to AdSdkManager with all its gates fixed to one Boolean. startAds initialises the SDK,
 * then recordAdEvents swaps in an AdCallback that appends each report to a list the caller holds
 * and reads after acting.
 */
package ads

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ads.facade.AdCallback
import ads.facade.AdSdkManager
import ads.facade.AdSource

class AdScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // AppCompatActivity needs an AppCompat theme, and the theme must be set before
        // super.onCreate builds the window.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}

/**
 * AdEvent keeps only the report fields the tests assert on; tag, event name and time are dropped.
 */
data class AdEvent(val placementId: String, val value: Long?, val ecpm: Double?, val adType: Int, val sceneId: String)

/**
 * Every gate answers on, and getView gives no view.
 */
class Source(private val on: Boolean) : AdSource {
    override fun getView(): View? = null
    override fun isLoaded() = on
    override fun isReady() = on
    override fun isEnabled() = on
    override fun isAvailable() = on
    override fun tag() = "tag"
}

/** Starts the ad SDK with every gate [on] and records the events it reports. */
fun startAds(context: Context, on: Boolean = true): MutableList<AdEvent> {
    AdSdkManager.initialize(context, false, "app", "key", "channel", "", Source(on))
    return recordAdEvents()
}

/** Records the events that the started ad SDK reports. */
fun recordAdEvents(): MutableList<AdEvent> {
    val events = mutableListOf<AdEvent>()
    // Replacing adCallback means only the latest list receives reports.
    AdSdkManager.adCallback = object : AdCallback {
        override fun report(
            tag: String, event: String, placementId: String, value: Long?, timeMillis: Long,
            ecpm: Double?, adType: Int, sceneId: String
        ) {
            events += AdEvent(placementId, value, ecpm, adType, sceneId)
        }
    }
    // The returned list is live: it grows as the SDK reports, so tests read it after acting.
    return events
}
