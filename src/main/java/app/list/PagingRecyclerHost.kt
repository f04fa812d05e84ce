package app.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.config.Configurable
import app.loading.DefaultPagingAdapterBinder
import app.loading.PagingAdapterBinder
import app.loading.TransitionHost
import app.paging.PageStore

interface PagingRecyclerHost<M> : TransitionHost {

    /** Creates the default list delegate bound to this host. */
    fun createResultAdapter(): PagingListDelegate<M> = DefaultPagingListDelegate(this)

    val pageStore: PageStore<M>

    val stateHolder: Configurable

    val resultAdapter: PagingListDelegate<M>

    val recyclerView: RecyclerView

    val adapter: RecyclerView.Adapter<*>

    fun reportSubmitContent(items: List<M>)

    val pageCount: Int
        get() = resultAdapter.pageCount

    val spanCount: Int
        get() = resultAdapter.spanCount

    val currentPagesEnd: Int
        get() = resultAdapter.currentPagesEnd

    fun canRefresh(): Boolean = resultAdapter.canRefresh()

    fun canLoadMore(): Boolean = resultAdapter.canLoadMore()

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        resultAdapter.createLayoutManager(context)

    fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? =
        resultAdapter.createItemDecoration(context)

    /** Passes the host's current configuration on to the list delegate. */
    fun applyHostConfig() {
        resultAdapter.applyConfig(hostConfig.current)
    }

    override fun destroy() {
        resultAdapter.destroy()
    }

    override fun onDispose() {
        resultAdapter.onDispose()
    }

    override fun createAdapterBinder(): PagingAdapterBinder = DefaultPagingAdapterBinder(this)
}
