/*
 * Shows a web page in a ScrollWebView, taking the page title and URL from intent extras. The title
 * feeds the toolbar built by getStatusBarView, and onCreate loads the URL. Back presses step
 * through the web history before closing the activity. onDestroy asks WebViewFactory to destroy
 * this activity's web views. The client, chrome client and settings hooks keep the
 * WebPageCallbacks defaults, while progress and title updates are ignored.
 */
package com.ixnovik.privacy.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.solroto.base.binding.BindingActivity
import com.ixnovik.privacy.databinding.PrivacyActivityPrivacyWebViewBinding
import app.bundle.extra
import app.spotlight.inflateToolbar
import strings.StringDecoder
import torvaza.ScrollWebView
import torvaza.WebPageCallbacks
import torvaza.WebViewFactory

internal class PrivacyWebViewActivity : BindingActivity<PrivacyActivityPrivacyWebViewBinding>(),
    WebPageCallbacks {

    /**
     * Both extras are nullable. A missing title yields an empty toolbar title, and a missing URL
     * makes onCreate load an empty string.
     */
    private val title: String? by extra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val url: String? by extra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    /**
     * The view is built on first access; in this class that first access is the loadUrl call in
     * onCreate, which comes after super.onCreate.
     */
    private val webView: ScrollWebView by lazy {
        WebViewFactory.createWebView(this)
    }

    override fun getContainer(): ViewGroup {
        return binding.root
    }

    override fun inflateBinding() = PrivacyActivityPrivacyWebViewBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View {
        return inflateToolbar(this, title.orEmpty())
    }

    override fun getWebViewClient(): WebViewClient? {
        return super.getWebViewClient()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return super.getWebChromeClient()
    }

    override fun applySettings(settings: WebSettings) {
        super.applySettings(settings)
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onTitleChanged(title: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.loadUrl(url.orEmpty())
    }


    /**
     * While the page has history, back navigates within it; only at the first page does the
     * activity handle back itself.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the web views are released as the activity is torn down.
        WebViewFactory.destroyWebViews(this)
    }
}
