/*
 * Holds pages in insertion order and flattens them into one list for the host's submitList on
 * every setPage or replacePages; which page loads next and whether the end is reached are public
 * fields that this class never assigns, so callers must set them.
 */
package app.paging

import app.list.PagingRecyclerHost
import app.loading2.Resource

class MapPageStore<M>(
  private val updater: PagingRecyclerHost<M>,
  override val pageSize: Int,
  override val firstPage: Int
) : PageStore<M> {
  var endReached = false
  override var currentPage: Int = firstPage
    private set
  var nextPage = firstPage
  /**
   * Storing a page number again keeps that page's first position, because LinkedHashMap keeps the
   * order in which keys were first inserted.
   */
  private val map = LinkedHashMap<Int, List<M>>()
  private val items = ArrayList<M>()

  private fun dispatchItems() {
    items.clear()
    map.forEach {
      items += it.value
    }
    updater.submitList(items)
  }

  override fun setPage(list: List<M>?, page: Int) {
    currentPage = page
    map[page] = list ?: emptyList()
    dispatchItems()
  }

  override fun replacePages(list: List<M>?) {
    currentPage = firstPage
    map.clear()
    map[firstPage] = list ?: emptyList()
    dispatchItems()
  }

  override val loadPage: Int get() = this.nextPage

  override fun resetPage() {
    currentPage = firstPage
  }

  override fun isLastPage(resource: Resource<List<M>>): Boolean {
    return endReached
  }
}
