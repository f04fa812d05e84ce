/*
 * Shows a paged list fed by an LceViewModel. In setupViews the view model is bound through
 * enableNotFixedSizePage. Loaded pages then arrive in onDataLoaded and failures in onLoadError,
 * and both go to the list host along with refreshLayout. The list host is created once and
 * attached to the context in onViewCreated, and state configuration and submitList both reach its
 * adapter as a BaseBinderAdapter.
 */
package com.solroto.base.lce

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binder.AdapterConfigurable
import app.config.Configurable
import strings.StringDecoder
import app.list.ListHost
import app.list.DefaultListHost
import app.list.PagingRecyclerHost
import app.loading.PagingAdapterBinder
import app.loading2.LoadParams
import app.loading2.Resource
import app.paging.PageStore
import app.paging.SparsePageStore
import com.chad.library.adapter.base.BaseBinderAdapter
import com.obrato.adapter.AppAdapter
import com.solroto.base.stateful.StatefulFragment

/**
 * desc:此Fragment配合[LceViewModel]使用，以分页列表展示数据
 */
abstract class LceFragment<VM : LceViewModel, B : ViewBinding> : StatefulFragment<VM, B, List<Any>>(),
    PagingRecyclerHost<Any> {

    /**
     * Created on first access and then reused, so resultAdapter and every getter that goes through
     * it share one list host.
     */
    val listHostLazy: ListHost<Any> by lazy { createResultAdapter() }

    /**
     * A new wrapper is built on each read, and a host whose adapter is not a BaseBinderAdapter
     * fails here with ClassCastException.
     */
    override val stateHolder: Configurable
        get() = AdapterConfigurable(resultAdapter.adapter as BaseBinderAdapter)

    override val resultAdapter: ListHost<Any>
        get() = listHostLazy

    override fun createResultAdapter(): ListHost<Any> = DefaultListHost(this)

    /**
     * Each read builds a new SparsePageStore from the current pageSize and firstPage.
     */
    override val pageStore: PageStore<Any>
        get() = SparsePageStore(this, pageSize, firstPage)

    override fun onDataLoaded(resource: Resource<List<Any>>) {
        resultAdapter.loadPage(resource, refreshLayout)
    }

    abstract fun configureAdapter(adapter: AppAdapter)

    override fun createTransitionHelper(): PagingAdapterBinder = super<PagingRecyclerHost>.createTransitionHelper()

    /**
     * Each read builds a fresh adapter and runs configureAdapter on it.
     */
    override val adapter: RecyclerView.Adapter<*>
        get() = buildAdapter { configureAdapter(this) }

    // Forwards raw data to the typed list handler.
    override fun showData(data: List<Any>?) {
        submitDataList(data)
    }

    override fun submitList(list: List<Any>) {
        (resultAdapter.adapter as BaseBinderAdapter).setList(list)
    }

    /**
     * Subclasses that get data through showData must override this, and the list may be null. The
     * default throws IllegalArgumentException with a message ending in the class's simple name.
     */
    open fun submitDataList(models: List<Any>?) {
        throw IllegalArgumentException(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + javaClass.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultAdapter.onAttach(requireContext())
    }

    override fun setupViews() {
        super.setupViews()
        viewModel.enableNotFixedSizePage(this, this)
    }

    override fun onLoadError(e: Throwable, params: LoadParams) {
        resultAdapter.onError(e, params, refreshLayout)
    }

}
