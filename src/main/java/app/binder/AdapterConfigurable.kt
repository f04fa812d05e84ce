/*
 * Maps Configurable calls onto BRVAH's load-more module. Expanded and checked toggle load-more and
 * auto-load. refresh, reset and update mark loading as complete, failed or in progress.
 */
package app.binder

import app.config.Configurable
import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * The load-more footer of a BRVAH adapter as a [Configurable].
 */
class AdapterConfigurable(adapter: BaseBinderAdapter) : Configurable {
    private val loadMore = adapter.loadMoreModule

    override fun setExpanded(expanded: Boolean) {
        loadMore.isEnableLoadMore = expanded
    }

    override fun setCallback(listener: ((Configurable) -> Unit)?) {
        // A listener is always installed; when listener is null, it does nothing.
        loadMore.setOnLoadMoreListener { listener?.invoke(this) }
    }

    override fun setEnabled(enabled: Boolean) {
        // The flag is passed straight through as loadMoreEnd's argument.
        loadMore.loadMoreEnd(enabled)
    }

    override fun refresh() {
        loadMore.loadMoreComplete()
    }

    override fun reset() {
        loadMore.loadMoreFail()
    }

    override fun update() {
        loadMore.loadMoreToLoading()
    }

    override fun setChecked(checked: Boolean) {
        loadMore.isAutoLoadMore = checked
    }
}
