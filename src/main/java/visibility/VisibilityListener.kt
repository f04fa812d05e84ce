/*
 * Receives a fragment's visibility changes and its page-selection changes.
 */
package visibility

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)

    fun onPageSelected(selected: Boolean)
}
