/*
 * Resizes the ad layout held for a container, but only while AdSdkManager reports an ad as ready.
 */
package ads.facade

import com.quatatec.ad.AdLayoutHolder
import android.view.ViewGroup
import android.widget.FrameLayout

class NativeAdSizer(
    tag: String,
    private val container: ViewGroup,
) {
    private val holder = AdLayoutHolder(tag, container)

    /**
     * The defaults are read at call time: full screen width in pixels and wrap-content height.
     */
    fun applySize(width: Int = container.context.resources.displayMetrics.widthPixels,
                  height: Int = FrameLayout.LayoutParams.WRAP_CONTENT) {
        if (AdSdkManager.isAdReady()) {
            holder.resize(width = width, height = height)
        }
    }
}
