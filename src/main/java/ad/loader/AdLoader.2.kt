package ad.loader

import ads.AdManager
import android.app.Activity
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import strings.StringDecoder

object AdLoader {
    data class AdResult(var loaded: Boolean = false, var ecpm: Double? = null, var failed: Boolean = false)

    fun releasePlacement(placementId: String) {
        AdManager.loadAd(placementId);log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placementId)
    }
    fun showAd(activity: Activity, placementId: String) {
        if (AdManager.isAdReady(placementId)) {
            if (AdManager.isReady(placementId))
                AdManager.showInterstitial(activity, placementId)
        } else
            AdManager.showInterstitialWithFailure(activity, placementId)
    }

    suspend fun loadInterstitialAd(activity: Activity, placementId: String): AdResult {
        val result = AdResult()
        return try {
            suspendCancellableCoroutine { cont ->
                AdManager.showInterstitialWithFailure(activity, placementId,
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
            log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message); e.printStackTrace(); result
        }
    }

    suspend fun loadRewardedAd(activity: Activity, placementId: String): AdResult {
        val result = AdResult()
        return try {
            suspendCancellableCoroutine { cont ->
                AdManager.showInterstitial(activity, placementId,
                    { info ->
                        result.ecpm = info?.ecpm; result.loaded = true
                        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info);
                    }, null,
                    { cont.resumeSafely(result); log(StringDecoder.decode(byteArrayOf(), byteArrayOf())) },
                    { cont.resumeSafely(result); log(StringDecoder.decode(byteArrayOf(), byteArrayOf())) })
            }
        } catch (e: Throwable) {
            e.printStackTrace(); log(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + e.message
            ); result
        }
    }

    suspend fun tryLoad(activity: Activity, placementId: String?): AdResult {
        val result = AdResult()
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
        return if (AdManager.isAdReady(placementId)) {
            log(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            if (AdManager.isReady(placementId)) {
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placementId)
                loadRewardedAd(activity, placementId)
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

    fun log(message: String) {
        Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
    }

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
}
