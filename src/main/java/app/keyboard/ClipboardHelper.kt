/*
 * Copies plain text to the system clipboard as labeled clip data; clearing replaces the clip with
 * an empty label and text.
 */
package app.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import strings.StringDecoder

object ClipboardHelper {
    fun copyToClipboard(context: Context, label: CharSequence, text: CharSequence) {
        // If the looked-up service isn't a ClipboardManager, the safe cast gives null and nothing
        // is copied.
        val clipboard = context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun clearClipboard(context: Context) {
        copyToClipboard(context, "", "")
    }
}
