/*
 * Turns callback-based rewarded and interstitial ad calls into suspend functions that return a
 * result object once the ad SDK reports a close, failure or reward. The companion handles
 * interstitials by placement id: its tryLoad checks whether the placement is known and ready, then
 * either shows the loaded ad or goes through the show-with-failure call. The instance handles
 * rewarded ads: loadAd may skip loading when readyCheck says yes, otherwise it tries adId and then
 * fallbackAdId through the private tryLoad. Each SDK call is bridged with
 * suspendCancellableCoroutine and resumeSafely, and its callbacks fill one mutable result object
 * that is then returned. The loadWithProgress and showAd wrappers run on the main thread so they
 * can show a progress view before the call and hide it after.
 */
package ad.loader

import android.app.Activity
import android.util.Log
import android.view.View
import ads.facade.InterstitialAds
import ads.facade.RewardedAds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import strings.StringDecoder
import kotlin.coroutines.resume

// 广告加载管理类
class AdLoader(
    // 兜底广告 ID（可为空）
    private val fallbackAdId: String? = null,
    // 普通日志回调
    private val logger: ((String) -> Unit)? = null,
    // “是否可以直接展示缓存”的协程检测器（可挂起）
    private val readyCheck: (suspend () -> Boolean)? = null,
    // 直接展示后的通知回调
    private val shownNotifier: ((String) -> Unit)? = null
) {

    /**
     * Interstitial helpers and the shared log function; they hold no state apart from
     * interstitialId.
     */
    companion object {
        // 广告预加载
        fun preload(adId: String) {
            //告诉 SDK 预加载指定广告。
            RewardedAds.loadRewarded(adId)
        }

        /**
         * Only asks the SDK to load the placement and logs a message with the id appended; it does
         * not wait for the load to finish.
         */
        fun preloadInterstitial(placementId: String) {
            InterstitialAds.loadAd(placementId);log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placementId)
        }
        /**
         * Shows the interstitial only if the placement is known and already ready. A known but
         * unready placement does nothing. An unknown one goes through showInterstitialWithFailure
         * with no callbacks, so the caller never learns the outcome.
         */
        fun showAd(activity: Activity, placementId: String) {
            if (InterstitialAds.hasPlacement(placementId)) {
                if (InterstitialAds.isReady(placementId))
                    InterstitialAds.showInterstitial(activity, placementId)
            } else
                InterstitialAds.showInterstitialWithFailure(activity, placementId)
        }

        /**
         * Used by tryLoad when the placement is unknown to InterstitialAds. The first callback
         * records ecpm and sets loaded. The third resumes with the result as it stands. The fourth
         * and fifth set failed before resuming, so a run that reaches the third callback without
         * info returns loaded=false, failed=false.
         */
        suspend fun loadInterstitialAd(activity: Activity, placementId: String): AdResult {
            val result = AdResult()
            return try {
                // Suspends until one of the resuming callbacks fires. Later callbacks are ignored
                // by resumeSafely because the continuation is no longer active.
                suspendCancellableCoroutine { cont ->
                    InterstitialAds.showInterstitialWithFailure(activity, placementId,
                        { info ->
                            result.ecpm = info?.ecpm; result.loaded = true
                            log(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        }, null,
                        {
                            cont.resumeSafely(result); log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        },
                        {
                            result.failed = true; cont.resumeSafely(result); log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        },
                        {
                            result.failed = true; cont.resumeSafely(result); log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        }
                    )
                }
            } catch (e: Throwable) {
                // Rethrowing cancellation keeps the caller's coroutine cancelled. Without it, a
                // cancelled job would carry on with an empty AdResult as if the ad had simply not
                // loaded.
                if (e is CancellationException) throw e
                // Any other error is logged and printed, and the partly filled result is returned,
                // so a thrown SDK error looks like loaded=false, failed=false.
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message); e.printStackTrace(); result
            }
        }

        /**
         * Used by tryLoad when the placement is already ready. Only the first callback writes to
         * the result. Either of the two resuming callbacks ends the wait, and this path never sets
         * failed.
         */
        suspend fun showLoadedInterstitial(activity: Activity, placementId: String): AdResult {
            val result = AdResult()
            return try {
                suspendCancellableCoroutine { cont ->
                    InterstitialAds.showInterstitial(activity, placementId,
                        { info ->
                            result.ecpm = info?.ecpm; result.loaded = true
                            log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info);
                        }, null,
                        { cont.resumeSafely(result); log(StringDecoder.decode(byteArrayOf(), byteArrayOf())) },
                        { cont.resumeSafely(result); log(StringDecoder.decode(byteArrayOf(), byteArrayOf())) })
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace(); log(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + e.message
                ); result
            }
        }

        /**
         * Placement logic behind the companion showAd and loadWithProgress. A null or blank id
         * returns failed=true at once. A known and ready id shows the loaded ad. A known but
         * unready id returns failed=true without loading. An unknown id is handed to
         * loadInterstitialAd.
         */
        suspend fun tryLoad(activity: Activity, placementId: String?): AdResult {
            val result = AdResult()
            // isNullOrBlank also smart-casts placementId to non-null String for the calls below.
            if (placementId.isNullOrBlank()) {
                log(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                result.failed = true
                return result
            }
            return if (InterstitialAds.hasPlacement(placementId)) {
                log(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // A known placement that is not ready is reported as failed rather than loaded
                // here, so the caller has to preload first, for example with preloadInterstitial
                // or loadAd(activity).
                if (InterstitialAds.isReady(placementId)) {
                    log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placementId)
                    showLoadedInterstitial(activity, placementId)
                } else {
                    log(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + placementId
                    ); result.failed = true; result
                }
            } else {
                log(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                loadInterstitialAd(activity, placementId)
            }
        }

        /**
         * Every companion message goes to Logcat at debug level under one fixed tag.
         */
        fun log(message: String) {
            Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
        }

        /**
         * The progress view is shown before tryLoad suspends and hidden after it returns. The
         * whole block runs on Dispatchers.Main because View visibility may only be changed on the
         * UI thread.
         */
        suspend fun loadWithProgress(
            activity: Activity,
            placementId: String,
            progressIndicator: View? = null
        ): AdResult {
            return withContext(Dispatchers.Main) {
                progressIndicator?.visibility = View.VISIBLE
                val result = tryLoad(activity, placementId)
                progressIndicator?.visibility = View.GONE
                result
            }
        }

        // The interstitial placement that loadAd(activity) and showAd(activity) use; the program sets it
        var interstitialId: String? = null

        // Preloads the interstitial
        fun loadAd(activity: Activity) {
            // Does nothing while interstitialId is null; activity is not used.
            interstitialId?.let { preloadInterstitial(it) }
        }

        // Shows the interstitial; returns once it has closed or failed
        suspend fun showAd(activity: Activity): AdResult = tryLoad(activity, interstitialId)
    }

    /**
     * Filled only by the interstitial callbacks. loaded and ecpm come from the info callback, and
     * failed from the failure callbacks or a blank or unready id. Both flags can be false, for
     * example when the ad ends without reporting info.
     */
    data class AdResult(var loaded: Boolean = false, var ecpm: Double? = null, var failed: Boolean = false)

    /**
     * Result of the rewarded flow. Every SDK-derived field is written only in onExtra. shown is
     * set only by the readyCheck shortcut, and cancelled is set when the id is blank, the ad is
     * not ready, or the load fails.
     */
    data class TaskResult(
        //成功与否
        var loaded: Boolean = false,
        //收益
        var revenue: Double? = null,
        //币种
        var currency: String? = null,
        // 精度
        var precision: String? = null,
        var status: Int? =  null,
        //ecpm
        var ecpm: Double? = null,
        // 是否通过缓存直接展示
        var shown: Boolean = false,
        // 是否被取消
        var cancelled: Boolean = false
    )

    /**
     * 核心入口（suspend）——直接把一次加载-展示流程委托给协程调用即可。
     */
    suspend fun loadAd(
        activity: Activity,
        adId: String,
        checkReady: Boolean
    ): TaskResult {
        /**
         * Logs the id being requested before any decision is made.
         */
        logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId)
        /**
         * This object is returned only on the readyCheck shortcut; the load paths build their own
         * results.
         */
        val result = TaskResult()
        //checkReady参数如果为true,则才使用准备好如果没准备好直接尝试重新加载
        if (checkReady && readyCheck != null && readyCheck()) {
            logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 已准备好，标记为直接展示
            result.shown = true
            return result
        }
        /**
         * readyCheck is consulted only when checkReady is true and a checker was supplied.
         * Otherwise the code falls through to a real load even if a cached ad exists.
         */
        logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId)
        //先尝试加载主要广告
        val primary = tryLoad(activity, adId)
        /**
         * loaded is true only if onExtra ran before the continuation resumed. For example, an ad
         * that closes without sending extras returns loaded=false and triggers the fallback
         * attempt.
         */
        if (primary.loaded) return primary
        logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fallbackAdId)
        /**
         * With no usable fallbackAdId, the private tryLoad returns cancelled=true, so the caller
         * still gets a result rather than an exception.
         */
        return tryLoad(activity, fallbackAdId)
    }

    /**
     * 内部 tryLoad（挂起）：通过 suspendCancellableCoroutine 等待 SDK 回调。
     */
    private suspend fun tryLoad(
        activity: Activity,
        adId: String?
    ): TaskResult {
        // Chooses between the two rewarded paths. A known and ready id is shown directly. A known
        // but unready id is given up as cancelled. An unknown id goes through the listener-based
        // load-and-show.
        val result = TaskResult()
        //判断广告ID的有效性
        if (adId.isNullOrBlank()) {
            logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId)
            // 直接返回 cancelled 表明无法处理
            result.cancelled = true
            return result
        }
        //广告Id是否可以使用
        if (RewardedAds.hasRewardedPlacement(adId)) {
            logger?.invoke(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Unlike the unknown-id path, a known id that is not yet ready is not loaded here; it
            // is reported as cancelled right away.
            if (RewardedAds.isRewardedReady(adId)) {
                //  showRewarded 使用回调 -> 桥接为 suspend
                logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId)
                return showRewardedAd(activity, adId, logger)
            } else {
                logger?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId)
                result.cancelled = true
                return result
            }
        } else {
            // 走回退 loadWithListener（同样通过 suspendCancellableCoroutine 等待）
            logger?.invoke(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Ids the SDK does not know yet go through loadWithListener, which loads and shows in
            // a single call.
            return loadWithListener(activity, adId, logger)
        }
    }
    /**
     * 封装 RewardedAds.showRewarded -> 回调
     */
    private suspend fun showRewardedAd(
        activity: Activity,
        adId: String,
        log: ((String) -> Unit)?
    ): TaskResult {
        // The callbacks write into this object, and the continuation is resumed with this same
        // object. Whatever onExtra stored before the resume is what the caller sees.
        val result = TaskResult()
        try {
            // onRewarded, onClosed and onShowFailed each try to resume; only the first one counts,
            // since resumeSafely drops the rest.
            return suspendCancellableCoroutine { cont ->
                RewardedAds.showRewarded(
                    activity, adId,
                    onClicked = { log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) },
                    onShown = {
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    },
                    onRewarded = {
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        cont.resumeSafely(result)
                    },
                    onClosed = { cont.resumeSafely(result) },
                    onShowFailed = { cont.resumeSafely(result) },
                    onExtra = { map ->
                        val revenue = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Double
                        val currency = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? String).orEmpty()
                        val precision = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? String).orEmpty()
                        val status = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]) as? Int
                        val ecpm = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]) as? Double
                        log?.invoke(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + revenue +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currency +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + precision +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm)
                        result.revenue = revenue
                        result.currency = currency
                        result.precision = precision
                        result.status = status
                        result.ecpm = ecpm
                        //标记加载成功
                        result.loaded = true
                    }
                )
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown for the same reason as in the interstitial helpers. Other
            // errors return the partly filled result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message)
            return result
        }
    }

    /**
     * loadWithListener 的 suspend 封装（回退路径）
     */
    private suspend fun loadWithListener(
        activity: Activity,
        adId: String,
        log: ((String) -> Unit)?
    ): TaskResult {
        // Same bridging as showRewardedAd, plus an onLoadFailed callback that marks the result
        // cancelled before resuming.
        val result = TaskResult()
        try {
            return suspendCancellableCoroutine { cont ->
                // 这里直接沿用回调风格
                RewardedAds.showRewardedWithListener(
                    activity,
                    adId,
                    onLoadFailed = {
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        result.cancelled = true
                        cont.resumeSafely(result)
                    },
                    onShown ={
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } ,
                    onClicked = {
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    },
                    onRewarded = {
                        // 接受广告
                        log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        cont.resumeSafely(result)
                    },
                    onClosed = { cont.resumeSafely(result) },
                    onShowFailed = { cont.resumeSafely(result) },
                    onExtra ={ map ->
                        val revenue = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Double
                        val currency = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? String).orEmpty()
                        val precision = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? String).orEmpty()
                        val status = (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]) as? Int
                        val ecpm= (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]) as? Double
                        log?.invoke(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + revenue +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currency +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + precision +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm)
                        result.revenue = revenue
                        result.currency = currency
                        result.precision = precision
                        result.status = status
                        result.ecpm = ecpm
                        //广告加载成功
                        result.loaded = true
                    }

                )
            }
        } catch (e: Throwable) {
            // Rethrows cancellation. Other errors are logged with their message and return the
            // result filled so far.
            if (e is CancellationException) throw e
            log?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message)
            e.printStackTrace()
            return result
        }
    }

    /**
     * 高层便捷方法：显示 loading、调用 loadAd、并处理取消 / 完成的 UI 状态。
     * UI 操作统一使用协程中调度到主线程即可。
     */
    suspend fun showAd(
        activity: Activity,
        adId: String,
        view: View? = null,
        checkReady: Boolean,
        notify: Boolean = true
    ): TaskResult {
        // Runs on the main thread so the loading view can be toggled around loadAd. The view is
        // hidden only after loadAd returns.
        return withContext(Dispatchers.Main) {
            // 显示 loading
            view?.visibility = View.VISIBLE
            val r = loadAd(activity, adId, checkReady)
            // 隐藏 loading
            view?.visibility = View.GONE
            //回调事件
            if (notify && r.shown) {
                // The notifier fires only for the readyCheck shortcut, that is when r.shown is
                // true, and only if notify is true. Results from an actual load never trigger it.
                shownNotifier?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            r
        }
    }
}

// Resumes only while the continuation still waits: the SDK may answer more than once
private fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // isActive turns false after the first resume or after cancellation. Extra SDK callbacks, such
    // as onRewarded followed by onClosed, are dropped instead of resuming twice, which would throw
    // IllegalStateException.
    if (isActive) resume(value)
}
