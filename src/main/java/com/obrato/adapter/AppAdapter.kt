/*
 * Combines a binder-based list adapter with load-more support, and looks up the view type
 * registered for an item class.
 */
package com.obrato.adapter

import app.adapter.AppAdapterBuilder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseBinderAdapter

open class AppAdapter(val host: AppAdapterBuilder) : BaseBinderAdapter(), LoadMoreModule {
    inline fun <reified T : Any> itemTypeOf() = this.itemTypeByClass(T::class.java)
    fun itemTypeByClass(clazz: Class<*>) = findViewType(clazz)
}
