/*
 * Page requests are LoadOptions, so a paged list's loads travel the same path as any other load.
 */
package app.loading2

import android.os.Bundle

/**
 * A page request of a paged list. A refresh or a reset reloads the first page in place of all
 * pages; any other request loads the page it names.
 */
interface RefreshParams : LoadOptions {
    val pageIndex: Int
    val pageSize: Int
    val firstPage: Int
    val isRefresh: Boolean
    val isReset: Boolean
    val isUserAction: Boolean
    val extras: Bundle

    fun isReload(): Boolean = isRefresh || isReset

    fun shouldReplace(): Boolean = isRefresh || isReset

    fun getPage(): Int = pageIndex

    /**
     * A page load never shows the full loading view, and only a refresh, not a reset, shows the
     * refresh indicator.
     */
    override fun isDataLoading(): Boolean = false

    override fun isRefreshLoading(): Boolean = isRefresh
}
