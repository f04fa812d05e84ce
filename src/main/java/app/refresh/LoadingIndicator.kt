/*
 * view is the container to put on screen. The listener is handed the indicator itself, so it can
 * end the refresh through setRefreshing(false).
 */
package app.refresh

import android.view.ViewGroup

/**
 * A pull-to-refresh container around a screen's content.
 */
interface LoadingIndicator {
    val view: ViewGroup

    fun setRefreshListener(listener: ((LoadingIndicator) -> Unit)?)

    fun startRefresh()

    fun isRefreshing(): Boolean

    fun setRefreshing(refreshing: Boolean)

    fun setEnabled(enabled: Boolean)
}
