/*
 * Shows a dialog with text taken from its arguments and yes and no buttons. Each button dismisses
 * the dialog and then runs the optional callback the caller assigned.
 */
package com.ixnovik.privacy.ui

import android.os.Bundle
import android.view.View
import com.solroto.base.binding.BindingDialogFragment
import com.ixnovik.privacy.databinding.PrivacyDialogProtocolSorryBinding
import strings.StringDecoder
import app.text.setClickListener

internal class SecondDialogFragment : BindingDialogFragment<PrivacyDialogProtocolSorryBinding>() {

    override fun inflateBinding() = PrivacyDialogProtocolSorryBinding.inflate(layoutInflater)

    // second dialog yes clicked
    var yesCallback: (() -> Unit)? = null

    // second dialog no clicked
    var noCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was shown without arguments, and a missing
        // string shows empty text.
        val content = requireArguments().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        binding.dialogContent.text = content

        // dismissAllowingStateLoss dismisses even after state has been saved, and the dialog is
        // closed before the callback runs.
        binding.yes.setClickListener {
            dismissAllowingStateLoss()
            yesCallback?.invoke()
        }
        binding.no.setClickListener {
            dismissAllowingStateLoss()
            noCallback?.invoke()
        }
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }

}
