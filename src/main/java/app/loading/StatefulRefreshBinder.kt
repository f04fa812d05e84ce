/*
 * Builds a screen whose content sits inside a swipe-refresh indicator, stacked with an error view
 * and a loading view in one frame, and switches between them. The views are obtained from the
 * presenter, and refresh, retry and reload requests are routed back to it as a StateHelper.
 * Visibility changes go through a lazily built LoadingViews delegate, so createStateLayout must
 * run before any state method is called.
 */
package app.loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.emptyview.CenterMode
import app.emptyview.StatusView
import app.loading2.LoadOptions
import app.loading2.StateHelper
import app.refresh.LoadingIndicator
import app.refresh.SwipeRefreshIndicator
import com.obrato.vm_action.databinding.VmErrorViewBinding

class StatefulRefreshBinder(private val presenter: TransitionHost) : PagingAdapterBinder {
    override lateinit var refreshLayout: LoadingIndicator
    override lateinit var loadingView: View
    override lateinit var errorView: View
    /**
     * Built on first use from the three views assigned in createStateLayout; reading it earlier
     * fails on an uninitialized lateinit property.
     */
    val stateDelegate: ActionListener by lazy {
        createStateDelegate()
    }

    /**
     * The indicator's view wraps the caller's content, so the delegate shows and hides the whole
     * refreshable area as one.
     */
    override val contentView: View
        get() = refreshLayout.view

    override fun createLoadingView(context: Context): View {
        return StatusView(context).apply {
            inCenter = CenterMode.LOADING
            visibility = View.GONE
        }
    }

    override fun createErrorView(context: Context): View {
        return VmErrorViewBinding.inflate(LayoutInflater.from(context)).root.apply {
            // Tapping the error view retries with the loading view; the cast throws
            // ClassCastException if the presenter is not a StateHelper.
            setOnClickListener { (presenter as StateHelper<*>).loadWithLoadingView() }
            visibility = View.GONE
        }
    }

    override fun createRefreshLayout(context: Context): LoadingIndicator {
        return SwipeRefreshIndicator(SwipeRefreshLayout(context))
    }

    // Stacks the refreshable content, the error view and the loading view in one frame.
    override fun createStateLayout(context: Context, content: View): View {
        // The presenter supplies the views, so it can replace them; they are stored before the
        // frame is built because the delegate and refresh calls read these fields.
        loadingView = presenter.createLoadingView(context)
        errorView = presenter.createErrorView(context)
        refreshLayout = presenter.createRefreshLayout(context)
        return FrameLayout(context).apply {
            // The order of addView sets drawing order: the loading view is topmost, then the error
            // view, with the content at the bottom.
            addView(refreshLayout.view.apply { addView(content) }, createMatchParentParams())
            addView(errorView, createMatchParentParams())
            addView(loadingView, createMatchParentParams())

            // Whether refresh is enabled is read from the presenter once, when the layout is
            // created.
            refreshLayout.setEnabled(presenter.canRefresh())
            refreshLayout.setRefreshListener { (presenter as StateHelper<*>).onRefresh() }
        }
    }

    private fun createMatchParentParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshLayout.setRefreshing(refreshing)
    }

    override fun showMessage(message: String?) {
        stateDelegate.showErrorView(message)
    }

    override fun reloadQuietly() {
        (presenter as StateHelper<*>).applyState(LoadOptions.empty())
    }

    override fun reloadWithLoadingView() {
        (presenter as StateHelper<*>).applyState(LoadOptions.error())
    }

    override fun stopRefreshing() {
        refreshLayout.setRefreshing(false)
    }

    override fun clearState() {
        stateDelegate.showContentView()
    }

    override fun createStateDelegate(): ActionListener {
        return LoadingViews(contentView, loadingView, errorView)
    }

    /**
     * This is the first call that may create the delegate, so the layout has to exist before
     * onStart.
     */
    override fun onStart() {
        stateDelegate.showLoadingView()
    }
}
