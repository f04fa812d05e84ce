/*
 * Moves a CenteredLayout's child vertically by setting its translationY, with the offset chosen by
 * the layout's inCenter mode. updateTranslation is the entry point, and it does nothing while the
 * layout is detached or not visible. visibleRect and location are scratch objects reused on every
 * call. cachedOffset holds the first visible-center result for the cached mode.
 */
package app.emptyview

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.core.ScreenUtils

class AnchorPositioner(val context: Context) {
    private var cached: Boolean = false
    private var cachedOffset: Float? = null

    private val visibleRect = Rect()
    private val location = IntArray(2)

    fun updateTranslation(centered: CenteredLayout) {
        if (!centered.isAttachedToWindow){
            return
        }
        if (centered.visibility != View.VISIBLE){
            return
        }

        val inCenter = centered.inCenter
        val child = centered.child
        // Each branch yields the child's top offset inside the layout, so PARENT_CENTER with a
        // 1000px layout and a 200px child gives (1000 - 200) / 2 = 400.
        val offset = when(inCenter){
            CenterMode.PARENT_CENTER -> (centered.height - child.height) / 2f
            CenterMode.CACHED_VISIBLE_CENTER -> {
                // Computed on the first call only, and later calls reuse it even if the visible
                // area has changed since.
                if (cachedOffset == null){
                    cachedOffset = visibleCenterOffset(centered, child)
                }
                cachedOffset!!
            }
            CenterMode.VISIBLE_CENTER -> {
                visibleCenterOffset(centered, child)
            }
            CenterMode.SCREEN_CENTER -> {
                screenCenterOffset(centered, child)
            }
        }
        child.translationY = offset
    }

    private fun screenCenterOffset(centered: CenteredLayout, view: View): Float {
        centered.getLocationOnScreen(location)
        val screenOffset = (ScreenUtils.getScreenHeight(context) - view.height) / 2f
        // Subtracting the layout's top on screen makes the offset relative to the layout: screen
        // 2000, child 200 and top 300 give 900 - 300 = 600.
        return screenOffset - location[1]
    }

    private fun visibleCenterOffset(centered: CenteredLayout, view: View): Float {
        // 获取其父控件的可见区域
        centered.getGlobalVisibleRect(visibleRect)
        val visibleHeight = visibleRect.height()
        var offset = 0f
        // If the visible height is not larger than the child, the offset stays 0 and the child
        // sits at the top.
        if (visibleHeight > view.height) {
            offset = (visibleHeight - view.height) / 2f
        }
        return offset
    }
}
