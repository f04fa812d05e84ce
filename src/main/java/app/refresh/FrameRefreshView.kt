package app.refresh

import android.widget.FrameLayout

/**
 * Wraps a FrameLayout as a LoadingIndicator with no refresh behavior. Every call is ignored, and
 * isRefreshing always returns false.
 */
class FrameRefreshView(override val view: FrameLayout) : app.refresh.LoadingIndicator {

    override fun setRefreshListener(listener: ((app.refresh.LoadingIndicator) -> Unit)?) {
    }

    override fun startRefresh() { }

    override fun isRefreshing(): Boolean = false

    override fun setRefreshing(refreshing: Boolean) { }

    override fun setEnabled(enabled: Boolean) { }
}
