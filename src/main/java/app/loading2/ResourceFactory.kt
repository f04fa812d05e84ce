package app.loading2

import android.os.Bundle
import app.list.PagingRecyclerHost

/**
 * Converts a [PagingRecyclerHost] instance into a [ViewState] instance.
 */
fun PagingRecyclerHost<*>.fromResource(enabled: Boolean = false, visible: Boolean = false, expanded: Boolean = false, extras: Bundle = Bundle()) =
    ViewState(pageIndex = this.currentPagesEnd, pageCount = this.spanCount, pageSize = this.pageCount, isRefresh = enabled, isReset = visible, isUserAction = expanded, extras = extras)
