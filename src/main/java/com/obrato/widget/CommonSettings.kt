package com.obrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obrato.widget.databinding.CommonSettingsBinding

/**
 * The common settings block: logo, app name and the setting rows.
 */
class CommonSettings @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CommonSettingsBinding =
        CommonSettingsBinding.inflate(LayoutInflater.from(context), this, true)
}
