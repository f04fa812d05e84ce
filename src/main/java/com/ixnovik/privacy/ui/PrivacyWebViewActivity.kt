package com.ixnovik.privacy.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.solroto.base.binding.BindingActivity
import com.ixnovik.privacy.databinding.PrivacyActivityPrivacyWebViewBinding
import extras.extra
import spotlight.inflateToolbar
import strings.StringDecoder
import torvaza.ScrollWebView
import torvaza.WebPageCallbacks
import webview.WebViewManager

internal class PrivacyWebViewActivity : BindingActivity<PrivacyActivityPrivacyWebViewBinding>(),
    WebPageCallbacks {

    private val title: String? by extra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val url: String? by extra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    private val webView: ScrollWebView by lazy {
        WebViewManager.createScrollWebView(this)
    }

    override fun getContainer(): ViewGroup {
        return binding.root
    }

    override fun createToolbar(): View {
        return inflateToolbar(title.orEmpty())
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

    override fun onTitleReceived(title: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.loadUrl(url.orEmpty())
    }


    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewManager.destroyWebViews(this)
    }
}
