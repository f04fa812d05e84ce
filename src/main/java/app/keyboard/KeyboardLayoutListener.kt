/*
 * Detects the soft keyboard from global layout passes and scrolls a host view so the focused view
 * stays above it. attach registers on the host's view tree and records the focused view, and
 * detach undoes both. Each pass compares the root view's height with the window's visible frame.
 * Crossing the 300-pixel threshold flips keyboardShown and calls onKeyboardShown or
 * onKeyboardHidden, which animate hostView's scroll over 200 ms. Subclasses can override the state
 * and both callbacks.
 */
package app.keyboard

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import strings.StringDecoder

open class KeyboardLayoutListener(
    val hostView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Gates the transitions so each callback fires once per show or hide, not on every layout
     * pass.
     */
    open var keyboardShown = false
    open var keyboardHeight = 0
    open var focusedView: View? = null

    fun attach(view: View) {
        focusedView = view
        hostView.viewTreeObserver
            .addOnGlobalLayoutListener(this)
    }

    fun detach() {
        hostView.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
        focusedView = null
    }

    override fun onGlobalLayout() {

        val visibleFrame = Rect()
        hostView.getWindowVisibleDisplayFrame(visibleFrame)

        val screenH = hostView.rootView.height
        // Example: a root height of 2000 and a visible frame from 80 to 1200 give 2000 - 1120 =
        // 880, which counts as shown.
        val coveredHeight = screenH - (visibleFrame.bottom - visibleFrame.top)

        when {
            !keyboardShown && coveredHeight > 300 -> {
                keyboardShown = true
                onKeyboardShown(coveredHeight)
            }
            // A value of exactly 300 matches neither branch, so the state stays unchanged.
            keyboardShown && coveredHeight < 300 -> {
                keyboardShown = false
                onKeyboardHidden()
            }
        }
    }

    open fun onKeyboardShown(coveredHeight: Int) {

        val ctx = hostView.context
        val locationOnScreen = Rect()
        focusedView?.getGlobalVisibleRect(locationOnScreen)

        val navBar = getNavigationBarHeight(ctx)
        val status = getStatusBarHeight(ctx)

        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The space below the focused view in screen pixels. With no focused view the rect stays
        // empty and its bottom is 0.
        val keyboardBottom = screenHeight - locationOnScreen.bottom
        val distanceToBottom = coveredHeight - keyboardBottom

        // Example: coveredHeight 800, a screen of 2000 and a view bottom of 1600 give
        // keyboardBottom 400 and distanceToBottom 400. Subtracting a status bar of 60 and a nav
        // bar of 0 leaves 340.
        val scrollDistance = distanceToBottom - status - navBar

        // Clamped, so a view already clear of the keyboard causes no scroll. onKeyboardHidden
        // animates back from this stored value.
        keyboardHeight = maxOf(scrollDistance, 0)

        if (keyboardHeight <= 0) return

        ValueAnimator.ofInt(0, keyboardHeight).apply {
            duration = 200
            addUpdateListener {
                // scrollTo sets an absolute offset, so each frame places the content at the
                // animated value.
                hostView.scrollTo(
                    0,
                    (it.animatedValue as? Int) ?: 0
                )
            }
            start()
        }
    }

    open fun onKeyboardHidden() {
        ValueAnimator.ofInt(keyboardHeight, 0).apply {
            duration = 200
            addUpdateListener {
                hostView.scrollTo(
                    0,
                    (it.animatedValue as? Int) ?: 0
                )
            }
            start()
        }
    }

    // Difference between the real display height and the usable height
    fun getNavigationBarHeight(
        context: Context
    ): Int {

        val usableHeight = Resources.getSystem()
            .displayMetrics.heightPixels

        val wm = context.getSystemService(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as WindowManager

        val display = wm.defaultDisplay
        val real = Point()

        display.getRealSize(real)

        // Example: a real height of 2340 and a usable height of 2200 give 140. A negative
        // difference returns 0.
        val navigationBarHeight = real.y - usableHeight
        return if (navigationBarHeight < 0) 0 else navigationBarHeight
    }

    fun getStatusBarHeight(
        context: Context
    ): Int {
        // Looks up a resource by decoded name, type and package. getIdentifier returns 0 when
        // nothing is found, so the height falls back to 0.
        val id = context.resources.getIdentifier(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        return if (id > 0)
            context.resources.getDimensionPixelSize(id)
        else 0
    }
}
