package ads.facade

import ad.reward.BannerAdHolder
import android.view.ViewGroup
import android.widget.FrameLayout

class SdkInitializer(
    tag: String,
    private val container: ViewGroup,
) {
    private val holder = BannerAdHolder(tag, container)

    fun applySize(width: Int = container.context.resources.displayMetrics.widthPixels,
                  height: Int = FrameLayout.LayoutParams.WRAP_CONTENT) {
        if (AdSdkManager.isAdReady()) {
            holder.loadBanner(width = width, height = height)
        }
    }
}
