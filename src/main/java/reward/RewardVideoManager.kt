/*
 * Wraps the reward video SDK in two flows and reports each ad's lifecycle to AdEventReporter under
 * a scene ID. In the auto-load flow, init registers the shared auto-load listener. addPlacement
 * then creates a scene ID in sceneByPlacement, reports the request and hands the placement to the
 * SDK. After that, isReady, showAd and removePlacement act on the placement, and each callback
 * looks up its scene ID by placement. In the loadAndShow flow, each call builds its own
 * ATRewardVideoAd, keeps a private scene ID in its listener's closure and shows the ad as soon as
 * it loads.
 */
package reward

import android.app.Activity
import android.content.Context
import app.analytics.AdConstants
import app.analytics.DebugLogger
import app.analytics.AdEventReporter
import ads.facade.AdSdkManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDKUtils
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoListener
import strings.StringDecoder

/**
 * 激励视频广告管理类
 * 负责激励视频广告的加载、展示、事件处理
 */
object RewardVideoManager {
    // 存储广告位ID和随机生成的场景ID的映射
    private val sceneByPlacement = mutableMapOf<String, String>()

    // 自动广告加载监听器
    private val autoLoadListener = object : ATRewardVideoAutoLoadListener {
        // Uses the scene ID that addPlacement stored; a placement that was never added, or was
        // removed, is reported with an empty scene ID instead of failing.
        override fun onRewardVideoAutoLoaded(placementId: String) {
            val sceneId = sceneByPlacement[placementId] ?: ""
            AdEventReporter.reportLoaded(sceneId, placementId, AdConstants.REWARD_VIDEO)
        }

        // Auto-load failures reach only the reporter; the AdError is not forwarded anywhere.
        override fun onRewardVideoAutoLoadFail(placementId: String, error: AdError) {
            val sceneId = sceneByPlacement[placementId] ?: ""
            AdEventReporter.reportLoadFailed(sceneId, placementId, AdConstants.REWARD_VIDEO)
        }
    }

    /**
     * 初始化激励视频广告管理器
     * @param context 上下文
     */
    fun init(context: Context) {
        // Registers autoLoadListener with the SDK, so auto-load results for placements added later
        // through addPlacement are reported; the null second argument is passed through as is.
        ATRewardVideoAutoAd.init(context, null, autoLoadListener)
    }

    /**
     * 添加激励视频广告位
     * @param placementId 广告位ID
     */
    fun addPlacement(placementId: String) {
        // 随机生成场景ID
        sceneByPlacement[placementId] = AdEventReporter.generateRandomId()
        // The scene ID is stored before reporting, so this request report and later listener
        // callbacks share it; the !! cannot fail because the key was just put. Adding the same
        // placement again replaces its scene ID, and later events carry the new one.
        AdEventReporter.reportRequest(sceneByPlacement[placementId]!!, placementId, AdConstants.REWARD_VIDEO)
        // 设置本地扩展参数
        setLocalExtra(placementId)

        // The local extra is set before the placement is handed to the SDK, so it is already in
        // place when the SDK receives the placement.
        ATRewardVideoAutoAd.addPlacementId(placementId)
    }

