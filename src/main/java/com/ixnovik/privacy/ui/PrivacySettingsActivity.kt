/*
 * Hosts the privacy settings screen: the activity builds its own top bar and fills its fragment
 * container with a new PrivacySettingsFragment. Two intent extras style that bar, a dark-mode flag
 * and an optional toolbar color, and the color is applied only when the flag is true.
 */
package com.ixnovik.privacy.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.bundle.extra
import com.solroto.base.binding.BindingActivity
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyActivitySettingsBinding
import strings.StringDecoder
import app.ui.inset.ActionDispatcher
import app.spotlight.inflate

class PrivacySettingsActivity : BindingActivity<PrivacyActivitySettingsBinding>() {

    override fun getPlacement(): ActionDispatcher = ActionDispatcher.Singletons.frameTop

    override fun inflateBinding() = PrivacyActivitySettingsBinding.inflate(layoutInflater)

    /**
     * Both extras are read through extra delegates and handled as nullable, so a missing flag
     * counts as not dark.
     */
    private val darkModeFlag by extra<Boolean>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val toolbarColor by extra<Int>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    override fun getStatusBarView(): View = inflate(this) {
        title.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        back.visibility = View.VISIBLE
        if (darkModeFlag == true) {
            back.setColorFilter(Color.WHITE)
            title.setTextColor(Color.WHITE)
            // The non-null assertion follows a null check because a delegated property cannot be
            // smart-cast.
            if (toolbarColor != null) {
                root.setBackgroundColor(toolbarColor!!)
            }
        }
        back.setOnClickListener {
            // The custom back icon routes to the same back handling as the system back key.
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Committing with state loss allowed avoids an exception if the state has already been
        // saved when this runs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PrivacySettingsFragment())
            .commitAllowingStateLoss()
    }
}
