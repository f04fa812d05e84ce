/*
 * Drives a paged list screen built on LceActivity, with a view model that serves fake pages of
 * numbers. NumbersViewModel returns 20 items for pages 1 and 2 and 5 for page 3, each continuing
 * the sequence, and can be switched to throw. NumbersActivity supplies a bare RecyclerView and
 * registers NumberBinder for boxed integers. Each test triggers a load through the host, idles the
 * main looper so the coroutine result reaches the adapter, and checks the adapter's data and
 * load-more status.
 */
package com.solroto.base.lce

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.GenericTypeFinder
import app.loading2.RefreshParams
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrato.adapter.AppAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** Serves pages of 20 numbers; the third page is short. */
class NumbersViewModel : LceViewModel() {
    /**
     * When true, loadPage throws, which the tests expect to show as LoadMoreStatus.Fail while the
     * data already loaded stays.
     */
    var failing = false

    override suspend fun loadPage(params: RefreshParams): List<Any>? {
        if (failing) throw IOException("offline")
        // Pages count from 1: page 1 gives 0..19, page 2 gives 20..39 and page 3 gives 40..44; a
        // page shorter than 20 ends the list.
        val size = if (params.getPage() < 3) 20 else 5
        return List(size) { (params.getPage() - 1) * 20 + it }
    }
}

class NumberBinder : QuickItemBinder<Int>() {
    /**
     * A built-in one-line layout whose text1 view convert fills with the number.
     */
    override fun getLayoutId() = android.R.layout.simple_list_item_1

    override fun convert(holder: BaseViewHolder, data: Int) {
        holder.setText(android.R.id.text1, data.toString())
    }
}

class NumbersActivity : LceActivity<NumbersViewModel, ViewBinding>() {
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(): ViewBinding {
        list = RecyclerView(this)
        // ViewBinding has a single method, getRoot, so this lambda makes the list the screen's
        // root view.
        return ViewBinding { list }
    }

    override val recyclerView: RecyclerView
        get() = list

    override fun initAdapter(adapter: AppAdapter) {
        // At runtime the items are boxed java.lang.Integer, so the binder is keyed by that class
        // and not by the primitive int class.
        adapter.addItemBinder(Int::class.javaObjectType, NumberBinder())
    }

    override fun canLoadMore() = true
}

@RunWith(RobolectricTestRunner::class)
class LceActivityTest {
    /**
     * JUnit makes a new test object for each method, so every test starts with a fresh activity
     * and adapter.
     */
    private val screen = Robolectric.buildActivity(NumbersActivity::class.java).setup().get()
    private val adapter = screen.getListHost().getAdapter() as BaseBinderAdapter

    private fun loadNextPage() {
        // Each call triggers one page request; idling lets its posted result reach the adapter.
        screen.applyHostConfig()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagesLoadUntilAShortPageEndsTheList() {
        loadNextPage()
        assertEquals(20, adapter.data.size)
        // A full page leaves the status at Complete, which means more pages can follow.
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
        loadNextPage()
        loadNextPage()
        // 20 + 20 + 5 = 45 items, and the last one is (3 − 1) × 20 + 4 = 44.
        assertEquals(45, adapter.data.size)
        assertEquals(44, adapter.data.last())
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun refreshReplacesAllPagesWithTheFirst() {
        loadNextPage()
        loadNextPage()
        screen.getListHost().refresh()
        shadowOf(Looper.getMainLooper()).idle()
        // After two pages, a refresh leaves only page 1's values, 0 to 19.
        assertEquals((0 until 20).toList(), adapter.data)
    }

    @Test
    fun aFailedPageKeepsTheListAndMarksLoadMoreFailed() {
        loadNextPage()
        screen.viewModel.failing = true
        // The failed request does not advance the page: once loads succeed again, page 2 arrives
        // and the count reaches 40.
        loadNextPage()
        assertEquals(20, adapter.data.size)
        assertEquals(LoadMoreStatus.Fail, adapter.loadMoreModule.loadMoreStatus)
        screen.viewModel.failing = false
        loadNextPage()
        assertEquals(40, adapter.data.size)
    }

    @Test
    fun aBinderWithNoBindingArgumentFindsNone() {
        // NumberBinder's type argument is Int, not a ViewBinding, so searching its class hierarchy
        // returns null.
        assertNull(GenericTypeFinder.findGenericArgumentInHierarchy(NumberBinder::class.java, ViewBinding::class.java))
    }
}