    /**
     * 加载激励视频广告，加载成功后立即展示
     * @param activity 当前Activity
     * @param placementId 广告位ID
     * @param onLoaded 加载成功回调
     * @param onLoadFailed 加载失败回调
     * @param onPlayStarted 播放开始回调
     * @param onPlayFinished 播放结束回调
     * @param onPlayFailed 播放失败回调
     * @param onClose 广告关闭回调
     * @param onAdClicked 广告点击回调
     * @param onReward 奖励发放回调
     */
    fun loadAndShow(
        activity: Activity,
        placementId: String,
        onLoaded: (() -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null,
        onPlayStarted: (() -> Unit)? = null,
        onPlayFinished: (() -> Unit)? = null,
        onPlayFailed: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null,
        onReward: ((Map<String, Any>) -> Unit)? = null,
    ) {
        // A fresh scene ID per call links this single request's request, load, show, click and
        // close reports; it never enters sceneByPlacement.
        val sceneId = AdEventReporter.generateRandomId()
        val adType = AdConstants.REWARD_VIDEO
        val ad = ATRewardVideoAd(activity, placementId)
        // The listener is attached before load() is called, so no load result can arrive without
        // it.
        ad.setAdListener(
            object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {
                    onLoaded?.invoke()
                    AdEventReporter.reportLoaded(sceneId, placementId, adType)
                    // The ad is shown from inside the load callback, so the caller's onLoaded and
                    // the loaded report both run before the ad appears.
                    ad.show(activity)
                }

                // The error is ignored; only the caller's callback and the failure report run.
                override fun onRewardedVideoAdFailed(error: AdError?) {
                    onLoadFailed?.invoke()
                    AdEventReporter.reportLoadFailed(sceneId, placementId, adType)
                }

                override fun onRewardedVideoAdPlayStart(entity: ATAdInfo) {
                    onPlayStarted?.invoke()
                    // The shown report carries the network firm ID and eCPM of the ad that
                    // actually played.
                    AdEventReporter.reportShown(
                        sceneId,
                        placementId,
                        entity.networkFirmId,
                        entity.ecpm,
                        adType
                    )
                }

                // Play end and play failure reach the caller only; neither is reported.
                override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo) {
                    onPlayFinished?.invoke()
                }

                override fun onRewardedVideoAdPlayFailed(error: AdError, entity: ATAdInfo) {
                    onPlayFailed?.invoke()
                }

                override fun onRewardedVideoAdClosed(entity: ATAdInfo) {
                    onClose?.invoke()
                    AdEventReporter.reportClosed(
                        sceneId,
                        placementId,
                        entity.networkFirmId,
                        adType
                    )
                }

                override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo) {
                    onAdClicked?.invoke()
                    AdEventReporter.reportClicked(
                        sceneId,
                        placementId,
                        entity.networkFirmId,
                        adType
                    )
                }

                // Collects ecpm, showId, encEcpmInfo, secretId and the SDK's USD-to-RMB rate into
                // one map, logs it through DebugLogger and passes it to onReward; showAd builds
                // the same map.
                override fun onReward(entity: ATAdInfo) {
                    val map: MutableMap<String, Any> = mutableMapOf(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.ecpm,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.showId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.encEcpmInfo,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.secretId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to ATSDKUtils.getUsdChangeToRmbRate(),
                    )
                    DebugLogger.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
                    )
                    onReward?.invoke(map)
                }
            }
        )
        // Attaches the tag from AdSdkManager as this ad's local extra before loading, matching
        // what setLocalExtra does on the auto-load path.
        ad.setLocalExtra(mutableMapOf<String, Any>(StringDecoder.decode(byteArrayOf(), byteArrayOf()) to AdSdkManager.getAdTag()))
        ad.load()
        // The request is reported only after load() has been started.
        AdEventReporter.reportRequest(sceneId, placementId, adType)
    }

    /**
     * 设置本地扩展参数
     * @param placementId 广告位ID
     */
    fun setLocalExtra(placementId: String) {
        // The tag is read from AdSdkManager.getAdTag() at call time, so calling this again after
        // the tag changes stores the current value for the placement.
        ATRewardVideoAutoAd.setLocalExtra(
            placementId,
            mutableMapOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()) to AdSdkManager.getAdTag())
        )
    }

    /**
     * 移除激励视频广告位
     * @param placementId 广告位ID
     */
    fun removePlacement(placementId: String) {
        // Because the scene ID is dropped, later callbacks for this placement report an empty
        // scene ID, and hasPlacement returns false from here on.
        sceneByPlacement.remove(placementId)
        ATRewardVideoAutoAd.removePlacementId(placementId)
    }

    /**
     * 检查广告是否已准备好
     * @param placementId 广告位ID
     * @return 如果广告已准备好则返回true，否则返回false
     */
    fun isReady(placementId: String): Boolean {
        // Asks the SDK directly without consulting sceneByPlacement, so the result can differ from
        // hasPlacement.
        return ATRewardVideoAutoAd.isAdReady(placementId)
    }

    /**
     * 展示激励视频广告
     * @param activity 当前Activity
     * @param placementId 广告位ID
     * @param onPlayStarted 播放开始回调
     * @param onPlayFinished 播放结束回调
     * @param onPlayFailed 播放失败回调
     * @param onClose 广告关闭回调
     * @param onAdClicked 广告点击回调
     * @param onReward 奖励发放回调
     */
    fun showAd(
        activity: Activity,
        placementId: String,
        onPlayStarted: (() -> Unit)? = null,
        onPlayFinished: (() -> Unit)? = null,
        onPlayFailed: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null,
        onReward: ((Map<String, Any>) -> Unit)? = null,
    ) {
        // Shows whatever the SDK already holds for the placement; no load and no request report
        // happen here, unlike loadAndShow.
        ATRewardVideoAutoAd.show(
            activity,
            placementId,
            object : ATRewardVideoAutoEventListener() {
                override fun onRewardedVideoAdPlayStart(entity: ATAdInfo) {
                    onPlayStarted?.invoke()
                    // The scene ID is looked up by the entity's topOnPlacementId, not the
                    // placementId argument, and falls back to an empty string when that placement
                    // is not in sceneByPlacement.
                    val sceneId = sceneByPlacement[entity.topOnPlacementId] ?: ""
                    AdEventReporter.reportShown(
                        sceneId,
                        entity.topOnPlacementId,
                        entity.networkFirmId,
                        entity.ecpm,
                        AdConstants.REWARD_VIDEO
                    )
                }

                // The entity may be null on this path and is not read, so nothing is reported for
                // play end or play failure.
                override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {
                    onPlayFinished?.invoke()
                }

                override fun onRewardedVideoAdPlayFailed(error: AdError?, entity: ATAdInfo?) {
                    onPlayFailed?.invoke()
                }

                override fun onRewardedVideoAdClosed(entity: ATAdInfo) {
                    onClose?.invoke()
                    val sceneId = sceneByPlacement[entity.topOnPlacementId] ?: ""
                    AdEventReporter.reportClosed(
                        sceneId,
                        entity.topOnPlacementId,
                        entity.networkFirmId,
                        AdConstants.REWARD_VIDEO
                    )
                }

                override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo) {
                    onAdClicked?.invoke()
                    val sceneId = sceneByPlacement[entity.topOnPlacementId] ?: ""
                    AdEventReporter.reportClicked(
                        sceneId,
                        entity.topOnPlacementId,
                        entity.networkFirmId,
                        AdConstants.REWARD_VIDEO
                    )
                }

                // Builds and logs the same five-field reward map as loadAndShow before handing it
                // to onReward.
                override fun onReward(entity: ATAdInfo) {
                    val map: MutableMap<String, Any> = mutableMapOf(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.ecpm,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.showId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.encEcpmInfo,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to entity.secretId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to ATSDKUtils.getUsdChangeToRmbRate(),
                    )
                    DebugLogger.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
                    )
                    onReward?.invoke(map)
                }
            }
        )
    }

    /**
     * 检查是否存在指定ID的广告位
     * @param placementId 广告位ID
     * @return 如果存在则返回true，否则返回false
     */
    fun hasPlacement(placementId: String): Boolean {
        // Reflects only placements added through addPlacement and not yet removed; it says nothing
        // about whether an ad is loaded, which isReady checks.
        return sceneByPlacement.containsKey(placementId)
    }
}
