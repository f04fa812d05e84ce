// Stands in for DSBridge's DWebView (wendu.dsbridge), which no registry serves:
// a plain WebView without the JavaScript bridge.
package wendu.dsbridge

import android.content.Context
import android.webkit.WebView

/**
 * Takes only a Context, unlike DSBridge's DWebView, which also takes an AttributeSet for XML
 * layouts.
 */
class DWebView(context: Context) : WebView(context)
