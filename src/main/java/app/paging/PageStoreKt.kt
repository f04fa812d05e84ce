package app.paging

import app.list.PagingRecyclerHost

fun <M> PagingRecyclerHost<M>.createStore(): MapPageStore<M> {
  return MapPageStore(this, spanCount, pageCount)
}

fun <M> PagingRecyclerHost<M>.useStore(body: MapPageStore<*>.() -> Unit) {
  (resultAdapter.pagingSource as MapPageStore<*>).apply(body)
}
