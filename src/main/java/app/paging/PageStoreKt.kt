package app.paging

import app.list.PagingRecyclerHost

fun <M> PagingRecyclerHost<M>.createStore(): MapPageStore<M> {
  return MapPageStore(this, totalCount, currentPage)
}

fun <M> PagingRecyclerHost<M>.useStore(body: MapPageStore<*>.() -> Unit) {
  (refreshPaging.store as MapPageStore<*>).apply(body)
}
