package ui.capture

import android.view.MotionEvent
import android.view.View

/**
 * 判断触摸事件坐标是否落在指定 View 的屏幕区域内
 */
object TouchHitTester {

    /**
     * @param view 参照 View，为 null 时返回 false
     * @param event 触摸事件
     */
    fun isEventInView(view: View?, event: MotionEvent): Boolean {
        return if (view == null) {
            false
        } else {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            (event.x >= left) && (event.x <= ((view.width) + left)) && (event.y >= top) && (event.y <= ((view.height) + top))
        }
    }
}
