/*
 * Walks a Context's chain of ContextWrapper base contexts recursively until it reaches an
 * Activity, returning null if none is found.
 */
package app.text

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.getActivity(): Activity? {
    return when {
        this is Activity -> {
            this
        }
        this is ContextWrapper -> {
            baseContext.getActivity()
        }
        else -> {
            null
        }
    }
}
