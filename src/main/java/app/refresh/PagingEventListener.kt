package app.refresh

/**
 * Told when a pull-to-refresh load starts and ends.
 */
interface PagingEventListener {
    fun onRefreshStarted() = setAnimated(true)

    fun onRefreshFinished(success: Boolean) = revealAll()

    fun setAnimated(animated: Boolean)

    fun revealAll()

    fun isShown(): Boolean
}
