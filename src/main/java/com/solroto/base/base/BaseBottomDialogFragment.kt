/*
 * Provides an abstract bottom-sheet dialog fragment that inflates the subclass layout and, once
 * the view exists, configures the ImmersionBar for this fragment and routes the dialog's back key
 * to onBackKeyPressed. showDialog tags the fragment with its class name and ignores a null
 * manager, while show prints any Throwable from showing instead of throwing it.
 */
package com.solroto.base.base

import app.adapter.AppAdapterBuilder
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.obrato.adapter.AppAdapter
import immersion.ImmersionBarOwner
import app.immersion.provider.BarConfigOwner

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(),
    ImmersionBarOwner,
    AppAdapterBuilder,
    BarConfigOwner {

    abstract fun getLayoutId(): Int

    open fun isOutsideTouchCancelable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun buildAdapter(block: AppAdapter.() -> Unit): AppAdapter = super.buildAdapter(block)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No bar is stored, so the one from getBarConfig is set up here after the view is created.
        setBarConfig(getBarConfig())
        // The listener sees both the down and the up event of a back press, so onBackKeyPressed
        // runs for each; returning true consumes the key, and the default false leaves normal
        // dismissal.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return@setOnKeyListener onBackKeyPressed()
                }
            }
            return@setOnKeyListener false
        }
    }

    open fun onBackKeyPressed(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateDialogView(inflater, container)
    }

    open fun inflateDialogView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Unlike the activity, no field holds the bar; each call asks ImmersionBar.with for the one
     * tied to this fragment.
     */
    override fun getBarConfig(): ImmersionBar? = ImmersionBar.with(this)

    override fun setBarConfig(mImmersionBar: ImmersionBar?) {
        // Reset two of the bar parameters before the settings are applied.
        mImmersionBar?.statusBarDarkFont(true)?.also {
            val params = it.barParams
            params.statusBarColor = 0
            params.navigationBarColor = 0
        }?.fitsSystemWindows(false)?.init()
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        // The tag is the fully qualified class name, so all instances of one subclass share it.
        show(fragmentManager, javaClass.name)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any Throwable raised while showing is printed rather than passed to the caller.
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
