/*
 * Contract for a screen that builds its own loading, error and refresh views and wraps its content
 * in a state layout. It then drives those views through refresh, reload and clear calls.
 */
package app.loading

import android.content.Context
import android.view.View
import app.refresh.LoadingIndicator

/**
 * Builds a screen's content, loading, error and refresh views and switches between them.
 */
interface PagingAdapterBinder {
    val refreshLayout: LoadingIndicator
    val loadingView: View
    val errorView: View
    val contentView: View

    fun createLoadingView(context: Context): View

    fun createErrorView(context: Context): View

    fun createRefreshLayout(context: Context): LoadingIndicator

    /**
     * Receives the content view that the returned layout wraps.
     */
    fun createStateLayout(context: Context, content: View): View

    fun isRefreshEnabled(): Boolean

    fun setRefreshing(refreshing: Boolean)

    fun showMessage(message: String?)

    fun reloadQuietly()

    fun reloadWithLoadingView()

    fun stopRefreshing()

    fun clearState()

    /**
     * Returns the ActionListener that does the actual switching between views.
     */
    fun createStateDelegate(): ActionListener

    fun onStart()
}
