/*
 * Shows a centered toast with a custom inflated layout, given either a string or a string resource
 * id.
 */
package ui.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.zennerel.force.R

fun Context.showToast(
    message: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    // Empty messages are dropped here, so an empty resource string passed through showToastById
    // shows nothing.
    if (message.isEmpty()) return
    val toast = Toast(this)
    val layout = LayoutInflater.from(this).inflate(R.layout.lI1L1lIIL, null)
    layout.findViewById<TextView>(R.id.LlillI).text = message
    toast.view = layout
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = duration
    toast.show()
}

fun Context.showToastById(
    messageId: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    showToast(getString(messageId), duration)
}
