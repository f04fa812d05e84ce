/*
 * Defines one row type for a provider-based multi-type adapter. Subclasses supply the type number,
 * the layout and the binding, and may override the no-op click and attach hooks. The view holder
 * is built by inflating that layout into the parent. The adapter is held only weakly through
 * setAdapter. Click and child-click view ids are kept in two lazily created lists that callers
 * fill and read.
 */
package app.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class MultiTypeItemProvider<T> {
    /**
     * Created on first access without locking, so this list should be touched from one thread
     * only.
     */
    val clickIds: Lazy<ArrayList<Int>> = lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    lateinit var context: Context
    /**
     * Weak so the provider does not keep the adapter alive; getAdapter yields null before
     * setAdapter or after the adapter is collected.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    val childClickIds: Lazy<ArrayList<Int>> =
        lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    abstract fun convert(helper: BaseViewHolder, item: T)

    abstract fun getItemType(): Int

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(getItemLayoutId()))
    }

    open fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) =
        false

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    fun getAdapter() = adapterRef?.get()

    /**
     * Ids are appended in call order and duplicates are kept, e.g. addClickViewIds(a, a) stores a
     * twice.
     */
    fun addClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            getClickViewIds().add(id)
        }
    }

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            getChildClickViewIds().add(id)
        }
    }

    /**
     * Returns the live list itself, so changes by the caller change the provider's ids.
     */
    fun getChildClickIdList(): ArrayList<Int> {
        return getChildClickViewIds()
    }

    fun getClickIdList(): ArrayList<Int> {
        return getClickViewIds()
    }

    fun getClickViewIds(): ArrayList<Int> {
        return clickIds.value
    }

    fun getChildClickViewIds(): ArrayList<Int> {
        return childClickIds.value
    }
}
