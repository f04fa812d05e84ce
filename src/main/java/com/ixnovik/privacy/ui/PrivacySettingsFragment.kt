/*
 * Builds the privacy settings screen: it styles transparent system bars, pads the content list at
 * the top, ties the push switch to PrefStore, and opens a PrivacyDialogHelper dialog from each of
 * three rows. The version and channel rows show read-only values with their arrows hidden, and a
 * long press on the version row reveals the channel row. Once every row is bound, the ad container
 * is passed to AppHolder.tracking.
 */
package com.ixnovik.privacy.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.buildinfo.LifecycleHub
import com.gyf.immersionbar.ImmersionBar
import com.solroto.base.binding.BindingFragment
import com.ixnovik.privacy.PrivacyDialogHelper
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyFragmentSettingsBinding
import app.holder.AppHolder
import app.lifecycle.PackageInfoHelper
import app.prefs2.PrefStore
import app.text.dp2px
import app.text.getIdentifiedDimensionSize
import app.text.setClickListener

internal class PrivacySettingsFragment : BindingFragment<PrivacyFragmentSettingsBinding>() {

    override fun inflateBinding() = PrivacyFragmentSettingsBinding.inflate(layoutInflater)

    /**
     * A null config skips all bar styling. Otherwise the status bar font follows
     * R.bool.is_dark_mode, both bars become transparent, and fitsSystemWindows(false) lets content
     * draw beneath them. That is why onViewCreated adds its own top padding.
     */
    override fun setBarConfig(config: ImmersionBar?) {
        if (config == null) return
        val isDarkMode = requireContext().resources.getBoolean(R.bool.is_dark_mode)
        config.statusBarDarkFont(isDarkMode)?.apply {
            barParams.statusBarColor = Color.TRANSPARENT
            barParams.navigationBarColor = Color.TRANSPARENT
        }?.fitsSystemWindows(false)?.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside PrivacySettingsActivity the top padding is the getIdentifiedDimensionSize value
        // plus 44dp; in any other host it is that value alone.
        val top = if (activity is PrivacySettingsActivity) {
            getIdentifiedDimensionSize(requireContext()) +
                    dp2px(44)
        } else {
            getIdentifiedDimensionSize(requireContext())
        }
        binding.ll.setPadding(
            dp2px(10.0),
            top,
            dp2px(10.0),
            0
        )

        // The switch starts from the stored value, and each toggle writes straight back to
        // PrefStore.pushEnabled with no confirmation.
        binding.itemPush.switch.isChecked = PrefStore.pushEnabled
        binding.itemPush.switch.setOnCheckedChangeListener { _, isChecked ->
            PrefStore.pushEnabled = isChecked
        }
        //权限说明
        binding.itemService.setClickListener {
            PrivacyDialogHelper.showPermissionInfo(requireContext())
        }
        //个人信息收集清单
        binding.itemPrivacy.setClickListener {
            PrivacyDialogHelper.showAppInfo(requireContext())
        }
        //隐私政策
        binding.itemFeedback.setClickListener {
            PrivacyDialogHelper.showPrivacyPolicy(requireContext())
        }

        // 版本名
        binding.itemVersion.rightText =
            PackageInfoHelper.getVersionName(LifecycleHub.application)
        // 关闭右箭头显示
        binding.itemVersion.setArrowVisible(false)
        //channel
        binding.itemChannel.rightText = AppHolder.tracking.getChannel()
        // 关闭右箭头显示
        binding.itemChannel.setArrowVisible(false)

        // Returning true consumes the long press. This listener only shows the channel row;
        // nothing in this class hides it again.
        binding.itemVersion.setOnLongClickListener {
            binding.itemChannel.visibility = View.VISIBLE
            true
        }

        AppHolder.tracking.onAdContainerAttached(binding.adContainer)
    }

}
