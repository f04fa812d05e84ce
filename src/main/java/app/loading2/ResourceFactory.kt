package app.loading2

import android.os.Bundle
import app.list.PagingRecyclerHost

/**
 * Converts a [PagingRecyclerHost] instance into a [ViewState] instance.
 */
fun PagingRecyclerHost<*>.toViewState(isRefresh: Boolean = false, isReset: Boolean = false, isUserAction: Boolean = false, extras: Bundle = Bundle()) =
    ViewState(pageIndex = this.currentPage, pageSize = this.pageSize, firstPage = this.firstPage, isRefresh = isRefresh, isReset = isReset, isUserAction = isUserAction, extras = extras)
