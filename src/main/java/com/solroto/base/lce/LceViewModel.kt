/*
 * Supplies the page-state LiveData that paging hosts observe, creating one MutableLiveData on
 * first access and returning that same instance afterwards.
 */
package com.solroto.base.lce

import androidx.lifecycle.MutableLiveData
import app.list.PageState
import app.list.PagingDataSource
import com.solroto.base.stateful.StatefulViewModel

abstract class LceViewModel : StatefulViewModel<List<Any>>(), PagingDataSource<Any> {

    private val _pagingModel by lazy { MutableLiveData<PageState>() }

    override val pagingModel: MutableLiveData<PageState>
        get() = _pagingModel

}
