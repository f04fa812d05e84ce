/*
 * Binds a native ad's material into an already inflated self-render view. When material is null,
 * it returns without touching the view.
 */
package app.analytics

import android.content.Context
import android.view.View
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeMaterial
import com.quatatec.ad.databinding.LayoutNativeSelfBinding

/** Fills the self-render views of layoutNativeSelf with a native ad's material. */
object NativeAdViewBinder {
    fun bind(context: Context, material: NativeMaterial?, view: View, prepareInfo: ATNativePrepareInfo?) {
        material ?: return
        val binding = LayoutNativeSelfBinding.bind(view)
        binding.nativeAdTitle.text = material.title
        binding.nativeAdDesc.text = material.description
        binding.nativeAdInstallBtn.text = material.callToAction
        // Earlier media views are removed first, so a reused view never holds two.
        binding.nativeAdImage.removeAllViews()
        binding.nativeAdImage.addView(material.getMediaView(context))
        // The views a tap on opens the ad, and the one that closes it
        prepareInfo?.setClickViewList(
            listOf(binding.nativeAdTitle, binding.nativeAdDesc, binding.nativeAdInstallBtn, binding.nativeAdImage)
        )
        // Both prepareInfo calls are skipped when it is null, which leaves the views filled but
        // not wired for clicks or closing.
        prepareInfo?.setCloseView(binding.nativeAdClose)
    }
}
