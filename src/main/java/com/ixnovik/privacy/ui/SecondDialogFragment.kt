package com.ixnovik.privacy.ui

import android.os.Bundle
import android.view.View
import com.solroto.base.binding.BindingDialogFragment
import com.ixnovik.privacy.databinding.PrivacyDialogProtocolSorryBinding
import strings.StringDecoder
import text.clickListener

internal class SecondDialogFragment : BindingDialogFragment<PrivacyDialogProtocolSorryBinding>() {

    // second dialog yes clicked
    var yesCallback: (() -> Unit)? = null

    // second dialog no clicked
    var noCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val content = requireArguments().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        binding.dialogContent.text = content

        binding.yes.clickListener {
            dismissAllowingStateLoss()
            yesCallback?.invoke()
        }
        binding.no.clickListener {
            dismissAllowingStateLoss()
            noCallback?.invoke()
        }
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }

}
