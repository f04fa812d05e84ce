/*
 * Contract for a page store that keeps loaded pages, reports which page to load next and decides
 * from a load result whether paging has ended.
 */
package app.paging

import app.loading2.Resource

interface PageStore<M> {
  val currentPage: Int
  val firstPage: Int

  /**
   * 当前要加载的页数。
   * 例如刚开始时设为0，那么要加载第0页。
   */
  val loadPage: Int
  val pageSize: Int

  /**
   * 表示替换了某一页的数据。
   */
  fun setPage(list: List<M>?, page: Int)

  /**
   * 清空原有数据，并更新为新的数据。
   */
  fun replacePages(list: List<M>?)
  fun resetPage()

  /**
   * 传入加载的结果，根据结果判断这是否是最后一页。
   */
  fun isLastPage(resource: Resource<List<M>>): Boolean
}
