/*
 * Wraps the Umeng analytics SDK in a singleton: initSdk stores the application context, key and
 * channel and pre-initialises the SDK, and fetchOaid and initAnalytics later read those stored
 * values. Calling either before initSdk throws, because the lateinit fields are still unset. Event
 * tracking does not use the stored context but looks up the current application on each call.
 */
package com.obrato.statistics

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.JvmOverloads

@SuppressLint("StaticFieldLeak")
object AnalyticsHelper {

    private lateinit var appContext: Context
    private lateinit var appKey: String
    private lateinit var channel: String

    /**
     * 初始化SDK
     *
     */
    fun initSdk(context: Context, appKey: String, channel: String) {
        // Storing the application context avoids holding on to a shorter-lived context such as an
        // activity.
        this.appContext = context.applicationContext
        this.appKey = appKey
        this.channel = channel
        // 参数一：当前上下文context；
        // 参数二：应用申请的Appkey；
        // 参数三：渠道名称；
        UMConfigure.preInit(context, appKey, channel)
    }

    // Waits at most 2 seconds for an OAID; returns "" on timeout or failure
    suspend fun fetchOaid(): String {
        return runCatching {
            withTimeoutOrNull(2000L) {
                // The same continuation is handed to both the Umeng lookup and the DemoHelper
                // callback; the timeout cancels it if neither completes it within the limit.
                suspendCancellableCoroutine<String> {
                    UMConfigure.getOaid(appContext, OaidCallback(it))
                    val demoHelper = DemoHelper(OaidHelperCallback(it))
                    demoHelper.getDeviceIds(appContext)
                }
            } ?: ""
        }.getOrElse { throwable ->
            throwable.printStackTrace()
            ""
        }
    }

    /**
     * 初始化umeng
     */
    fun initAnalytics(debug: Boolean) {
        UMConfigure.setLogEnabled(debug)
        UMConfigure.init(
            appContext, appKey, channel,
            UMConfigure.DEVICE_TYPE_PHONE, null
        )

        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    fun emptyString(): String {
        return ""
    }

    @JvmOverloads
    fun trackEvent(eventName: String) = trackEventWithParams(eventName)

    @JvmOverloads
    fun trackEventWithParams(
        eventName: String,
        params: Map<String, Any>? = null,
    ) {
        if (params != null) {
            MobclickAgent.onEvent(
                ActivityThread.currentApplication(),
                eventName,
                params.mapValues { it.value.toString() },
            )
        } else {
            MobclickAgent.onEvent(ActivityThread.currentApplication(), eventName)
        }
    }
}
