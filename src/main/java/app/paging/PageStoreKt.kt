/*
 * Builds a MapPageStore from the host's paging settings, and runs a block on the host's store,
 * which useStore requires to be a MapPageStore.
 */
package app.paging

import app.list.PagingRecyclerHost

fun <M> PagingRecyclerHost<M>.createStore(): MapPageStore<M> {
  return MapPageStore(this, pageSize, firstPage)
}

fun <M> PagingRecyclerHost<M>.useStore(body: MapPageStore<*>.() -> Unit) {
  (resultAdapter.pageStore as MapPageStore<*>).apply(body)
}
