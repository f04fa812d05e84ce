/*
 * Backs LoadingViewModel2<M> with three LiveData holders, one for data-loading transitions, one
 * for refresh flags and one for the loaded Resource<M>, while also inheriting LoadingViewModel.
 * Each loading member is overridden only to route, through a qualified super call, to
 * LoadingViewModel2's own implementation, so that interface decides how loading runs.
 */
package com.solroto.base.stateful

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.loading.ActionListener
import app.loading.FlagPair
import app.loading.LoadingViewModel2
import app.loading.TransitionMode
import app.loading2.LoadParams
import app.loading2.Resource
import app.refresh.PagingEventListener
import com.solroto.base.loading.LoadingViewModel
import kotlinx.coroutines.CoroutineScope

abstract class StatefulViewModel<M> : LoadingViewModel(),
    LoadingViewModel2<M> {

    /**
     * Created on first read; the public getter returns this same instance on every later read, so
     * all writers and observers share one holder.
     */
    private val _dataLoading by lazy { MutableLiveData<TransitionMode>() }
    override val dataLoading: MutableLiveData<TransitionMode>
        get() = _dataLoading
    private val _refreshLoading by lazy { MutableLiveData<FlagPair>() }
    override val refreshLoading: MutableLiveData<FlagPair>
        get() = _refreshLoading
    private val _data by lazy { MutableLiveData<Resource<M>>() }
    override val data: MutableLiveData<Resource<M>>
        get() = _data

    /**
     * super<LoadingViewModel2> picks the interface's body by name; the other overloads, the enable
     * methods and load below follow the same rule.
     */
    override fun withDataLoading(block: suspend CoroutineScope.() -> Unit) {
        super<LoadingViewModel2>.withDataLoading(block)
    }

    override fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit) {
        super<LoadingViewModel2>.withRefreshLoading(block)
    }

    override fun withDataLoading(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        super<LoadingViewModel2>.withDataLoading(block, onError)
    }

    override fun withRefreshLoading(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        super<LoadingViewModel2>.withRefreshLoading(block, onError)
    }

    override fun enableDataLoading(owner: LifecycleOwner, listener: ActionListener?) {
        super<LoadingViewModel2>.enableDataLoading(owner, listener)
    }

    override fun enableRefreshLoading(owner: LifecycleOwner, listener: PagingEventListener?) {
        super<LoadingViewModel2>.enableRefreshLoading(owner, listener)
    }

    override suspend fun load(params: LoadParams): Resource<M> {
        return super<LoadingViewModel2>.load(params)
    }

}
