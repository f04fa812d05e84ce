/*
 * Wraps InputMethodManager calls that show and hide the soft keyboard, and adds a reflective
 * cleanup that nulls manager fields still holding views from a given context. Each function gets
 * the manager from a Context through a decoded service name. If that lookup isn't an
 * InputMethodManager, the manager calls are skipped. The functions share no state, so they can be
 * called in any order.
 */
package app.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import strings.StringDecoder

object InputMethodHelper {

    /* ===== clear InputMethodManager references to views of this context ===== */
    fun fixInputMethodLeak(context: Context?) {
        if (context == null) return

        val imm = context.getSystemService(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? InputMethodManager ?: return

        val fields = arrayOf(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // Each named field is read reflectively: a null or non-View value moves on to the next
        // name, a view from this context is cleared, and a view from another context ends the loop
        // at once.
        for (fieldName in fields) {
            try {
                val field = imm.javaClass.getDeclaredField(fieldName)
                if (!field.isAccessible) {
                    field.isAccessible = true
                }

                // field[imm] is Kotlin's index operator on java.lang.reflect.Field, that is
                // field.get(imm), and field[imm] = null calls field.set.
                val obj = field[imm] ?: continue
                if (obj !is View) continue

                // An identity comparison, so only views made with this exact context object are
                // released.
                if (obj.context === context) {
                    field[imm] = null
                } else {
                    return
                }
            } catch (_: Throwable) {
                /* ignore */
            }
        }
    }

    /* ===== hide soft keyboard in activity ===== */
    fun hideKeyboardInActivity(activity: Activity) {
        // Without a focused view or an attached window token there is no window to hide the
        // keyboard from, so it returns quietly.
        val view = activity.currentFocus ?: return
        val token = view.windowToken ?: return

        val imm = activity.getSystemService(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? InputMethodManager ?: return

        imm.hideSoftInputFromWindow(
            token,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /* ===== show keyboard for EditText ===== */
    @Suppress("DEPRECATION")
    fun showKeyboard(editText: EditText?) {
        if (editText == null) return

        // Focus is requested both normally and from touch mode so the EditText becomes the input
        // target before the keyboard is asked for.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.requestFocusFromTouch()

        val imm = editText.context.getSystemService(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? InputMethodManager

        imm?.showSoftInput(
            editText,
            InputMethodManager.SHOW_FORCED
        )

        // toggleSoftInput is a second request after showSoftInput, again with SHOW_FORCED.
        imm?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /* ===== hide keyboard ===== */
    fun hideKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? InputMethodManager ?: return

        imm.hideSoftInputFromWindow(
            editText.windowToken,
            0
        )
    }
}
