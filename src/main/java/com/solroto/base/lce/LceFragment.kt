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
import app.list.ListPresenter
import app.list.PagingRecyclerHost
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
abstract class LceFragment<VM : LceViewModel, B : ViewBinding> : StatefulFragment<VM, B>(),
    PagingRecyclerHost<Any> {

    val presenterLazy: ListHost<Any> by lazy { getPresenter() }

    override val stateHolder: Configurable
        get() = AdapterConfigurable(delegate.adapter as BaseBinderAdapter)

    override val delegate: ListHost<Any>
        get() = presenterLazy

    override fun getPresenter(): ListHost<Any> = ListPresenter(this)

    override fun getDataSource(): PageStore<Any> {
        return SparsePageStore(this, getPageSize(), getCurrentPage())
    }

    override fun onDataLoaded(lce: Resource) {
        delegate.loadPage(lce, default.hostConfig)
    }

    abstract fun configureAdapter(adapterTmp: AppAdapter)

    override fun getAdapter(): RecyclerView.Adapter<*> = buildAdapter { configureAdapter(it) }

    // Forwards raw data to the typed list handler; the cast is unchecked.
    override fun submitData(any: Any?) {
        val data = any as List<Any>?

        submitDataList(data)
    }

    override fun submitList(list: List<Any>) {
        (delegate.adapter as BaseBinderAdapter).setList(list)
    }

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
        delegate.onAttach(requireContext())
    }

    override fun setupViews() {
        super.setupViews()
        viewModel.enableNotFixedSizePage(this, this)
    }

    override fun onLoadError(e: Throwable, li: LoadParams) {
        delegate.onError(e, li, default.hostConfig)
    }

}
