package torvaza

import android.content.Context
import android.webkit.WebView

/**
 * 支持滚动监听的 WebView。
 *
 * 通过 [onScrollChanged] 设置滚动事件回调。
 */
class ScrollWebView(context: Context) : WebView(context) {

    /** 滚动事件监听器，当页面滚动变化时回调 (scrollX, scrollY, oldScrollX, oldScrollY)。 */
    var onScrollChanged: ((Int, Int, Int, Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChanged?.invoke(l, t, oldl, oldt)
    }
}
