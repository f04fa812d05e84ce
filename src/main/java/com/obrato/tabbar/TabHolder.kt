/*
 * Base view holder for TabBar tabs. TabAdapter hands each holder its adapter when the holder is
 * created, and bind connects the click back to that adapter before subclasses draw the tab in
 * onBindItem.
 */
package com.obrato.tabbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.fragment.TabItem

abstract class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * TabAdapter.onCreateViewHolder sets this, so bind and isTabSelected throw if they are used
     * before then.
     */
    internal lateinit var adapter: TabBar.TabAdapter

    constructor(
        parent: ViewGroup?,
        @LayoutRes layoutId: Int,
    ) : this(inflateView(parent, layoutId))

    fun bind(tabItem: TabItem) {
        itemView.setOnClickListener { adapter.onItemClick(tabItem) }
        onBindItem(tabItem)
    }

    fun isTabSelected(tag: String) = adapter.isTabSelected(tag)

    /**
     * onBindViewHolder
     * @param tabItem TabItem
     */
    protected abstract fun onBindItem(tabItem: TabItem)

    companion object {
        fun inflateView(parent: ViewGroup? = null, @LayoutRes layoutResId: Int): View {
            return LayoutInflater.from(parent?.context!!).inflate(layoutResId, parent, false)
        }
    }
}
