package app.loading

/**
 * Shows a screen's error or empty state, and releases what it holds.
 */
interface SdkInitializer {
    fun showAll()

    fun dismiss()

    fun destroy() {}

    fun onDispose() {}
}
