package com.obrato.adapter

import app.adapter.AppAdapterBuilder
import provider.ItemTypeProvider
import com.chad.library.adapter.base.BaseBinderAdapter

open class AppAdapter(val host: AppAdapterBuilder) : BaseBinderAdapter(), ItemTypeProvider {
    inline fun <reified T : Any> itemTypeOf() = this.itemTypeByClass(T::class.java)
    fun itemTypeByClass(clazz: Class<*>) = findViewType(clazz)
}
