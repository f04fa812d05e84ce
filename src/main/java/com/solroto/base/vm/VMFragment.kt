/*
 * Base fragment that pairs a view binding with a ViewModel resolved lazily from getViewModelClass
 * and kept in obtainViewModelStore. onViewCreated calls setupViews after the superclass setup, so
 * subclasses wire their views there. Both LiveData helpers observe with viewLifecycleOwner, so
 * observers stop when the view is destroyed. observeResult splits a Resource into success and
 * error callbacks.
 */
package com.solroto.base.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import com.solroto.base.binding.BindingFragment
import app.loading2.Resource
import app.reflect.BindingHelper
import kotlin.reflect.KClass

abstract class VMFragment<VM : BaseViewModel, B : ViewBinding> : BindingFragment<B>() {
    /**
     * getViewModelClass runs during construction, so overrides must not rely on subclass fields;
     * the store and factory lambdas run only when viewModel is first read.
     */
    val viewModelLazy = createViewModelLazy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    abstract fun setupViews()

    /**
     * 创建ViewModel
     */
    fun createViewModelLazy(): Lazy<VM> =
        ViewModelLazy(getViewModelClass(), { obtainViewModelStore() }, { defaultViewModelProviderFactory })

    val viewModel: VM get() = viewModelLazy.value

    open fun obtainViewModelStore(): ViewModelStore = viewModelStore

    open fun getViewModelClass(): KClass<VM> =
        BindingHelper.getViewModelClass<VM>(this)

    /**
     * 分发加载结果
     */
    fun <T> MutableLiveData<Resource<T>>.observeResult(
        onSuccess: (T?) -> Unit, onError: (Throwable) -> Unit
    ) {
        // The two checks are independent, so a Resource that reports both success and an error
        // triggers both callbacks.
        val callback: (Resource<T>) -> Unit = { result ->
            if (result.isSuccess()) onSuccess(result.data)
            if (result.hasError()) onError(result.error!!)
        }
        // viewLifecycleOwner exists only while the fragment has a view, so this must be called
        // after onCreateView.
        this.observe(viewLifecycleOwner) { callback(it) }
    }

    /**
     * 观察数据
     */
    fun <T> MutableLiveData<T>.observe(callback: (T) -> Unit) {
        val fallbackCallback: (T) -> Unit = { callback(it) }
        // Resolves to LiveData's member observe(owner, observer), not to this extension, because
        // member functions take precedence over extensions.
        this.observe(viewLifecycleOwner) { fallbackCallback(it) }
    }

}
