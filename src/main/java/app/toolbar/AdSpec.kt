package app.toolbar

import android.app.Activity
import android.view.View
import app.ui.inset.ActionDispatchable

/**
 * 广告位配置
 */
interface AdSpec {
    val placement: ActionDispatchable
    val slotId: Int
    fun view(): View?

    fun prepare(activity: Activity) = AdShower.show(activity, this)
}
