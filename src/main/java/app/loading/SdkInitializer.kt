package app.loading

/**
 * Reloads a screen's data, with or without its loading view, and releases what it holds.
 */
interface SdkInitializer {
    fun reloadWithLoadingView()

    fun reloadQuietly()

    fun destroy() {}

    fun onDispose() {}
}
