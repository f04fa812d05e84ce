/*
 * Turns the stateful activity into a paged list screen. A lazily created list host receives each
 * loaded Resource and each load error, together with refreshLayout. Subclasses configure the
 * adapter in initAdapter and receive shown data through onLoadData. submitList and stateHolder
 * both cast the host's adapter to BaseBinderAdapter.
 */
package com.solroto.base.lce

import app.binder.AdapterConfigurable
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.config.Configurable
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
    : StatefulActivity<VM, B, List<Any>>(), PagingRecyclerHost<Any> {

    /**
     * Built on first access by createResultAdapter, so overriding that method changes the host
     * that every getListHost call returns.
     */
    override val resultAdapter: ListHost<Any> by lazy { createResultAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the host here creates it, unless super.onCreate has already done so.
        getListHost().onAttach(this)
    }

    override fun createResultAdapter(): ListHost<Any> {
        return DefaultListHost(this)
    }

    abstract fun initAdapter(adapter: AppAdapter)

    override fun onDataLoaded(resource: Resource<List<Any>>) {
        getListHost().loadPage(resource, refreshLayout)
    }

    override fun initViews() {
        super.initViews()
        viewModel.enableNotFixedSizePage(this,this)
    }

    // Subclasses that receive list data override this
    open fun onLoadData(dataFromNet: List<Any>?) {
        // Without an override, showData ends here with an IllegalArgumentException carrying the
        // class's simple name.
        throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + javaClass.simpleName)
    }

    /**
     * This is a getter, not a stored value: each read calls buildAdapter again and runs
     * initAdapter on the new adapter.
     */
    override val adapter: RecyclerView.Adapter<*>
        get() = buildAdapter { initAdapter(this) }

    /**
     * Each read returns a new SparsePageStore built from the current pageSize and firstPage.
     */
    override val pageStore: PageStore<Any>
        get() = SparsePageStore(this, pageSize, firstPage)

    override fun showData(data: List<Any>?) {
        onLoadData(data)
    }

    /**
     * Replaces the adapter's whole list with datas through BaseBinderAdapter.setList.
     */
    override fun submitList(datas: List<Any>) {
        (getListHost().getAdapter() as BaseBinderAdapter).setList(datas)
    }

    /**
     * Each read wraps the host's current adapter in a new AdapterConfigurable.
     */
    override val stateHolder: Configurable
        get() = AdapterConfigurable(getListHost().getAdapter() as BaseBinderAdapter)

    /**
     * Both supertypes supply createTransitionHelper and destroy, so Kotlin requires an explicit
     * choice; here and below the PagingRecyclerHost versions are used.
     */
    override fun createTransitionHelper(): PagingAdapterBinder = super<PagingRecyclerHost>.createTransitionHelper()

    override fun destroy() = super<PagingRecyclerHost>.destroy()

    fun getListHost(): ListHost<Any> {
        return resultAdapter
    }

    override fun onLoadError(throwable: Throwable, loadParams: LoadParams) {
        // Errors go to the same host as loaded pages, together with the load parameters and
        // refreshLayout.
        getListHost().onError(throwable, loadParams, refreshLayout)
    }

}
