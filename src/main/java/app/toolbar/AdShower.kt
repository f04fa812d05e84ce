/*
 * Routes an ad view to a placement's dispatcher. Both show overloads obtain the view, either from
 * a supplier function or from an AdSpec, and pass it with the slot id to dispatch, which calls the
 * placement.
 */
package app.toolbar

import android.app.Activity
import android.view.View
import app.ui.inset.ActionDispatcher

/**
 * 把广告视图交给对应广告位处理的工具。
 */
object AdShower {
    /**
     * 全参数显示广告
     * @param activity 与广告及事件绑定的activity
     * @param placement 广告位
     * @param placementId 广告位id
     * @param adContainer 提供广告视图的函数
     */
    fun show(activity: Activity,
             placement: ActionDispatcher,
             placementId: Int,
             adContainer: () -> View?) {
        // The supplier runs once on each call, right before dispatching.
        dispatch(activity, placement, placementId, adContainer())
    }

    fun show(activity: Activity, ad: AdSpec) {
        dispatch(activity, ad.getPlacement(), ad.getSlotId(), ad.getStatusBarView())
    }

    fun dispatch(activity: Activity,
                 placement: ActionDispatcher,
                 placementId: Int,
                 adView: View?) {
        placement.dispatch(activity, adView, placementId)
    }
}
