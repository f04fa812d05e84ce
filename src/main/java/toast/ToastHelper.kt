/*
 * Shows short toasts with a custom view on the main thread, keeping at most one on screen.
 * postToast drops empty messages and posts to a main-looper Handler, so it can be called from any
 * thread. showToast cancels the previous toast before showing the new one and remembers the new
 * one so cancel can dismiss it.
 */
package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import strings.StringDecoder
import com.obrato.widget.R

open class ToastHelper(private val application: Application) {

    private var currentToast: Toast? = null
    private val handler = Handler(Looper.getMainLooper())

    fun postToast(message: String, gravity: Int = Gravity.CENTER) {
        if (message.isEmpty()) {
            return
        }
        handler.post {
            showToast(message, gravity)
        }
    }

    fun showMessageOne() {
        postToast(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun showMessageTwo() {
        postToast(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun showMessageThree() {
        postToast(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * This runs only through the handler on the main thread. The earlier toast is cancelled first
     * so that toasts do not queue up.
     */
    private fun showToast(message: String, gravity: Int) {
        currentToast?.cancel()
        val toast = Toast(application)
        toast.view = createView(message)
        toast.setGravity(gravity, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
        currentToast = toast
    }

    fun cancel() {
        currentToast?.cancel()
    }

    /**
     * Subclasses can override this to supply a different view.
     */
    open fun createView(message: String): View {
        val view = LayoutInflater.from(application).inflate(R.layout.ii丨Iill, null)
        view.findViewById<TextView>(R.id.ll).text = message
        return view
    }
}
