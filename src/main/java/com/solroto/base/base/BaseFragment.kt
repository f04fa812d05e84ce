/*
 * Base fragment that inflates a subclass layout and forwards hidden-state, pause, resume,
 * user-visible-hint and page-selection events to a lazily created ImmersionDelegate. Through
 * onVisibilityChanged, the VisibilityListener callback, a visible state reapplies the bar
 * configuration, as onViewCreated also does. By default the configuration comes from the activity
 * and setBarConfig does nothing, so subclasses override setBarConfig to style bars.
 */
package com.solroto.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.AppAdapterBuilder
import app.immersion.provider.BarConfigOwner
import strings.StringDecoder
import com.gyf.immersionbar.ImmersionBar
import immersion.ImmersionBarOwner
import visibility.ImmersionDelegate
import visibility.VisibilityListener

abstract class BaseFragment : Fragment(), ImmersionBarOwner, AppAdapterBuilder, BarConfigOwner, VisibilityListener {

    abstract fun getLayoutId(): Int

    /**
     * Created on first access; this fragment is passed both as the first and as the second
     * constructor argument.
     */
    val helper: ImmersionDelegate by lazy { ImmersionDelegate(this, this) }

    /**
     * Empty by default, so the calls in onViewCreated and onVisibilityChanged have no effect until
     * a subclass overrides it.
     */
    override fun setBarConfig(immersionBar: ImmersionBar?) {}

    override fun getBarConfig(): ImmersionBar? {
        // Null when there is no activity or it is not a BarConfigOwner.
        return (activity as? BarConfigOwner)?.getBarConfig()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        helper.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        helper.onPause(false, false)
    }

    override fun onResume() {
        super.onResume()
        helper.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarConfig(getBarConfig())
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        helper.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPageSelected(selected: Boolean) {
        helper.onPageSelected(selected)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Only a true value reapplies the bar, so a fragment restyles the bars each time it
        // becomes visible.
        if (visible) {
            setBarConfig(getBarConfig())
        }
    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(layoutInflater, container)
    }

    inline fun <reified T> resolveHostFragment(): T? {
        // Parent fragment first, then the activity, and null if neither is a T.
        return parentFragment as? T ?: requireActivity() as? T
    }

    inline fun <reified T> requireHostFragment(): T {
        return resolveHostFragment()
            ?: throw Exception("${this::class.java}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${T::class.java}")
    }

}
