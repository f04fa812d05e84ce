/*
 * Item binder that creates its view binding by reflection. It finds the ViewBinding subtype given
 * as a type argument in its own class hierarchy and calls that class's static factory with the
 * inflater and parent. It then passes the binding to onViewBindingCreated for subclass setup.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.obrato.adapter.AppAdapter
import strings.StringDecoder

abstract class ViewBindingBinder<T, BINDING : ViewBinding> : QuickViewBindingItemBinder<T, BINDING>() {
    /**
     * Throws unless this binder is attached to an AppAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    val appAdapterBuilder: AppAdapterBuilder
        get() = (adapter as? AppAdapter)?.host
            ?: throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    open fun onViewBindingCreated(view: BINDING) {}

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BINDING {
        val type = GenericTypeFinder.findGenericArgumentInHierarchy(this.javaClass, ViewBinding::class.java)
        val inflateMethod = type!!.getDeclaredMethod(StringDecoder.decode(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // A null receiver works because the method is static; false leaves the view unattached to
        // parent.
        val binding = inflateMethod.invoke(null, inflater, parent, false) as BINDING
        onViewBindingCreated(binding)
        return binding
    }
}
