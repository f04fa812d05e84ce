/*
 * Wraps the AnyThink interstitial SDK in two modes that share the reporting calls on
 * AdEventReporter. In auto-load mode, addPlacement stores a reporting id for each placement in
 * sceneByPlacement, and the single autoLoadListener registered in init reports load results under
 * that id. showAd then shows the cached ad and reports under the same id. In the second mode,
 * loadAd builds a fresh ATInterstitial with its own one-off id, shows it as soon as it loads, and
 * never touches the map.
 */
package ad.reward

import android.app.Activity
import android.content.Context
import app.analytics.AdConstants
import app.analytics.AdEventReporter
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.interstitial.api.ATInterstitialListener

object InterstitialAdManager {
    // Generated reporting id for each auto-load placement
    private val sceneByPlacement = mutableMapOf<String, String>()
    /**
     * One listener serves every auto-load placement. A placement missing from the map, because it
     * was removed or never added, is reported with an empty id through orEmpty.
     */
    private val autoLoadListener = object : ATInterstitialAutoLoadListener {
        override fun onInterstitialAutoLoaded(placementId: String) {
            AdEventReporter.reportLoaded(
                sceneByPlacement[placementId].orEmpty(),
                placementId,
                AdConstants.interstitialType,
            )
        }

        override fun onInterstitialAutoLoadFail(
            placementId: String,
            adError: AdError
        ) {
            AdEventReporter.reportLoadFailed(
                sceneByPlacement[placementId].orEmpty(),
                placementId, AdConstants.interstitialType
            )
        }
    }


    /**
     * No placement list is passed here, so auto-loading only covers ids added later through
     * addPlacement. Load results for those ids arrive at autoLoadListener.
     */
    fun init(context: Context) {
        ATInterstitialAutoAd.init(context, null, autoLoadListener)
    }

    fun addPlacement(placementId: String) {
        // Calling this again for the same placement replaces its id with a fresh one, so all later
        // auto-load, show, click and close events are grouped under the new id.
        sceneByPlacement[placementId] = AdEventReporter.generateRandomId()
        AdEventReporter.reportRequest(
            sceneByPlacement[placementId]!!,
            placementId, AdConstants.interstitialType
        )
        // The id is stored and the request reported before the SDK starts loading, so the load
        // callbacks can find the id in the map.
        ATInterstitialAutoAd.addPlacementId(placementId)
    }

    fun removePlacement(placementId: String) {
        // The map entry is dropped along with the SDK placement, so hasPlacement returns false and
        // any late callback reports an empty id.
        sceneByPlacement.remove(placementId)
        ATInterstitialAutoAd.removePlacementId(placementId)
    }

    fun isReady(placementId: String): Boolean {
        // Reads the SDK's auto-load cache, not sceneByPlacement, so it can differ from
        // hasPlacement.
        return ATInterstitialAutoAd.isAdReady(placementId)
    }

    fun loadAd(
        activity: Activity, placementId: String,
        onShow: ((ATAdInfo) -> Unit)? = null,
        onClicked: ((ATAdInfo) -> Unit)? = null,
        onClose: ((ATAdInfo) -> Unit)? = null,
        onLoadFail: ((AdError?) -> Unit)? = null,
        onVideoError: ((AdError?) -> Unit)? = null
    ) {
        // A new id per call keeps each load-and-show attempt separate in reporting, even for the
        // same placement.
        val sceneId = AdEventReporter.generateRandomId()
        val interstitialAd = ATInterstitial(activity, placementId).apply {
            setAdListener(object : ATInterstitialListener {
                override fun onInterstitialAdLoaded() {
                    AdEventReporter.reportLoaded(
                        sceneId,
                        placementId, AdConstants.interstitialType
                    )
                    // Showing inside the load callback makes loadAd a single load-then-show step,
                    // using the Activity passed to the call.
                    show(activity)
                }

                override fun onInterstitialAdLoadFail(adError: AdError?) {
                    AdEventReporter.reportLoadFailed(
                        sceneId,
                        placementId, AdConstants.interstitialType
                    )
                    onLoadFail?.invoke(adError)
                }

                override fun onInterstitialAdClicked(entity: ATAdInfo) {
                    onClicked?.invoke(entity)
                    AdEventReporter.reportClicked(
                        sceneId,
                        placementId, entity.networkFirmId, AdConstants.interstitialType,
                    )
                }

                override fun onInterstitialAdShow(entity: ATAdInfo) {
                    // Caller callbacks run before the matching report here and in the click and
                    // close handlers.
                    onShow?.invoke(entity)
                    AdEventReporter.reportShown(
                        sceneId, placementId, entity.networkFirmId, entity.ecpm,
                        AdConstants.interstitialType
                    )
                }

                override fun onInterstitialAdClose(entity: ATAdInfo) {
                    onClose?.invoke(entity)
                    AdEventReporter.reportClosed(
                        sceneId, placementId, entity.networkFirmId, AdConstants.interstitialType
                    )
                }

                // Video start and end are ignored here and in showAd, while video errors are
                // forwarded to the caller.
                override fun onInterstitialAdVideoStart(entity: ATAdInfo) {

                }

                override fun onInterstitialAdVideoEnd(entity: ATAdInfo) {

                }

                override fun onInterstitialAdVideoError(adError: AdError) {
                    onVideoError?.invoke(adError)
                }

            })
        }
        // A new ad object is created and loaded on every call. Nothing caches it, so a second call
        // starts a separate load.
        interstitialAd.load()
        AdEventReporter.reportRequest(
            sceneId,
            placementId, AdConstants.interstitialType
        )
    }

    /**
     * Shows from the auto-load cache, so there is no load-failure callback. The reporting id comes
     * from addPlacement, not from this call.
     */
    fun showAd(
        activity: Activity, placementId: String,
        onShow: ((ATAdInfo) -> Unit)? = null,
        onClicked: ((ATAdInfo) -> Unit)? = null,
        onClose: ((ATAdInfo) -> Unit)? = null,
        onVideoError: ((AdError?) -> Unit)? = null
    ) {
        ATInterstitialAutoAd.show(
            activity,
            placementId,
            object : ATInterstitialAutoEventListener() {
                override fun onInterstitialAdClicked(entity: ATAdInfo) {
                    onClicked?.invoke(entity)
                    AdEventReporter.reportClicked(
                        sceneByPlacement[entity.topOnPlacementId].orEmpty(),
                        entity.topOnPlacementId, entity.networkFirmId, AdConstants.interstitialType,
                    )
                }

                override fun onInterstitialAdShow(entity: ATAdInfo) {
                    onShow?.invoke(entity)
                    AdEventReporter.reportShown(
                        sceneByPlacement[entity.topOnPlacementId].orEmpty(),
                        entity.topOnPlacementId, entity.networkFirmId, entity.ecpm,
                        AdConstants.interstitialType
                    )
                }

                override fun onInterstitialAdClose(entity: ATAdInfo) {
                    onClose?.invoke(entity)
                    AdEventReporter.reportClosed(
                        sceneByPlacement[entity.topOnPlacementId].orEmpty(),
                        entity.topOnPlacementId, entity.networkFirmId, AdConstants.interstitialType
                    )
                }

                override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {

                }

                override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {

                }

                override fun onInterstitialAdVideoError(adError: AdError?) {
                    onVideoError?.invoke(adError)
                }

            }
        )
    }

    fun hasPlacement(placementId: String): Boolean {
        // True only between addPlacement and removePlacement for that id, whether or not an ad is
        // ready.
        return sceneByPlacement.containsKey(placementId)
    }
}
