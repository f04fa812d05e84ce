/*
 * Runs suspend blocks in the implementer's coroutine scope and writes their results into LiveData,
 * optionally flipping a shared loading-state LiveData that a lifecycle owner can observe.
 * Implementers supply only the scope and the loading LiveData. The updateWithActionLoading
 * variants go through withActionLoading, which sets loading before the block and idle after it.
 * The update variants launch directly and leave the loading state untouched.
 */
package app.loading3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface ActionLoadingViewModel {
  fun enableActionLoading(owner: LifecycleOwner, callback: LoadingCallback?) {
    // Each emitted state calls showLoading when loading is true and dismissLoading otherwise; with
    // a null callback nothing happens.
    getActionLoading().observe(owner) {
      if (it.loading) {
        callback?.showLoading()
      } else {
        callback?.dismissLoading()
      }
    }
  }

  fun <T> updateWithActionLoading(data: MutableLiveData<T>, block: suspend CoroutineScope.() -> T, onError: ((throwable: Throwable) -> Unit)?): MutableLiveData<T> {
    // The data is assigned only if the block completes, so on failure the previous value stays.
    this.withActionLoading({ data.value = block.invoke(this) }, onError)
    // Returns at once, before the launched block finishes.
    return data
  }

  fun <T> updateWithActionLoading(data: MutableLiveData<T>, block: suspend CoroutineScope.() -> T): MutableLiveData<T> {
    return this.updateWithActionLoading(data, block, null)
  }

  fun <T> update(data: MutableLiveData<T>, block: suspend CoroutineScope.() -> T, onError: ((throwable: Throwable) -> Unit)?): MutableLiveData<T> {
    this.viewModelScope().launch {
      try {
        data.value = block.invoke(this)
      } catch (e: Throwable) {
        e.printStackTrace()
        onError?.invoke(e)
      }
    }
    return data
  }

  fun <T> update(data: MutableLiveData<T>, block: suspend CoroutineScope.() -> T): MutableLiveData<T> {
    return this.update(data, block, null)
  }

  // Marks the action as loading while the block runs and resets it to idle afterwards, also on failure.
  fun withActionLoading(block: suspend CoroutineScope.() -> Unit, onError: ((throwable: Throwable) -> Unit)?) {
    this.viewModelScope().launch {
      this@ActionLoadingViewModel.getActionLoading().value = LoadingState.loadingState
      try {
        block.invoke(this)
        this@ActionLoadingViewModel.getActionLoading().value = LoadingState.idleState
      } catch (e: Throwable) {
        try {
          e.printStackTrace()
          onError?.invoke(e)
        } finally {
          // Inside finally, so idle is still set when onError throws.
          this@ActionLoadingViewModel.getActionLoading().value = LoadingState.idleState
        }
      }
    }
  }

  fun withActionLoading(block: suspend CoroutineScope.() -> Unit) {
    this.withActionLoading(block, null)
  }

  fun viewModelScope(): CoroutineScope

  fun getActionLoading(): MutableLiveData<LoadingState>
}
