/*
 * Implementers supply the refreshing controls. By default a finish stops refreshing whether or not
 * it succeeded.
 */
package app.refresh

/**
 * Told when a pull-to-refresh load starts and ends.
 */
interface PagingEventListener {
    fun onRefreshStarted() = setRefreshing(true)

    fun onRefreshFinished(success: Boolean) = stopRefreshing()

    fun setRefreshing(refreshing: Boolean)

    fun stopRefreshing()

    fun isRefreshEnabled(): Boolean
}
