/*
 * Defines a RecyclerView host that hands most paging behaviour to the ListHost held in
 * resultAdapter. Page numbers, the refresh and load-more checks, layout manager and decoration
 * creation, and teardown all forward to that delegate. The host itself supplies the view, adapter,
 * store, state holder and list submission. By default, createResultAdapter wraps the host in a
 * DefaultListHost.
 */
package app.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.config.Configurable
import app.loading.PagingAdapterBinder
import app.loading.StatefulRefreshBinder
import app.loading.TransitionHost
import app.paging.PageStore

interface PagingRecyclerHost<M> : TransitionHost {

    /** Creates the default list delegate bound to this host. */
    fun createResultAdapter(): ListHost<M> = DefaultListHost(this)

    val pageStore: PageStore<M>

    val stateHolder: Configurable

    val resultAdapter: ListHost<M>

    val recyclerView: RecyclerView

    val adapter: RecyclerView.Adapter<*>

    fun submitList(items: List<M>)

    /**
     * These paging values are read from the delegate on every access, not cached here.
     */
    val firstPage: Int
        get() = resultAdapter.firstPage

    val pageSize: Int
        get() = resultAdapter.pageSize

    val currentPage: Int
        get() = resultAdapter.currentPage

    override fun canRefresh(): Boolean = resultAdapter.canRefresh()

    fun canLoadMore(): Boolean = resultAdapter.canLoadMore()

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        resultAdapter.createLayoutManager(context)

    /**
     * Returns null when the delegate provides no decoration.
     */
    fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? =
        resultAdapter.createItemDecoration(context)

    /** Passes the host's current configuration on to the list delegate. */
    fun applyHostConfig() {
        // Calls the delegate's loadMore with the refreshLayout inherited from TransitionHost.
        resultAdapter.loadMore(refreshLayout)
    }

    override fun destroy() {
        resultAdapter.destroy()
    }

    override fun onDispose() {
        resultAdapter.onDispose()
    }

    /**
     * The transition helper is a StatefulRefreshBinder built around this host.
     */
    override fun createTransitionHelper(): PagingAdapterBinder = StatefulRefreshBinder(this)
}
