/*
 * Provides the action-loading state LiveData, created lazily once and then reused. It also exposes
 * the AndroidX viewModelScope, so loading actions run in a scope that is cancelled when this view
 * model is cleared.
 */
package com.solroto.base.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loading3.ActionLoadingViewModel
import app.loading3.LoadingState
import com.solroto.base.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 带主动执行异步任务（action loading）功能的ViewModel
 */
abstract class LoadingViewModel : BaseViewModel(), ActionLoadingViewModel {

    private val _actionLoading by lazy { MutableLiveData<LoadingState>() }

    override fun getActionLoading(): MutableLiveData<LoadingState> = _actionLoading

    override fun viewModelScope(): CoroutineScope {
        return viewModelScope
    }

}
