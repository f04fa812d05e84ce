/*
 * Forwards sizing and display requests for one placement and container to a NativeAdPresenter, but
 * only while AdSdkManager reports an ad as ready.
 */
package com.quatatec.ad

import android.view.ViewGroup
import ad.reward.NativeAdPresenter
import ads.facade.AdSdkManager

class AdLayoutHolder(
    private val placementId: String,
    private val container: ViewGroup,
    private val layoutId: Int = R.layout.li,
) {
    private val delegate = NativeAdPresenter(placementId, container, layoutId)

    fun resize(width: Int, height: Int) {
        // When no ad is ready, the request is dropped rather than queued, so a later call is
        // needed for it to take effect.
        if (!AdSdkManager.isAdReady()) return
        delegate.loadAd(width, height)
    }

    fun show() {
        if (!AdSdkManager.isAdReady()) return
        delegate.loadOnLayout()
    }

    fun loadWithWidth(width: Int) {
        if (!AdSdkManager.isAdReady()) return
        delegate.loadWithWidth(width)
    }
}
