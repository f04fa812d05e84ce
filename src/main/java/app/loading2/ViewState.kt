/*
 * Carries a list's page index, page size and first page, plus load flags and a Bundle of extras,
 * as RefreshParams.
 */
package app.loading2

import android.os.Bundle

/**
 * The flags default to false and extras to a new empty Bundle, so callers pass only what differs.
 */
data class ViewState(override val pageIndex: Int, override val pageSize: Int, override val firstPage: Int, override val isRefresh: Boolean = false, override val isReset: Boolean = false,
                     override val isUserAction: Boolean = false, override val extras: Bundle = Bundle()) : RefreshParams
