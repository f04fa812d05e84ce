package com.ixnovik.privacy.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.buildinfo.LifecycleHub
import com.gyf.immersionbar.iu4e28_2
import com.solroto.base.binding.BindingFragment
import com.ixnovik.privacy.PrivacyDialogHelper
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyFragmentSettingsBinding
import app.holder.AppHolder
import app.lifecycle.PackageInfoHelper
import app.prefs2.PrefStore
import app.text.ScreenUtils
import text.clickListener

internal class PrivacySettingsFragment : BindingFragment<PrivacyFragmentSettingsBinding>() {

    override fun setBarConfig(config: iu4e28_2?) {
        if (config == null) return
        val isDarkMode = requireContext().resources.getBoolean(R.bool.is_dark_mode)
        config.LiLI1I(isDarkMode)?.apply {
            i丨.iLlI丨1丨丨 = Color.TRANSPARENT
            i丨.丨丨l丨丨ll = Color.TRANSPARENT
        }?.LlillI(false)?.i丨iIlI1l丨()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val top = if (activity is PrivacySettingsActivity) {
            ScreenUtils.getStatusBarHeight(requireContext()) +
                    ScreenUtils.dp2px(44)
        } else {
            ScreenUtils.getStatusBarHeight(requireContext())
        }
        binding.ll.setPadding(
            ScreenUtils.dp2px(10.0),
            top,
            ScreenUtils.dp2px(10.0),
            0
        )

        binding.itemPush.switch.isChecked = PrefStore.getDismissedFlag()
        binding.itemPush.switch.setOnCheckedChangeListener { _, isChecked ->
            PrefStore.setDismissedFlag(isChecked)
        }
        //权限说明
        binding.itemService.clickListener {
            PrivacyDialogHelper.showPermissionInfo(requireContext())
        }
        //个人信息收集清单
        binding.itemPrivacy.clickListener {
            PrivacyDialogHelper.showAppInfo(requireContext())
        }
        //隐私政策
        binding.itemFeedback.clickListener {
            PrivacyDialogHelper.showPrivacyPolicy(requireContext())
        }

        // 版本名
        binding.itemVersion.setRightText(
            PackageInfoHelper.getVersionName(LifecycleHub.application)
        )
        // 关闭右箭头显示
        binding.itemVersion.setArrowVisible(false)
        //channel
        binding.itemChannel.setRightText(AppHolder.getToastHelper().getChannel())
        // 关闭右箭头显示
        binding.itemChannel.setArrowVisible(false)

        binding.itemVersion.setOnLongClickListener {
            binding.itemChannel.visibility = View.VISIBLE
            true
        }

        AppHolder.getToastHelper().loadBanner(binding.adContainer)
    }

}
