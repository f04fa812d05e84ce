/*
 * Activity base that resolves its ViewModel type through BindingHelper and builds it lazily from
 * the activity's own store and default factory. It calls initViews once onCreate's super call has
 * finished, and its observe helpers bind LiveData to this activity's lifecycle.
 */
package com.solroto.base.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import app.loading2.Resource
import app.reflect.BindingHelper
import com.solroto.base.binding.BindingActivity
import kotlin.reflect.KClass

abstract class VMActivity<VM : BaseViewModel, B : ViewBinding> : BindingActivity<B>() {

    /**
     * Built during construction, but ViewModelLazy reads viewModelStore and the factory only when
     * viewModel is first read.
     */
    @JvmField
    val viewModelLazy: Lazy<VM> = createViewModelLazy()

    val viewModel by viewModelLazy

    val vm: VM
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    fun <T> observeValue(data: MutableLiveData<T>, callback: (T) -> Unit) {
        data.observe(this) { callback(it) }
    }

    fun <T> observeWithError(
        data: MutableLiveData<Resource<T>>,
        onSuccess: (T?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The two checks run separately, so a resource that is neither success nor error triggers
        // no callback, and onSuccess may receive null data.
        data.observe(this) {
            if (it.isSuccess()) {
                onSuccess(it.data)
            }
            if (it.hasError()) {
                onError(it.error!!)
            }
        }
    }

    fun createViewModelLazy(): Lazy<VM> = ViewModelLazy(
        getViewModelClass(),
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    open fun getViewModelClass(): KClass<VM> = BindingHelper.getViewModelClass(this)

}
