/*
 * Describes an ad slot; prepare passes this spec to AdShower, which dispatches its status bar
 * view.
 */
package app.toolbar

import android.app.Activity
import android.view.View
import app.ui.inset.ActionDispatcher

/**
 * 广告位配置
 */
interface AdSpec {
    fun getPlacement(): ActionDispatcher
    fun getSlotId(): Int
    fun getStatusBarView(): View?

    fun prepare(activity: Activity) = AdShower.show(activity, this)
}
