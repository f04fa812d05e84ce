package torvaza

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

/**
 * WebView 页面回调接口。
 *
 * 实现方通过此接口提供 WebView 容器与客户端，并接收页面事件。
 */
interface WebPageCallbacks {
    /** 返回用于承载 WebView 的布局容器。 */
    fun getContainer(): ViewGroup

    /** 返回 WebViewClient 实例，实现方可返回自定义实现。 */
    fun getWebViewClient(): WebViewClient? = WebViewFactory.createWebViewClient(this)

    /** 页面加载进度变化时调用 (0-100)。 */
    fun onProgressChanged(progress: Int) {}

    /** 返回 WebChromeClient 实例，实现方可返回自定义实现。 */
    fun getWebChromeClient(): WebChromeClient? = WebViewFactory.createChromeClient(this)

    /** 配置 WebView 的 [settings]，默认使用统一配置。 */
    fun applySettings(settings: WebSettings) {
        WebViewFactory.configureSettings(settings)
    }

    /** 页面标题更新时调用。 */
    fun onTitleChanged(title: String?) {}
}
