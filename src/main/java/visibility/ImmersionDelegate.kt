/*
 * Recomputes visibility on every forwarded call and tells the listener only when the value flips.
 * Visible means resumed, not hidden, user-visible hint set and page selected. selected starts true
 * and changes only through onPageSelected; the other methods ignore their arguments and read the
 * fragment's own state.
 */
package visibility

import androidx.fragment.app.Fragment

/**
 * Tells the listener when the fragment becomes visible to the user or stops being so.
 */
class ImmersionDelegate(private val fragment: Fragment, private val listener: VisibilityListener) {

    private var selected = true
    private var visible = false

    fun onResume() = update()

    fun onPause(hidden: Boolean, finishing: Boolean) = update()

    fun onHiddenChanged(hidden: Boolean) = update()

    fun setUserVisibleHint(isVisibleToUser: Boolean) = update()

    fun onPageSelected(selected: Boolean) {
        this.selected = selected
        update()
    }

    @Suppress("DEPRECATION")
    private fun update() {
        val now = fragment.isResumed && !fragment.isHidden && fragment.userVisibleHint && selected
        if (now != visible) {
            visible = now
            listener.onVisibilityChanged(now)
        }
    }
}
