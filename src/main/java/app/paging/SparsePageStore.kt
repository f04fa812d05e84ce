/*
 * Keeps pages in a SparseArray keyed by page number, so the flattened list passed to submitList
 * follows ascending page order whatever order pages arrive in; currentPage mirrors the last page
 * stored or reset.
 */
package app.paging

import android.util.SparseArray
import app.list.PagingRecyclerHost
import app.loading2.RefreshParams
import app.loading2.Resource

class SparsePageStore<M>(
  private val updater: PagingRecyclerHost<M>,
  override val pageSize: Int,
  override val firstPage: Int
) : PageStore<M> {
  private var endReached = false
  override val currentPage: Int get() = this.loadedPage
  private var loadedPage = this.firstPage
  private val map = SparseArray<List<M>>()
  private val items = ArrayList<M>()
  override fun setPage(list: List<M>?, page: Int) {
    loadedPage = page
    map.put(page, list ?: emptyList())
    dispatchItems()
  }

  override fun replacePages(list: List<M>?) {
    loadedPage = firstPage
    map.clear()
    map.put(firstPage, list ?: emptyList())
    dispatchItems()
  }

  private fun dispatchItems() {
    items.clear()
    for (i in 0 until map.size()) {
      map.keyAt(i)
      items += map.valueAt(i)
    }
    updater.submitList(items)
  }

  // 当前页还没有数据时重新加载当前页，否则加载下一页
  override val loadPage: Int
    get() {
      val collection = map[loadedPage]
      return if (collection == null || collection.isEmpty()) {
        loadedPage
      } else {
        loadedPage + 1
      }
    }

  override fun resetPage() {
    loadedPage = firstPage
  }

  override fun isLastPage(resource: Resource<List<M>>): Boolean {
    // Requires resource.status to be a RefreshParams holding the requested size; with pageSize 20,
    // a result of 12 items or null data counts as the last page, while 20 items does not.
    return (resource.data ?: emptyList()).size < (resource.status!! as RefreshParams).pageSize
  }
}
