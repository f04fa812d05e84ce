package com.solroto.base.lce

import binder.BinderAdapterConfigurable
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.config.Configurable
import app.list.ListHost
import list.ListPresenter
import app.list.PagingRecyclerHost
import app.loading2.LoadParams
import app.loading2.Resource
import app.paging.PageStore
import app.paging.SparsePageStore
import com.chad.library.adapter.base.BaseBinderAdapter
import com.obrato.adapter.AppAdapter
import com.solroto.base.stateful.StatefulActivity
import strings.StringDecoder

/**
 * 泛型含义: [LceViewModel]: Activity对应的ViewModel,
 * 一般来说, 列表页面加载逻辑多, 即存在CRUD等对Model的处理,
 * 需要自定义ViewModel, 并且依赖Activity的生命周期, 建议将ViewModel绑定到Activity上,
 * 如果列表实现较为简单, 可直接在对应位置设置[LceViewModel]
 *
 * [B: ViewBinding]: Activity的binding
 */
abstract class LceActivity<VM : LceViewModel, B : ViewBinding>
    : StatefulActivity(), PagingRecyclerHost<Any> {

    val delegate: ListHost<Any> by lazy { getPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getListHost().onAttach(this)
    }

    override fun getPresenter(): ListHost<Any> {
        return ListPresenter(this)
    }

    abstract fun initAdapter(adapter: AppAdapter)

    override fun onLoadResult(resource: Resource) {
        getListHost().loadPage(resource, getBackgroundDelegate().getAutoConfig())
    }

    override fun initViews() {
        super.initViews()
        (viewModel as LceViewModel).enableNotFixedSizePage(this,this)
    }

    // Subclasses that receive list data override this
    open fun onLoadData(dataFromNet: List<Any>?) {
        throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + javaClass.simpleName)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return buildAdapter { initAdapter(it) }
    }

    override fun getDataSource(): PageStore<Any> {
        return SparsePageStore(this, getTotalCount(), getCurrentPage())
    }

    override fun onLoadData(data: Any?) {
        onLoadData(data as List<Any>?)
    }

    override fun submitList(datas: List<Any>) {
        (getListHost().getAdapter() as BaseBinderAdapter).丨1iIlLll丨(datas)
    }

    override fun getStateHolder(): Configurable {
        return BinderAdapterConfigurable(getListHost().getAdapter() as BaseBinderAdapter)
    }

    override fun getListHost(): ListHost<Any> {
        return delegate
    }

    override fun onLoadError(throwable: Throwable, loadParams: LoadParams) {
        getListHost().onError(throwable, loadParams, getBackgroundDelegate().getAutoConfig())
    }

}
