/*
 * isPrivacyAgreed decides whether start() runs at once or only from the dialog's agree callback.
 * Declining finishes the activity. start() initialises the ad SDK with AppAdSource and sets the
 * interstitial id, then waits in lifecycleScope for awaitStartup before opening MainActivity and
 * finishing itself.
 */
package com.obrato.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ad.loader.AdLoader
import ads.facade.AdSdkManager
import ads.facade.AdSource
import com.obrato.app.databinding.SplashContentBinding
import com.obrato.common_app.CommonApp
import kotlinx.coroutines.launch

/**
 * The launcher: asks for consent on first start, then starts the ad SDK and the app and opens the
 * main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashContentBinding.inflate(layoutInflater).root)
        val app = CommonApp.instance
        if (app.isPrivacyAgreed()) {
            start()
        } else {
            app.showPrivacyDialog(this, getString(R.string.privacy_content), { start() }, { finish() })
        }
    }

    private fun start() {
        val config = CommonApp.getAppConfig()
        AdSdkManager.initialize(this, config.isDebug(), "", "", config.getChannel(), "", AppAdSource)
        AdLoader.interstitialId = getString(R.string.interstitial_id)
        // lifecycleScope cancels this when the activity is destroyed, so MainActivity opens only
        // if the splash is still alive when startup ends.
        lifecycleScope.launch {
            CommonApp.instance.awaitStartup()
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }

    /** Ads are on; the app shows no top-level ad view. */
    private object AppAdSource : AdSource {
        override fun getView(): View? = null
        /**
         * Every status check returns true, whatever state the SDK is in.
         */
        override fun isLoaded() = true
        override fun isReady() = true
        override fun isEnabled() = true
        override fun isAvailable() = true
        override fun tag() = CommonApp.getAppConfig().getChannel()
    }
}
