package app.loading

import android.content.Context
import android.view.View
import app.refresh.LoadingIndicator
import app.refresh.PagingEventListener

interface TransitionHost :
    ActionListener,
    PagingEventListener,
    SdkInitializer {
    fun createPanel(context: Context): View =
        delegate.createProgressView(context)

    fun createTransitionView(
        context: Context,
        content: View
    ): View =
        delegate.createStateLayout(context, content)

    fun resolveConfig(context: Context): LoadingIndicator =
        delegate.createRefreshLayout(context)

    fun getTransitionHelper(): PagingAdapterBinder =
        StatefulRefreshBinder(this)

    fun createErrorView(context: Context): View =
        delegate.createErrorView(context)

    override fun showContentView() {
        delegate.clearState()
    }

    override fun showLoadingView() {
        delegate.onStart()
    }

    override fun showAll() {
        delegate.showErrorState()
    }

    override fun dismiss() {
        delegate.showEmptyState()
    }

    override fun revealAll() {
        delegate.stopRefreshing()
    }

    override fun showErrorView(message: String?) {
        delegate.showMessage(message)
    }

    override fun setAnimated(animated: Boolean) {
        delegate.setRefreshing(animated)
    }

    override fun isShown(): Boolean =
        delegate.isRefreshEnabled()


    val rootView: View
        get() = delegate.errorView
    val sourceView: View
        get() = delegate.loadingView
    val defaultState: ActionListener
        get() = delegate.createStateDelegate()
    val hostConfig: LoadingIndicator
        get() = delegate.refreshLayout
    val containerView: View
        get() = delegate.contentView
    val delegate: PagingAdapterBinder
        get() = getStateHelper()

    fun getStateHelper(): PagingAdapterBinder

    fun canRefresh(): Boolean = true
}
