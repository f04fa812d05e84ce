/*
 * A RecyclerView that lays tabs out in one row and swaps fragments in a container as tabs are
 * picked. setup must run first, because it stores the holder factory and builds the
 * FragmentSwitcher that selection and getCurrentTag read. setTabs replaces the tab list and posts
 * a selection of the default tag. Clicks go from a TabHolder to TabAdapter.onItemClick and then to
 * onTabSelected, which either reports a reselect or shows the fragment, redraws the tabs and calls
 * the change listener.
 */
package com.obrato.tabbar

import strings.StringDecoder

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.FragmentSwitcher
import app.fragment.TabItem

class TabBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = androidx.recyclerview.R.attr.recyclerViewStyle) : RecyclerView(context, attrs, defStyle) {
    private var onTabChangeListener: ((tag: String) -> Unit)? = null
    private var onTabReSelectListener: ((tag: String) -> Unit)? = null
    private val tabs: MutableList<TabItem> = mutableListOf()
    // Only setup sets this, and setTabs checks it because fragmentSwitcher and holderFactory are
    // lateinit and would throw if read before setup.
    private var initialized: Boolean = false

    private lateinit var fragmentSwitcher: FragmentSwitcher
    private lateinit var holderFactory: ((parent: ViewGroup?) -> TabHolder)
    private val adapter = TabAdapter()

    fun setOnTabChangeListener(onTabChangeListener: ((tag: String) -> Unit)?) {
        this.onTabChangeListener = onTabChangeListener
    }

    fun setOnTabReSelectListener(onTabReSelectListener: ((tag: String) -> Unit)?) {
        this.onTabReSelectListener = onTabReSelectListener
    }

    fun getOnTabChangeListener(): ((tag: String) -> Unit)? = onTabChangeListener

    fun getOnTabReSelectListener(): ((tag: String) -> Unit)? = onTabReSelectListener

    // Calling this before setup throws, because fragmentSwitcher is still uninitialized.
    fun getCurrentTag(): String? = fragmentSwitcher.currentTag
    fun setup(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int, holderFactory: (parent: ViewGroup?) -> TabHolder,
        fragmentFactory: (tag: String) -> Fragment?,
    ) {
        this.holderFactory = holderFactory
        this.fragmentSwitcher = FragmentSwitcher(fragmentManager, containerId, fragmentFactory)
        initialized = true
    }

    fun setTabs(tabs: List<TabItem>, force: Boolean, defaultTag: String) {
        require(initialized) { StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        // With force, every current tab is dropped; otherwise only tabs missing from the new list
        // are dropped, compared by TabItem equality. Example: old [a,b,c] and new [b,c,d] with
        // force false removes only a's fragment.
        val removeSet = this.tabs.filterTo(mutableSetOf()) {
            if (force) {
                true
            } else {
                it !in tabs
            }
        }

        removeSet.forEach { fragmentSwitcher.removeFragment(it.key) }
        this.tabs.clear()
        this.tabs.addAll(tabs)
        // One column per tab keeps all tabs in a single row, and the floor of 1 avoids a zero span
        // count when the list is empty.
        layoutManager = GridLayoutManager(context, tabs.size.coerceAtLeast(1))
        setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Posting delays the default selection until after this layout pass. If the default tag is
        // already current, the listener gets a reselect instead.
        post {
            //发送选中通知
            this.onTabSelected(defaultTag)
        }
    }


    private fun selectTab(tag: String, bundle: Bundle?) {
        val tagList = tabs.mapTo(mutableListOf()) { it.key }
        fragmentSwitcher.showFragment(tag, tagList, bundle)
        // Every tab is redrawn so that each holder can check isTabSelected against the new current
        // tag.
        adapter.notifyDataSetChanged()
        onTabChangeListener?.invoke(tag)
    }

    private fun notifyTabReselected(tag: String) {
        onTabReSelectListener?.invoke(tag)
    }

    fun onTabSelected(tag: String, bundle: Bundle? = null) {
        // Example: with a current, tapping a calls only the reselect listener, while tapping b
        // shows b's fragment and then calls the change listener.
        if (getCurrentTag() == tag)
            notifyTabReselected(tag)
        else selectTab(tag, bundle)
    }

    fun getCurrentFragment(): Fragment? {
        return fragmentSwitcher.getCurrentFragment()
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    inner class TabAdapter : RecyclerView.Adapter<TabHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
            val holder = holderFactory.invoke(parent)
            holder.adapter = this
            return holder
        }

        fun onItemClick(tabItem: TabItem) {
            onTabSelected(tabItem.key)
        }

        override fun getItemCount(): Int = tabs.size

        fun isTabSelected(tag: String): Boolean {
            return getCurrentTag() == tag
        }

        override fun onBindViewHolder(holder: TabHolder, position: Int) {
            holder.bind(tabs[position])
        }

    }
}
