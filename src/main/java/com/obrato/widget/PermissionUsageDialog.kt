/*
 * Shows a modal dialog with a title and a description, then reports the user's yes or no choice.
 * The companion factory puts both texts into the fragment arguments and shows the dialog.
 * onViewCreated reads the texts back, binds them to the layout and wires the two buttons. Each
 * button looks for a ResultCallback on the parent fragment, falls back to the hosting activity,
 * delivers the result and dismisses.
 */
package com.obrato.widget

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrato.widget.databinding.WidgetDialogPermissionUsageBinding
import strings.StringDecoder

class PermissionUsageDialog : DialogFragment(){
    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetDialogPermissionUsageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WidgetDialogPermissionUsageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume the back key so the dialog can only be closed through its buttons
        this.dialog?.setOnKeyListener { dialog, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        this.dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        // Both texts come from the arguments bundle built in showPermissionUsage, and
        // requireArguments throws if no bundle was set.
        val title = requireArguments().getCharSequence(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val desc = requireArguments().getCharSequence(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.tvOk.setOnClickListener {
            // The activity is consulted only when the parent fragment is absent or does not
            // implement ResultCallback.
            var callback = this.parentFragment as? ResultCallback
            if(callback == null) {
                callback = this.requireActivity() as? ResultCallback
            }
            // onResult returns Unit, so this branch runs only when no callback was found, and it
            // throws before the dismiss, leaving the dialog open.
            callback?.onResult(true)?:let {
                throw Exception(PermissionUsageDialog::class.java.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ResultCallback::class.java.toString())
            }
            this.dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener {
            var callback = this.parentFragment as? ResultCallback
            if(callback == null) {
                callback = this.requireActivity() as? ResultCallback
            }
            callback?.onResult(false)?:let {
                throw Exception(PermissionUsageDialog::class.java.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ResultCallback::class.java.toString())
            }
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * Any Throwable from showing, such as one raised after the host saved its state, is printed
     * and swallowed, and the dialog does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try{
            super.show(manager, tag)
        }catch(e: Throwable){
            e.printStackTrace()
        }
    }

    /**
     * A null manager is ignored, and the class name is used as the fragment tag.
     */
    fun showDialog(fragmentManager: FragmentManager?) {
        if(fragmentManager == null){
            return
        }
        show(fragmentManager, PermissionUsageDialog::class.java.name)
    }

    /**
     * Unlike the click handlers, this uses the activity only when parentFragment is null, so a
     * parent that is not a T throws instead.
     */
    inline fun <reified T> requireListener(): T {
        return (this.parentFragment?: this.requireActivity()) as? T?: throw Exception(PermissionUsageDialog::class.java.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + T::class.java.toString())
    }
    /**
     * Uses the same lookup as requireListener but returns null instead of throwing.
     */
    inline fun <reified T> findListener(): T? {
        return (this.parentFragment?: this.requireActivity()) as? T
    }

    companion object{
        fun showPermissionUsage(
            fragmentManager: FragmentManager,
            title: CharSequence,
            desc: CharSequence,
        ) {
            val dialog = PermissionUsageDialog()
            dialog.arguments = bundleOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to title,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to desc,
            )
            dialog.showDialog(fragmentManager)
        }
    }
}
