package app.loading2

import android.os.Bundle

data class ViewState(override val pageIndex: Int, override val pageCount: Int, override val pageSize: Int, override val enabled: Boolean = false, override val visible: Boolean = false,
                     override val expanded: Boolean = false, override val extras: Bundle = Bundle()) : RefreshParams
