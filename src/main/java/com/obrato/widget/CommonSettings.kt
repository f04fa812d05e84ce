/*
 * Inflates the settings layout into itself and wires every row in the initializer: a push switch
 * backed by PrefStore, three rows opening PrivacyDialogHelper screens, and version and channel
 * rows that show text without an arrow. A long press on the version row makes the channel row
 * visible.
 */
package com.obrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.holder.AppHolder
import app.lifecycle.PackageInfoHelper
import app.prefs2.PrefStore
import app.text.setClickListener
import com.ixnovik.privacy.PrivacyDialogHelper
import com.obrato.widget.databinding.CommonSettingsBinding

/**
 * The common settings block: logo, app name and the setting rows, which do what the privacy
 * settings screen's rows do.
 */
class CommonSettings @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CommonSettingsBinding =
        CommonSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The stored value is set before the listener is attached, so this initial setting isn't
        // written back to PrefStore.
        binding.itemPush.switch.isChecked = PrefStore.pushEnabled
        binding.itemPush.switch.setOnCheckedChangeListener { _, isChecked -> PrefStore.pushEnabled = isChecked }
        binding.itemService.setClickListener { PrivacyDialogHelper.showPermissionInfo(context) }
        binding.itemPrivacy.setClickListener { PrivacyDialogHelper.showAppInfo(context) }
        binding.itemFeedback.setClickListener { PrivacyDialogHelper.showPrivacyPolicy(context) }
        binding.itemVersion.rightText = PackageInfoHelper.getVersionName(context)
        binding.itemVersion.setArrowVisible(false)
        binding.itemChannel.rightText = AppHolder.tracking.getChannel()
        binding.itemChannel.setArrowVisible(false)
        // Returning true consumes the long press, so no click follows it.
        binding.itemVersion.setOnLongClickListener {
            binding.itemChannel.visibility = View.VISIBLE
            true
        }
    }
}
