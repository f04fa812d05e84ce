/*
 * Serializable visibility mode code with an optional label; the four shared instances pair each
 * MODE_ constant with a null label.
 */
package app.loading

import java.io.Serializable

data class TransitionMode(val value: Int, val label: String? = null) :
    Serializable {

    companion object {
        const val MODE_GONE: Int = 0
        const val MODE_VISIBLE: Int = 1
        const val MODE_INVISIBLE: Int = 2
        const val MODE_ERROR: Int = 3

        /**
         * Equality compares value and label, so TransitionMode(MODE_ERROR) equals error.
         */
        val visible: TransitionMode = TransitionMode(MODE_VISIBLE)
        val invisible: TransitionMode = TransitionMode(MODE_INVISIBLE)
        val error: TransitionMode = TransitionMode(MODE_ERROR)
        val gone: TransitionMode = TransitionMode(MODE_GONE)
    }
}
