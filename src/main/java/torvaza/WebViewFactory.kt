/*
 * Creates WebViews inside a container supplied by a WebPageCallbacks implementation, wires them to
 * that implementation, and later destroys them. createWebView and createDWebView first add a
 * full-size view through their attach method. They then ask the callbacks for a chrome client, a
 * view client and settings. The interface defaults call back into createChromeClient,
 * createWebViewClient and configureSettings here, so overriding one of them replaces only that
 * piece. destroyWebViews calls getContainer again to find the WebView children it removes, so it
 * should return the container used at creation.
 */
package torvaza

import android.annotation.SuppressLint
import android.util.Log
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import strings.StringDecoder
import wendu.dsbridge.DWebView

/**
 * WebView 工厂。
 *
 * 封装 WebView 的创建、配置和销毁逻辑。
 */
object WebViewFactory {
    @JvmField
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 创建并返回配置完成的 WebView 实例。
     *
     * @param callbacks 页面回调，用于接收生命周期事件
     * @return 配置完成的 WebView
     */
    fun createWebView(callbacks: WebPageCallbacks): ScrollWebView {
        // The view is added to the container before any client or setting is applied, so it is
        // already attached if a later callback throws.
        val webView = attachScrollWebView(callbacks.getContainer())
        // The chrome client is assigned even when it is null, whereas the view client on the next
        // line is only set when non-null, which keeps the WebView's own default.
        webView.webChromeClient = callbacks.getWebChromeClient()
        callbacks.getWebViewClient()?.let { webView.webViewClient = it }
        // Settings are applied last, to this instance's own WebSettings object.
        callbacks.applySettings(webView.settings)
        return webView
    }

    /**
     * 在指定容器中添加 ScrollWebView。
     *
     * @param container 承载 WebView 的布局容器
     * @return 已添加到容器的 ScrollWebView 实例
     */
    fun attachScrollWebView(container: ViewGroup): ScrollWebView {
        // Built with the container's context, so the view shares the container's host context and
        // theme.
        val webView = ScrollWebView(container.context)
        // MATCH_PARENT in both dimensions makes the view fill the container, appended after any
        // existing children.
        container.addView(webView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ))
        return webView
    }

    /**
     * 创建 DWebView 实例并配置。
     *
     * @param callbacks 页面回调
     * @return 配置完成的 DWebView
     */
    fun createDWebView(callbacks: WebPageCallbacks): DWebView {
        // Follows the same order as createWebView, but the result is not a ScrollWebView and so
        // has no onScrollChanged hook.
        val dWebView = attachDWebView(callbacks.getContainer())
        dWebView.webChromeClient = callbacks.getWebChromeClient()
        callbacks.getWebViewClient()?.let { dWebView.webViewClient = it }
        callbacks.applySettings(dWebView.settings)
        return dWebView
    }

    /**
     * 在指定容器中添加 DWebView。
     *
     * @param container 承载 WebView 的布局容器
     * @return 已添加到容器的 DWebView 实例
     */
    fun attachDWebView(container: ViewGroup): DWebView {
        val webView = DWebView(container.context)
        container.addView(webView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ))
        return webView
    }

    /**
     * 统一配置 WebSettings 的各项参数。
     * 启用 JavaScript、DOM 存储、文件访问等常用功能。
     *
     * @param settings 需要配置的 WebSettings 实例
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureSettings(settings: WebSettings) {
        // JavaScript
        settings.javaScriptEnabled = true
        // Lets page script open windows without a user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = true

        // Viewport
        settings.useWideViewPort = true
        // With the wide viewport enabled, pages first load zoomed out to fit the screen width.
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // Pinch zoom stays available through the built-in controls, but their on-screen buttons
        // are hidden.
        settings.displayZoomControls = false

        // WebStorage
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true

        // Content
        settings.blockNetworkImage = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Allows media to start playing without a tap.
        settings.mediaPlaybackRequiresUserGesture = false

        // Fonts
        settings.standardFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.fixedFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.sansSerifFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.serifFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.cursiveFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.fantasyFontFamily = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Text Zoom
        settings.textZoom = 100
        // textZoom 100 applies no extra scaling, 8 is the smallest size text may shrink to, and 16
        // is the size used when the page sets none.
        settings.minimumFontSize = 8
        settings.defaultFontSize = 16

        // Layout
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setLoadsImagesAutomatically(true)

        // Other
        settings.defaultTextEncodingName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        settings.setNeedInitialFocus(true)
        settings.setGeolocationEnabled(false)
        settings.setBlockNetworkLoads(false)
    }

    /**
     * 创建默认的 WebViewClient 实例。
     * 不匹配指定前缀的 URL 交由系统组件打开。
     *
     * @param callbacks 页面回调
     * @return 配置好的 WebViewClient
     */
    fun createWebViewClient(callbacks: WebPageCallbacks): WebViewClient {
        return object : WebViewClient() {
            /**
             * A URL starting with any of the three decoded prefixes stays in the WebView. Any
             * other URL is sent as an Intent, and the method returns true so the WebView does not
             * load it. If starting that Intent throws, the default handling lets the WebView load
             * the URL itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url)
                if (url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    || url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    || url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    // The default implementation returns false, so the WebView loads the URL.
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return try {
                    // Uses the WebView's context to start the activity, with the decoded action
                    // and the parsed URL as data.
                    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Uri.parse(url))
                    view.context.startActivity(intent)
                    Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    true
                } catch (e: Throwable) {
                    Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    e.printStackTrace()
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    /**
     * 创建默认的 WebChromeClient 实例。
     * 追踪加载进度并回调标题变化。
     *
     * @param callbacks 页面回调
     * @return 配置好的 WebChromeClient
     */
    fun createChromeClient(callbacks: WebPageCallbacks): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Forwards the 0-100 progress after the default handling.
                callbacks.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title may be null, and it is passed on as is.
                callbacks.onTitleChanged(title)
            }
        }
    }

    /**
     * 销毁容器内所有 WebView 实例。
     * 遍历容器子视图，依次执行 stopLoading/clearHistory/removeView/removeAllViews/destroy。
     *
     * @param callbacks 页面回调，用于获取容器引用
     */
    fun destroyWebViews(callbacks: WebPageCallbacks) {
        val container = callbacks.getContainer()
        // 倒序遍历，移除子视图时不会跳过后续的 WebView
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            // Only WebView children, including ScrollWebView, are torn down; other views stay in
            // the container.
            if (child is WebView) {
                child.stopLoading()
                child.clearHistory()
                // The view is stopped and its history cleared, then it is detached from the
                // container before destroy, which comes last because the instance cannot be used
                // after it.
                container.removeView(child)
                child.removeAllViews()
                child.destroy()
            }
        }
    }
}
