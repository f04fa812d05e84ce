/*
 * Implements TrackingContract as a singleton. The channel comes from the app config, and events of
 * type 1 or 2 are forwarded to EventTracker as H5 events.
 */
package app.bridge

import android.view.ViewGroup
import app.agent.EventTracker as AppTracker
import app.holder.TrackingContract
import cn.solroto.api.model.TrackEventParam
import com.obrato.common_app.CommonApp

/**
 * 埋点与统计接口实现桥接层。
 */
object TrackingBridge : TrackingContract {

    override fun getChannel(): String = CommonApp.getAppConfig().getChannel()

    override fun onAdContainerAttached(adContainer: ViewGroup) {
    }

    override fun trackEvent(type: Int) {
        // Any other type is dropped without being tracked.
        when (type) {
            1 -> {
                AppTracker.trackEvent(TrackEventParam.h5(type))
            }
            2 -> {
                AppTracker.trackEvent(TrackEventParam.h5(type))
            }

        }
    }
}
