/*
 * Host-side hooks: report the channel, receive the attached ad container, and take event types as
 * integers.
 */
package app.holder

import android.view.ViewGroup

/**
 * 埋点与统计接口，由宿主应用实现并交给 [AppHolder]。
 */
interface TrackingContract {
    fun getChannel(): String

    fun onAdContainerAttached(adContainer: ViewGroup)

    fun trackEvent(type: Int)
}
