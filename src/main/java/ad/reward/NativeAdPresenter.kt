package ad.reward

import listener.AdActionListener
import app.analytics.AdConstants
import app.analytics.DebugLogger
import app.analytics.AdEventReporter
import app.analytics.NativeAdViewBinder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.quatatec.ad.R
import strings.StringDecoder

/**
 * Keeps one ATNativeAdView inside the given container and loads native ads for placementId into
 * it. Each loadAd reports the request and its outcome under a fresh requestId, and a successful
 * load renders the ad at once without a listener.
 */
class NativeAdPresenter(
    private val placementId: String,
    private val container: ViewGroup,
    private val layoutId: Int = R.layout.native_ad_layout
) {
    private val context: Context = container.context

    private var nativeAd: NativeAd? = null
    private var nativeLoader: ATNative? = null
    private val inflatedView: View
    private val adContainerView: ATNativeAdView
    private var prepareInfo: ATNativePrepareInfo? = null
    /**
     * Every report from the current ad uses this id. Each loadAd call replaces it, so later events
     * from an older ad are reported under the newest id.
     */
    private var requestId = ""

    init {
        // The layout is inflated without a parent so it can be added to the ATNativeAdView below.
        // It stays hidden until the self-rendered path fills it with data.
        inflatedView = LayoutInflater.from(context).inflate(layoutId, null, false)
        inflatedView.visibility = View.GONE

        adContainerView = ATNativeAdView(context)
        adContainerView.addView(inflatedView)

        // Whatever the container held before is cleared, so the presenter's ad view becomes its
        // only child.
        container.removeAllViews()
        container.addView(adContainerView)
    }

    /** Posts a load sized to the container, falling back to the screen width and a 4:3 height */
    fun loadOnLayout() {
        // Posting waits until after the next layout pass, so the measured size may be known. If it
        // is still zero, the fallbacks below apply.
        container.post {
            loadWithContainerSize()
        }
    }

    /** Load using the container's current size if available, else screen width; height falls back to 3/4 of that width */
    private fun loadWithContainerSize() {
        var containerWidth = container.measuredWidth
        if (containerWidth <= 0) {
            containerWidth = context.resources.displayMetrics.widthPixels
        }
        var containerHeight = container.measuredHeight
        if (containerHeight <= 0) {
            // For example, a width of 1080 with no measured height gives a height of 810.
            containerHeight = (containerWidth * 3) / 4 // fallback to 4:3 ratio
        }
        loadAd(containerWidth, containerHeight)
    }

    /** Load with a specified width; height falls back to a 4:3 ratio when the container has no measured height */
    fun loadWithWidth(width: Int) {
        var height = container.measuredHeight
        // The width comes from the caller, but the height still comes from the container. A width
        // of 600 in an unmeasured container gives 450.
        if (height <= 0) height = (width * 3) / 4 // fallback to 4:3 ratio
        loadAd(width, height)
    }

    /** Generic loadAd with width and height */
    fun loadAd(width: Int, height: Int) {
        requestId = AdEventReporter.generateRandomId()
        AdEventReporter.reportRequest(requestId, placementId, AdConstants.NATIVE)

        // Each call builds a new loader that replaces the previous one. renderAd and isAdReady
        // always read whichever loader was set last.
        nativeLoader = ATNative(context, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                AdEventReporter.reportLoaded(requestId, placementId, AdConstants.NATIVE)
                // No listener is passed here, so ads shown after an automatic load only send
                // reports and never call an AdActionListener.
                renderAd()
            }

            override fun onNativeAdLoadFail(error: AdError) {
                AdEventReporter.reportLoadFailed(requestId, placementId, AdConstants.NATIVE)
            }

        })

        // The requested size goes to the SDK as local extras. The extras must be set before
        // makeAdRequest so the request can use them.
        val localExtra = HashMap<String, Any>()
        localExtra[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = width
        localExtra[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = height
        nativeLoader?.setLocalExtra(localExtra)
        nativeLoader?.makeAdRequest()
    }

    /**
     * Does nothing when no loader exists or it holds no ad. Otherwise it swaps in the new ad,
     * wires its event and close listeners, renders it into adContainerView and shows the
     * container.
     */
    fun renderAd(listener: AdActionListener? = null) {
        val loadedAd = nativeLoader?.getNativeAd()
        if (loadedAd != null) {
            // The previously held ad is destroyed before the reference is replaced, so the
            // presenter holds one ad at a time.
            nativeAd?.destory()
            nativeAd = loadedAd

            nativeAd?.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo) {
                    AdEventReporter.reportShown(
                        requestId,
                        info.topOnPlacementId,
                        info.networkFirmId,
                        info.ecpm,
                        AdConstants.NATIVE
                    )
                    listener?.onImpression() // Ad impression callback
                }

                override fun onAdClicked(view: ATNativeAdView, info: ATAdInfo) {
                    AdEventReporter.reportClicked(
                        requestId,
                        info.topOnPlacementId,
                        info.networkFirmId,
                        AdConstants.NATIVE
                    )
                    listener?.onClick() // Ad click callback
                }

                override fun onDeeplinkCallback(view: ATNativeAdView, info: ATAdInfo, isSuccess: Boolean) {}
                override fun onAdVideoStart(view: ATNativeAdView) {}
                override fun onAdVideoEnd(view: ATNativeAdView) {}
                override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {}
            })

            nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener {
                override fun onAdCloseButtonClick(view: ATNativeAdView, info: ATAdInfo) {
                    // Closing destroys the ad and hides the whole container. A later renderAd
                    // makes the container visible again.
                    nativeAd?.destory()
                    container.visibility = View.GONE
                    listener?.onClose() // Ad close callback
                    AdEventReporter.reportClosed(
                        requestId,
                        info.topOnPlacementId,
                        info.networkFirmId,
                        AdConstants.NATIVE
                    )
                }
            })

            // This clears the earlier render from the ad view, including inflatedView, before the
            // SDK renders the new ad.
            adContainerView.removeAllViews()
            prepareInfo = null

            try {
                prepareInfo = ATNativePrepareExInfo()
                // For express ads the SDK draws its own view, so no custom view is passed. For
                // self-rendered ads, the binder fills inflatedView from adMaterial and
                // prepareInfo, and then that view is handed to the SDK.
                if (nativeAd?.isNativeExpress == true) {
                    DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    nativeAd?.renderAdContainer(adContainerView, null)
                } else {
                    DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    inflatedView.visibility = View.VISIBLE
                    // 自渲染时，自定义广告View填充数据
                    NativeAdViewBinder.bind(
                        context,
                        nativeAd?.adMaterial,
                        inflatedView,
                        prepareInfo
                    )
                    nativeAd?.renderAdContainer(adContainerView, inflatedView)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // prepareInfo is the one the binder filled on the self-rendered path, or an unfilled
            // instance for express ads.
            nativeAd?.prepare(adContainerView, prepareInfo)
            container.visibility = View.VISIBLE
            adContainerView.visibility = View.VISIBLE
        }
    }

    /** Optional: render with event listener */
    fun renderAdWithListener(listener: AdActionListener?) {
        // Same as renderAd with a listener. It is the only way to get impression, click and close
        // callbacks, because automatic rendering passes none.
        renderAd(listener)
    }

    /** Check if ad is ready to render */
    fun isAdReady(): Boolean {
        // Returns false when no load has been started or the SDK reports that no ad is ready.
        return nativeLoader?.checkAdStatus()?.isReady ?: false
    }
}
