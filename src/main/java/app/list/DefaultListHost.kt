/*
 * Connects a paged data host to a RecyclerView, and passes load results and errors into a page
 * store, a state view and a loading indicator. onAttach must run first, because it fills the
 * lateinit fields that every other method reads from the host. Load requests go out as a ViewState
 * handed to the host cast to StateHelper. Results come back through loadPage and failures through
 * onError, and both change the state view's expanded and enabled flags depending on whether the
 * request was a reload.
 */
package app.list

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.Configurable
import app.loading2.LoadParams
import app.loading2.RefreshParams
import app.loading2.Resource
import app.loading2.StateHelper
import app.loading2.ViewState
import app.paging.PageStore
import app.paging.SparsePageStore
import app.refresh.LoadingIndicator
import strings.StringDecoder

/**
 * The host must also implement StateHelper, or the casts in loadMore, refresh and reset throw
 * ClassCastException.
 */
class DefaultListHost<M>(private val dataSource: PagingRecyclerHost<M>) : ListHost<M> {
    companion object {
        /**
         * Because this is a compile-time false, log never reaches Log.d.
         */
        const val LOGGING_ENABLED = false
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 20
        fun log(message: String) {
            if (LOGGING_ENABLED) Log.d(LOG_TAG, message)
        }
    }

    /**
     * These are assigned only in onAttach, so reading any of them before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: RecyclerView.Adapter<*>
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private lateinit var stateView: Configurable
    private lateinit var pagingState: PageStore<M>

    override fun onAttach(context: Context) {
        recyclerView = dataSource.recyclerView
        layoutManager = dataSource.createLayoutManager(context)
        adapter = dataSource.adapter
        itemDecoration = dataSource.createItemDecoration(context)
        stateView = dataSource.stateHolder
        pagingState = dataSource.pageStore
        // The state view starts expanded only if the host can load more, and its callback asks the
        // host to reapply its configuration.
        stateView.setExpanded(dataSource.canLoadMore())
        stateView.setCallback { dataSource.applyHostConfig() }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
    }

    override fun loadPage(resource: Resource<List<M>>, indicator: LoadingIndicator) {
        // The status must be a non-null RefreshParams, or the !! throws NullPointerException or
        // the cast throws ClassCastException.
        val params = resource.status!! as RefreshParams
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params)
        // A reload either replaces all stored pages or overwrites only page getPage(), while an
        // ordinary load always sets that single page.
        if (params.isReload()) {
            if (params.shouldReplace()) {
                pagingState.replacePages(resource.data)
            } else {
                pagingState.setPage(resource.data, params.getPage())
            }
            stateView.setExpanded(dataSource.canLoadMore())
            // The state view is enabled only when more can be loaded and this result is the last
            // page.
            if (dataSource.canLoadMore() && pagingState.isLastPage(resource)) {
                stateView.setEnabled(dataSource.isRefreshEnabled())
            }
        } else {
            pagingState.setPage(resource.data, params.getPage())
            // A last page enables the state view according to isRefreshEnabled, and any other page
            // refreshes it instead.
            if (pagingState.isLastPage(resource)) {
                stateView.setEnabled(dataSource.isRefreshEnabled())
            } else {
                stateView.refresh()
            }
            indicator.setEnabled(dataSource.canRefresh())
        }
    }

    override fun loadMore(indicator: LoadingIndicator) {
        // The indicator stays off during the request; on the non-reload path, loadPage and onError
        // set it again from canRefresh.
        indicator.setEnabled(false)
        val state = ViewState(pagingState.loadPage, pagingState.pageSize, pagingState.firstPage)
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + state)
        (dataSource as StateHelper<*>).load(state)
    }

    override fun onError(e: Throwable, params: LoadParams, indicator: LoadingIndicator) {
        // An unchecked cast, so other LoadParams types throw ClassCastException.
        val loadParams = params as RefreshParams
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message)
        // A failed reload only recomputes expansion, while any other failure re-enables the
        // indicator per canRefresh and resets the state view.
        if (loadParams.isReload()) {
            stateView.setExpanded(dataSource.canLoadMore())
        } else {
            indicator.setEnabled(dataSource.canRefresh())
            stateView.reset()
        }
    }

    override fun refresh() {
        // Restarts from the host's first page; reset builds the same state but sets isReset
        // instead of isRefresh.
        val state = ViewState(dataSource.firstPage, dataSource.pageSize, dataSource.firstPage, isRefresh = true, isUserAction = true)
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + state)
        (dataSource as StateHelper<*>).load(state)
    }

    override fun reset() {
        val state = ViewState(dataSource.firstPage, dataSource.pageSize, dataSource.firstPage, isReset = true, isUserAction = true)
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + state)
        (dataSource as StateHelper<*>).load(state)
    }

    override fun canRefresh(): Boolean = false
    override fun getAdapter(): RecyclerView.Adapter<*> = adapter
    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManager
    override fun getPageSize(): Int = PAGE_SIZE
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = itemDecoration
    override fun getCurrentPage(): Int = pagingState.currentPage
    override fun getFirstPage(): Int = INITIAL_PAGE
    override fun canLoadMore(): Boolean = false
    /**
     * Page size and first page come from the host's getters, not directly from PAGE_SIZE or
     * INITIAL_PAGE.
     */
    override fun createPageStore(): PageStore<M> = SparsePageStore(dataSource, dataSource.pageSize, dataSource.firstPage)
    override fun getPageStore(): PageStore<M> = pagingState
    override fun getStateHolder(): Configurable = stateView
    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? = null
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)
}
