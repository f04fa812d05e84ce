package ads.facade

import android.app.Activity
import android.content.Context
import reward.RewardVideoManager

/**
 * 激励广告统一门面类
 */
object RewardedAds {

    /**
     * 显示激励广告
     *
     * @param activity 用于显示广告的Activity
     * @param adPosition 广告位置
     * @param onLoaded 加载成功回调
     * @param onShown 显示回调
     * @param onClicked 点击回调
     * @param onRewarded 奖励回调
     * @param onClosed 关闭回调
     * @param onShowFailed 显示失败回调
     * @param onExtra 额外数据回调
     */
    fun showRewarded(
        activity: Activity,
        adPosition: String,
        onLoaded: (() -> Unit)? = null,
        onShown: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onRewarded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onShowFailed: (() -> Unit)? = null,
        onExtra: ((Map<String, Any>) -> Unit)? = null
    ) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdEnabled()) {
            // 使用旧的广告实现
            RewardVideoManager.showAd(
                activity,
                adPosition,
                onPlayStarted = onShown,
                onPlayFailed = onShowFailed,
                onClose = onClosed,
                onAdClicked = onClicked,
                onReward = { onExtra?.invoke(it); onRewarded?.invoke() }
            )
        } else {
            // 使用新的广告SDK
            RewardVideoManager.showAd(
                activity,
                adPosition,
                onPlayStarted = onShown,
                onPlayFailed = onShowFailed,
                onClose = onClosed,
                onAdClicked = onClicked,
                onReward = { onExtra?.invoke(it); onRewarded?.invoke() }
            )
        }
    }

    /**
     * 显示激励广告 (带完整回调)
     *
     * @param activity 用于显示广告的Activity
     * @param adPosition 广告位置
     * @param onLoaded 加载成功回调
     * @param onShown 显示回调
     * @param onClicked 点击回调
     * @param onRewarded 奖励回调
     * @param onClosed 关闭回调
     * @param onLoadFailed 加载失败回调
     * @param onShowFailed 显示失败回调
     * @param onExtra 额外数据回调
     */
    fun showRewardedWithListener(
        activity: Activity,
        adPosition: String,
        onLoaded: (() -> Unit)? = null,
        onShown: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onRewarded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null,
        onShowFailed: (() -> Unit)? = null,
        onExtra: ((Map<String, Any>) -> Unit)? = null
    ) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdEnabled()) {
            // 使用旧的广告实现
            RewardVideoManager.loadAndShow(
                activity,
                adPosition,
                onLoaded = onLoaded,
                onLoadFailed = onLoadFailed,
                onPlayStarted = onShown,
                onPlayFailed = onShowFailed,
                onClose = onClosed,
                onAdClicked = onClicked,
                onReward = { onExtra?.invoke(it); onRewarded?.invoke() }
            )
        } else {
            // 使用新的广告SDK
            RewardVideoManager.loadAndShow(
                activity,
                adPosition,
                onLoaded = onLoaded,
                onLoadFailed = onLoadFailed,
                onPlayStarted = onShown,
                onPlayFailed = onShowFailed,
                onClose = onClosed,
                onAdClicked = onClicked,
                onReward = { onExtra?.invoke(it); onRewarded?.invoke() }
            )
        }
    }

    /**
     * 检查激励广告是否准备就绪
     *
     * @param adPosition 广告位置
     * @return 广告是否准备就绪
     */
    fun isRewardedReady(adPosition: String): Boolean {
        // 检查是否使用新的广告SDK
        return if (!AdSdkManager.isAdEnabled()) {
            // 使用旧的广告实现
            RewardVideoManager.isReady(adPosition)
        } else {
            // 使用新的广告SDK
            RewardVideoManager.isReady(adPosition)
        }
    }

    /**
     * 检查广告位置是否已添加
     *
     * @param adPosition 广告位置
     * @return 广告位置是否已添加
     */
    fun hasRewardedPlacement(adPosition: String): Boolean {
        return RewardVideoManager.hasPlacement(adPosition)
    }

    /**
     * 预加载激励广告
     *
     * @param adPosition 广告位置
     */
    fun loadRewarded(adPosition: String) {
        // 检查是否使用新的广告SDK
        if (!AdSdkManager.isAdEnabled()) {
            // 使用旧的广告实现
            RewardVideoManager.addPlacement(adPosition)
        } else {
            // 使用新的广告SDK
            RewardVideoManager.addPlacement(adPosition)
        }
    }

    /**
     * 初始化广告域
     *
     * @param context 应用上下文
     */
    fun init(context: Context) {
        RewardVideoManager.init(context)
    }

    /**
     * 移除广告位置
     *
     * @param adPosition 广告位置ID
     */
    fun removeRewardedPlacement(adPosition: String) {
        RewardVideoManager.removePlacement(adPosition)
    }
}
