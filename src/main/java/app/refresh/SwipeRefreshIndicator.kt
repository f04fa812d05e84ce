/*
 * Adapts a SwipeRefreshLayout to LoadingIndicator by forwarding refreshing and enabled state to
 * the view. The scheme colors are applied once, on construction.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obrato.vm_action.R

class SwipeRefreshIndicator(override val view: SwipeRefreshLayout) : app.refresh.LoadingIndicator {
    init {
        view.setColorSchemeResources(R.color.refresh_scheme_primary, R.color.refresh_scheme_secondary)
    }

    override fun setRefreshListener(listener: ((app.refresh.LoadingIndicator) -> Unit)?) {
        // A null listener still installs a handler, and that handler then invokes nothing.
        view.setOnRefreshListener {
            listener?.invoke(this)
        }
    }

    override fun isRefreshing(): Boolean = view.isRefreshing

    override fun setRefreshing(refreshing: Boolean) {
        view.isRefreshing = refreshing
    }

    override fun setEnabled(enabled: Boolean) {
        view.isEnabled = enabled
    }

    override fun startRefresh() {
        // Only shows the spinner. The listener set above is not invoked from here.
        view.isRefreshing = true
    }
}
