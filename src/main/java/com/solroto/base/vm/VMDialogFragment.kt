/*
 * Dialog fragment counterpart of the activity base. The ViewModel comes from a lazily resolved
 * store, initViews runs in onViewCreated, and observers are tied to the view lifecycle rather than
 * to the fragment's own.
 */
package com.solroto.base.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import app.loading2.Resource
import app.reflect.BindingHelper
import com.solroto.base.binding.BindingDialogFragment
import kotlin.reflect.KClass

abstract class VMDialogFragment<VM : BaseViewModel, B : ViewBinding> : BindingDialogFragment<B>() {

    @JvmField
    val viewModelLazy: Lazy<VM> = createViewModelLazy()
    val viewModel: VM by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    fun <T> observeValue(data: MutableLiveData<T>, callback: (T) -> Unit) {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so these helpers
        // must be called inside that window; their observers are removed when the view is
        // destroyed.
        data.observe(viewLifecycleOwner) { callback(it) }
    }

    fun <T> observeWithError(
        data: MutableLiveData<Resource<T>>,
        onSuccess: (T?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        data.observe(viewLifecycleOwner) {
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
        { getOwnerViewModelStore() },
        { defaultViewModelProviderFactory }
    )

    open fun getViewModelClass(): KClass<VM> = BindingHelper.getViewModelClass(this)

    /**
     * Open so that a subclass can return another owner's store and share its ViewModel; it is read
     * only on the first access of viewModel.
     */
    open fun getOwnerViewModelStore(): ViewModelStore = viewModelStore

}
