package ads.facade

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import ad.reward.InterstitialAdManager

/**
 * 插屏广告统一门面类
 */
object InterstitialAds {

    /**
     * 显示插屏广告
     *
     * @param activity 用于显示广告的Activity
     * @param adPosition 广告位置
     * @param onLoaded 加载成功回调
     * @param onShown 显示回调
     * @param onClosed 关闭回调
     * @param onError 错误回调
     */
    fun showInterstitial(
        activity: Activity,
        adPosition: String,
        onLoaded: ((ATAdInfo?) -> Unit)? = null,
        onShown: ((ATAdInfo?) -> Unit)? = null,
        onClosed: ((ATAdInfo?) -> Unit)? = null,
        onError: ((AdError?) -> Unit)? = null
    ) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdAvailable()) {
            // 使用旧的广告实现
            InterstitialAdManager.showAd(
                activity,
                adPosition,
                onShow = { onLoaded?.invoke(it); onShown?.invoke(it) },
                onClose = onClosed
            )
        } else {
            // 使用新的广告SDK
            InterstitialAdManager.showAd(
                activity,
                adPosition,
                onShow = { onLoaded?.invoke(it); onShown?.invoke(it) },
                onClose = onClosed,
                onVideoError = onError
            )
        }
    }

    /**
     * 显示插屏广告 (带加载失败回调)
     *
     * @param activity 用于显示广告的Activity
     * @param adPosition 广告位置
     * @param onLoaded 加载成功回调
     * @param onShown 显示回调
     * @param onClosed 关闭回调
     * @param onError 错误回调
     * @param onLoadFailed 加载失败回调
     */
    fun showInterstitialWithFailure(
        activity: Activity,
        adPosition: String,
        onLoaded: ((ATAdInfo?) -> Unit)? = null,
        onShown: ((ATAdInfo?) -> Unit)? = null,
        onClosed: ((ATAdInfo?) -> Unit)? = null,
        onError: ((AdError?) -> Unit)? = null,
        onLoadFailed: ((AdError?) -> Unit)? = null
    ) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdAvailable()) {
            // 使用旧的广告实现
            InterstitialAdManager.loadAd(
                activity,
                adPosition,
                onShow = { onLoaded?.invoke(it); onShown?.invoke(it) },
                onClose = onClosed
            )
        } else {
            // 使用新的广告SDK
            InterstitialAdManager.loadAd(
                activity,
                adPosition,
                onShow = { onLoaded?.invoke(it); onShown?.invoke(it) },
                onClose = onClosed,
                onLoadFail = onLoadFailed,
                onVideoError = onError
            )
        }
    }

    /**
     * 检查插屏广告是否准备就绪
     *
     * @param adPosition 广告位置
     * @return 广告是否准备就绪
     */
    fun isReady(adPosition: String): Boolean {
        // 检查是否使用新的广告SDK
        return if (!AdSdkManager.isAdAvailable()) {
            // 使用旧的广告实现
            InterstitialAdManager.isReady(adPosition)
        } else {
            // 使用新的广告SDK
            InterstitialAdManager.isReady(adPosition)
        }
    }

    /**
     * 预加载插屏广告
     *
     * @param adPosition 广告位置
     */
    fun loadAd(adPosition: String) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdAvailable()) {
            // 使用旧的广告实现
            InterstitialAdManager.addPlacement(adPosition)
        } else {
            // 使用新的广告SDK
            InterstitialAdManager.addPlacement(adPosition)
        }
    }

    /**
     * 检查广告位置是否已添加
     *
     * @param adPosition 广告位置
     * @return 广告位置是否已添加
     */
    fun hasPlacement(adPosition: String): Boolean {
        return InterstitialAdManager.hasPlacement(adPosition)
    }

    /**
     * 初始化广告域
     *
     * @param context 应用上下文
     */
    fun init(context: Context) {
        InterstitialAdManager.init(context)
    }

    /**
     * 移除广告位置
     *
     * @param adPosition 广告位置ID
     */
    fun removePlacement(adPosition: String) {
        InterstitialAdManager.removePlacement(adPosition)
    }
}
