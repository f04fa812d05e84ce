/*
 * Base dialog fragment that inflates a layout chosen by the subclass, picks one of two styles in
 * onCreate, and once the view exists makes the status and navigation bars transparent with dark
 * status text. It also consumes the back key unless the subclass allows cancelling. Showing goes
 * through show, which catches and prints any exception, or through a reflective path that commits
 * with state loss. Host lookup tries the parent fragment before the activity.
 */
package com.solroto.base.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.adapter.AppAdapterBuilder
import app.immersion.provider.BarConfigOwner
import strings.StringDecoder
import com.gyf.immersionbar.ImmersionBar
import com.solroto.base.R
import immersion.ImmersionBarOwner

abstract class BaseDialogFragment : DialogFragment(), ImmersionBarOwner, AppAdapterBuilder, BarConfigOwner {

    abstract fun getLayoutId(): Int

    /**
     * Read once in onCreate; true selects the first of the two styles passed to setStyle.
     */
    open fun usesCustomStyle(): Boolean { return true }

    open fun isOutsideCancelable(): Boolean { return false }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesCustomStyle()) {
            setStyle(STYLE_NORMAL, R.style.l丨)
        } else {
            setStyle(STYLE_NORMAL, R.style.丨i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarConfig(getBarConfig())
        // Installed after the dialog exists; it replaces any key listener set earlier on the same
        // dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }
    }

    private fun onDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes every back-key event, down and up alike, so the dialog stays
        // open while isOutsideCancelable is false; other keys, and the cancelable case, fall
        // through to default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) && !isOutsideCancelable()
    }

    override fun setBarConfig(immersionBar: ImmersionBar?) {
        // A null bar skips all styling below.
        val bar = immersionBar?.statusBarDarkFont(true)
        if (bar != null) {
            bar.barParams.also {
                it.statusBarColor = Color.TRANSPARENT
                it.navigationBarColor = Color.TRANSPARENT
            }
            // init applies the parameters collected above to the window.
            bar.fitsSystemWindows(false)?.init()
        }
    }

    override fun getBarConfig(): ImmersionBar? {
        // Bound to this dialog fragment, so the bar settings target the dialog's window rather
        // than the activity's.
        return ImmersionBar.with(this)
    }

    fun showSafely(manager: FragmentManager?): DialogFragment? {
        // A null manager returns null without showing; otherwise the class name is the tag, and
        // this is returned even if show failed, because show swallows errors.
        if (manager == null) return null
        show(manager, javaClass.name)
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any Throwable, for example an IllegalStateException after the host saved its state, is
        // printed and dropped, so callers cannot tell whether the dialog appeared.
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // Updates two private DialogFragment fields by reflection, then adds this fragment allowing state loss.
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val declaredField = DialogFragment::class.java.getDeclaredField(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            declaredField.isAccessible = true
            declaredField[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val declaredField = DialogFragment::class.java.getDeclaredField(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            declaredField.isAccessible = true
            declaredField[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss lets the add proceed after state is saved; the transaction can
        // be lost if the host is recreated.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    inline fun <reified T> resolveHostFragment(): T? {
        // The parent fragment wins; requireActivity is only evaluated when the parent is not a T,
        // and it throws if the fragment is not attached.
        return parentFragment as? T ?: requireActivity() as? T
    }

    inline fun <reified T> requireHostFragment(): T {
        // The message joins this class, a decoded text and the requested type.
        return resolveHostFragment()
            ?: throw Exception("${this::class.java}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${T::class.java}")
    }

}
