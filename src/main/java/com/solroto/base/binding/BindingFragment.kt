/*
 * Supplies a Fragment whose view is the root of a ViewBinding. createContentView inflates through
 * inflateBinding, stores the result with setBinding and returns its root, leaving the passed
 * inflater and container unused. binding throws UninitializedPropertyAccessException until that
 * has happened, and hasBinding lets callers check first without triggering the exception.
 */
package com.solroto.base.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.reflect.BindingHelper
import com.solroto.base.base.BaseFragment
import strings.StringDecoder

abstract class BindingFragment<B : ViewBinding> : BaseFragment() {

    private var viewBinding: B? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        setBinding(inflateBinding())
        return binding.root
    }

    fun setBinding(binding: B) {
        this.viewBinding = binding
    }

    val binding: B
        get() = viewBinding ?: throw UninitializedPropertyAccessException("lateinit property " + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + " has not been initialized"
        )

    /**
     * The default hands this fragment, its layoutInflater, a null parent and false to
     * BindingHelper; override it to inflate differently.
     */
    open fun inflateBinding(): B {
        return BindingHelper.inflateBinding(this, layoutInflater, null, false)
    }

    fun hasBinding(): Boolean {
        return viewBinding != null
    }

    /**
     * Throws IllegalArgumentException naming the class, since the view comes from the binding
     * rather than a layout id.
     */
    override fun getLayoutId(): Int {
        throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + javaClass.simpleName)
    }

}
