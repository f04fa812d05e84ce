/*
 * Four vertical placement modes, plus alias names that point at them.
 */
package app.emptyview

/**
 * Where a [CenteredLayout] places its child vertically.
 */
enum class CenterMode {
    PARENT_CENTER, CACHED_VISIBLE_CENTER, VISIBLE_CENTER, SCREEN_CENTER;

    /**
     * The aliases are the same constants, so LOADING == END and both are VISIBLE_CENTER.
     */
    companion object {
        val CENTER = PARENT_CENTER
        val TOP = CACHED_VISIBLE_CENTER
        val END = VISIBLE_CENTER
        val BOTTOM = SCREEN_CENTER
        val LOADING = VISIBLE_CENTER
    }
}
