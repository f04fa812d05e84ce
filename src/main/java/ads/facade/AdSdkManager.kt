/*
 * Sets up the AnyThink ad SDK once and exposes the stored AdSource's state through one shared
 * object. initialize must run before the status getters. Until it runs, adSource is null and each
 * getter returns false or an empty tag. Setup runs in this order: debug options, consent and
 * channel, the Baidu config, SDK init and start, then interstitial and rewarded preloading. Last,
 * it adds an activity-created hook that places the source's view over the window root of matching
 * activities.
 */
package ads.facade

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics.DebugLogger
import app.lifecycle.ActivityLifecycleAdapter
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import strings.StringDecoder

object AdSdkManager {
    /**
     * Set only by initialize, and kept for the app's lifetime because this is an object.
     */
    private var adSource: AdSource? = null

    var adCallback: AdCallback? = null

    fun initialize(
        context: Context,
        isDebug: Boolean,
        appId: String,
        appKey: String,
        channel: String,
        subChannel: String,
        dataProvider: AdSource
    ) {
        adSource = dataProvider

        //调试日志开关
        DebugLogger.debugEnabled = isDebug
        //Sdk 联调模式
        if (isDebug) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context)
        }

        ATSDK.setPersonalizedAdStatus(1)
        ATSDK.setChannel(channel)

        // The Baidu config builder is registered before ATSDK.init, so it is already set when init
        // and start run.
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(
            BDAdConfig.Builder()
                .putExtraParam(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .putExtraParam(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
        )
        ATSDK.init(context, appId, appKey)
        ATSDK.start()
        //插屏、激励视频自动加载
        InterstitialAds.init(context)
        RewardedAds.init(context)
        if (isDebug) {
            ATSDK.testModeDeviceInfo(context) {
            }
        }
        // An empty subChannel is replaced by a decoded default, so the SDK never receives an empty
        // value.
        ATSDK.setSubChannel(subChannel.ifEmpty { StringDecoder.decode(byteArrayOf(), byteArrayOf()) })

        //全局监听Activity创建，用于配置的指定页面需要使用顶层广告显示
        val app = context.applicationContext as? Application ?: return
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                DebugLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.javaClass.name)
                try {
                    // Returns without touching the layout when no source is set or the source
                    // gives no view.
                    val adView = adSource?.getView() ?: return
                    if (!isTopAdActivity(activity)) {
                        return
                    }
                    val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                    // Adds to the window root rather than the content view, so the ad fills the
                    // whole window. If the root is not a FrameLayout, nothing is added.
                    val rootView = contentView.rootView as? FrameLayout ?: return
                    rootView.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    //需要显示顶层广告的页面
    private val topAdActivities: List<String>
        get() {
            return listOf()
        }

    fun isTopAdActivity(activity: Activity): Boolean {
        // Matches on the fully qualified class name, so subclasses and aliases do not match.
        return topAdActivities.contains(activity.javaClass.name)
    }

    fun isAdLoaded(): Boolean {
        return adSource?.isLoaded() ?: false
    }

    fun isAdReady(): Boolean {
        return adSource?.isReady() ?: false
    }

    fun isAdEnabled(): Boolean {
        return adSource?.isEnabled() ?: false
    }

    fun isAdAvailable(): Boolean {
        return adSource?.isAvailable() ?: false
    }

    fun getAdTag(): String {
        return adSource?.tag() ?: ""
    }
}
