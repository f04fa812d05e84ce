/*
 * Loads one ATSplashAd into a container and reports its click, close, load, show and failure
 * events to AdEventReporter. The splash then gives a single result code through onResult, where 0
 * means shown and -1 means failed. A lifecycle observer keeps track of whether the activity is
 * resumed. While it is paused, showing the ad and delivering the result are both held back in
 * pending flags, which onResume carries out later. The constructor registers the observer, and
 * loadAd starts each request.
 */
package com.quatatec.ad.real

import app.analytics.AdConstants
import app.analytics.AdEventReporter
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import strings.StringDecoder

class RealOpenAd(
    private val activity: ComponentActivity,
    private val placementId: String,
    private val container: ViewGroup,
    private val onShown: () -> Unit,
    private val onResult: (Int) -> Unit,
) : ATSplashAdListener {

    private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Set only by onAdShow; it stops the fallback timer in loadAd from reporting a failure once an
     * ad has appeared.
     */
    private var adShown = false
    private var resumed = false
    /**
     * Set when a fresh ad loads while paused, so that onResume shows it.
     */
    private var pendingShow = false
    /**
     * Set when a result is ready while paused, so that onResume delivers it.
     */
    private var pendingFinish = false
    /**
     * Ensures onResult fires at most once, even if the timer, timeout, no-fill and dismiss paths
     * all reach deliverOrDefer.
     */
    private var callbackInvoked = false
    /**
     * Holds 0 or -1; whichever path writes last before delivery decides the reported value.
     */
    private var resultCode = 0
    /**
     * A fresh id for each loadAd call, shared by every event reported for that load.
     */
    private var requestId = ""

    /**
     * Passed to ATSplashAd as its load timeout; the fallback in loadAd waits 1000 ms beyond it.
     */
    private val timeoutMillis = 5_000
    private val splashAd = ATSplashAd(
        activity.applicationContext,
        placementId,
        this,
        timeoutMillis,
    )

    init {
        // When an observer is added, AndroidX replays the events up to the current state, so an
        // activity that is already resumed sets resumed straight away.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                else -> {}
            }
        })
    }

    fun loadAd() {
        resultCode = 0
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        requestId = AdEventReporter.generateRandomId()
        splashAd.loadAd()
        // Fallback: report a failure if nothing was shown shortly after the SDK timeout.
        container.postDelayed({
            // For example, a load at 0 ms hits the SDK timeout at 5000 ms and this check at 6000
            // ms; it forces -1 only if onAdShow never ran.
            if (!adShown) {
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                resultCode = -1
                deliverOrDefer()
            }
        }, timeoutMillis + 1_000L)
    }

    override fun onAdClick(info: ATAdInfo) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        AdEventReporter.reportClicked(
            requestId,
            placementId,
            info.networkFirmId,
            AdConstants.adType,
        )
    }

    override fun onAdDismiss(info: ATAdInfo, extra: ATSplashAdExtraInfo?) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        AdEventReporter.reportClosed(
            requestId,
            placementId,
            info.networkFirmId,
            AdConstants.adType,
        )
        // The result code is left unchanged, so a dismiss after onAdShow delivers 0.
        deliverOrDefer()
    }

    override fun onAdLoadTimeout() {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        resultCode = -1
        deliverOrDefer()
    }

    override fun onAdLoaded(fromCache: Boolean) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fromCache)
        AdEventReporter.reportLoaded(requestId, placementId, AdConstants.adType)
        // A load served from cache is reported but is neither shown nor deferred here.
        if (fromCache) return
        if (resumed) splashAd.show(activity, container)
        else pendingShow = true
    }

    override fun onAdShow(info: ATAdInfo) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        resultCode = 0
        AdEventReporter.reportShown(
            requestId,
            placementId,
            info.networkFirmId,
            info.ecpm,
            AdConstants.adType,
        )
        adShown = true
        // Called as soon as the ad displays, while onResult waits until the dismiss.
        onShown()
    }

    override fun onNoAdError(error: AdError?) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        resultCode = -1
        AdEventReporter.reportLoadFailed(requestId, placementId, AdConstants.adType)
        deliverOrDefer()
    }

    // The result is only delivered while the activity is resumed; otherwise it waits for ON_RESUME.
    private fun deliverOrDefer() {
        if (resumed) deliverResult() else pendingFinish = true
    }

    private fun deliverResult() {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + callbackInvoked)
        if (callbackInvoked) return
        onResult(resultCode)
        callbackInvoked = true
    }

    private fun onResume() {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        resumed = true
        // A pending result takes priority, and in that case this call does not start the pending
        // show.
        if (pendingFinish) {
            pendingFinish = false
            deliverResult()
        } else if (pendingShow) {
            pendingShow = false
            splashAd.show(activity, container)
        }
    }

    private fun onPause() {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // From this point, results and fresh loads are deferred until the next ON_RESUME.
        resumed = false
    }

    private fun log(message: String) {
        Log.d(logTag, message)
    }
}
