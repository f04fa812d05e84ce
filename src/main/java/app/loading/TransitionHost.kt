/*
 * Forwards the loading, error, content and refresh state calls of the three listener interfaces it
 * extends to the PagingAdapterBinder that implementers return from getStateHelper. Some calls are
 * renamed on the way: showContentView clears the binder's state, showLoadingView starts it, and
 * showErrorView passes the message on. Only getStateHelper must be implemented; every other member
 * has a default body.
 */
package app.loading

import android.content.Context
import android.view.View
import app.refresh.LoadingIndicator
import app.refresh.PagingEventListener

interface TransitionHost :
    ActionListener,
    PagingEventListener,
    SdkInitializer {
    fun createLoadingView(context: Context): View =
        delegate.createLoadingView(context)

    fun createTransitionView(
        context: Context,
        content: View
    ): View =
        delegate.createStateLayout(context, content)

    fun createRefreshLayout(context: Context): LoadingIndicator =
        delegate.createRefreshLayout(context)

    /**
     * Wraps this host itself in a StatefulRefreshBinder instead of going through delegate.
     */
    fun createTransitionHelper(): PagingAdapterBinder =
        StatefulRefreshBinder(this)

    fun createErrorView(context: Context): View =
        delegate.createErrorView(context)

    override fun showContentView() {
        delegate.clearState()
    }

    override fun showLoadingView() {
        delegate.onStart()
    }

    override fun reloadWithLoadingView() {
        delegate.reloadWithLoadingView()
    }

    override fun reloadQuietly() {
        delegate.reloadQuietly()
    }

    override fun stopRefreshing() {
        delegate.stopRefreshing()
    }

    override fun showErrorView(message: String?) {
        delegate.showMessage(message)
    }

    override fun setRefreshing(refreshing: Boolean) {
        delegate.setRefreshing(refreshing)
    }

    override fun isRefreshEnabled(): Boolean =
        delegate.isRefreshEnabled()


    val errorView: View
        get() = delegate.errorView
    val loadingView: View
        get() = delegate.loadingView
    /**
     * Calls createStateDelegate again on every read rather than keeping one result.
     */
    val stateDelegate: ActionListener
        get() = delegate.createStateDelegate()
    val refreshLayout: LoadingIndicator
        get() = delegate.refreshLayout
    val contentView: View
        get() = delegate.contentView
    /**
     * Evaluated on every access, so each forwarding member above reaches whatever binder
     * getStateHelper returns at that moment.
     */
    val delegate: PagingAdapterBinder
        get() = getStateHelper()

    fun getStateHelper(): PagingAdapterBinder

    /**
     * Always true unless overridden; unlike isRefreshEnabled it never asks the delegate.
     */
    fun canRefresh(): Boolean = true
}
