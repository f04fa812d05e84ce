package com.ixnovik.privacy.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.bundle.IntentExtras
import com.solroto.base.binding.BindingActivity
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyActivitySettingsBinding
import strings.StringDecoder
import app.ui.inset.ActionDispatcher
import app.spotlight.ToolbarInflater

class PrivacySettingsActivity : BindingActivity<PrivacyActivitySettingsBinding>() {

    override val placement: ActionDispatcher get() = ActionDispatcher.Singletons.tracker

    private val darkModeFlag by IntentExtras.extra<Boolean>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val toolbarColor by IntentExtras.extra<Int>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    override val toolbarView: View get() = ToolbarInflater.inflate(this) {
        title.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        back.visibility = View.VISIBLE
        if (darkModeFlag == true) {
            back.setColorFilter(Color.WHITE)
            title.setTextColor(Color.WHITE)
            if (toolbarColor != null) {
                root.setBackgroundColor(toolbarColor!!)
            }
        }
        back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PrivacySettingsFragment())
            .commitAllowingStateLoss()
    }
}
