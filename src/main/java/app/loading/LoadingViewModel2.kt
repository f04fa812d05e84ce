/*
 * Gives view models a shared loading contract: implementers supply loadData and a coroutine scope,
 * and load wraps loadData's result with Resource.successWithStatus for the given params. The
 * withDataLoading and withRefreshLoading launchers run a suspend block in that scope, posting a
 * start state to a LiveData before it and an end or failure state after. The enable methods
 * observe those LiveData on a lifecycle owner and forward each state to UI callbacks.
 */
package app.loading

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.loading2.LoadParams
import app.loading2.Resource
import app.refresh.PagingEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 加载 ViewModel 接口：
 * - loading 走 DataLoading + ActionListener
 * - refresh 走 RefreshLoading + PagingEventListener
 * - load() 返回 Resource
 *
 * load() 默认实现返回 Resource.successWithStatus(params, loadData(params))，
 * 调用方只需实现 loadData()。
 *
 * 便捷入口：
 * - withDataLoading / withRefreshLoading（无错误回调）
 * - withDataLoading / withRefreshLoading（带错误回调）
 */
interface LoadingViewModel2<M> {

    val dataLoading: MutableLiveData<TransitionMode>
    val refreshLoading: MutableLiveData<FlagPair>
    val data: MutableLiveData<Resource<M>>

    /**
     * 统一加载入口：内部调用 [loadData]，并通过 Resource.successWithStatus 按 params 包装结果。
     */
    suspend fun load(params: LoadParams): Resource<M> =
        Resource.successWithStatus(params, loadData(params))

    /**
     * 实际加载逻辑，由实现类提供。
     */
    suspend fun loadData(params: LoadParams): M?

    fun viewModelScope(): CoroutineScope

    /** 把 dataLoading 的状态转交给 callback */
    fun enableDataLoading(owner: LifecycleOwner, callback: ActionListener?) {
        // The observer is bound to owner's lifecycle; a null callback still registers but reacts
        // to nothing.
        dataLoading.observe(owner) { mode ->
            // 1 显示加载，2 隐藏加载，3 显示错误信息
            when (mode.value) {
                TransitionMode.MODE_VISIBLE -> callback?.showLoadingView()
                TransitionMode.MODE_INVISIBLE -> callback?.showContentView()
                // The label is the Throwable message posted by withDataLoading and may be null.
                TransitionMode.MODE_ERROR -> callback?.showErrorView(mode.label)
            }
        }
    }

    /** 把 refreshLoading 的状态转交给 listener */
    fun enableRefreshLoading(owner: LifecycleOwner, listener: PagingEventListener?) {
        // The first flag selects started versus finished, and the second flag is passed on as the
        // success result.
        refreshLoading.observe(owner) { flags ->
            if (flags.refreshing) listener?.onRefreshStarted() else listener?.onRefreshFinished(flags.success)
        }
    }

    /** dataLoading 便捷入口（无错误回调） */
    fun withDataLoading(block: suspend CoroutineScope.() -> Unit) {
        // Without an error callback, a failure only updates dataLoading.
        withDataLoading(block, null)
    }

    /** dataLoading 便捷入口（带错误回调） */
    fun withDataLoading(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?) {
        viewModelScope().launch {
            // LiveData.setValue must run on the main thread, so this relies on viewModelScope()
            // dispatching there.
            dataLoading.value = TransitionMode.visible
            try {
                block()
                dataLoading.value = TransitionMode.invisible
            } catch (e: Throwable) {
                e.printStackTrace()
                // Error state carries the exception message for showErrorView.
                dataLoading.value = TransitionMode(TransitionMode.MODE_ERROR, e.message)
                onError?.invoke(e)
            }
        }
    }

    /** refresh 便捷入口（无错误回调） */
    fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit) {
        withRefreshLoading(block, null)
    }

    /** refresh 便捷入口（带错误回调） */
    fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?) {
        viewModelScope().launch {
            refreshLoading.value = FlagPair.enabled
            try {
                block()
                // Not refreshing, succeeded.
                refreshLoading.value = FlagPair(false, true)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Not refreshing, failed; onRefreshFinished receives false.
                refreshLoading.value = FlagPair(false, false)
                onError?.invoke(e)
            }
        }
    }
}
