/*
 * Declares a paging source whose generic load call is routed to a page loader, and which copies
 * its observable page state into a host's map-backed page store. Implementers supply loadPage and
 * pagingModel; LiveData delivers updates only while the owner is active.
 */
package app.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.loading.LoadingViewModel2
import app.loading2.LoadParams
import app.loading2.RefreshParams
import app.paging.MapPageStore
import strings.StringDecoder

interface PagingDataSource<M> : LoadingViewModel2<List<M>> {

    /**
     * The cast throws ClassCastException for any params that are not RefreshParams.
     */
    override suspend fun loadData(params: LoadParams): List<M>? = loadPage(params as RefreshParams)

    suspend fun loadPage(params: RefreshParams): List<M>?

    /** Copies every paging model update into the host's map-based page store. */
    fun enableNotFixedSizePage(owner: LifecycleOwner, host: PagingRecyclerHost<*>) {
        val observable = pagingModel
        observable.observe(owner) {
            val source = host.resultAdapter.pageStore
            // The store is looked up again on each update, and require throws
            // IllegalArgumentException if it is not a MapPageStore.
            require(source is MapPageStore<*>) {
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf())
            }
            source.nextPage = it.page
            source.endReached = it.enabled
        }
    }

    val pagingModel: MutableLiveData<PageState>

}
