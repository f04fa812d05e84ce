package com.ixnovik.privacy.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import clicks.setClickListener
import com.solroto.base.binding.BindingDialogFragment
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyDialogUserProtocolBinding
import strings.StringDecoder
import text.setClickableSpan
import text.setLinkSpannable

class FirstDialogFragment : BindingDialogFragment<PrivacyDialogUserProtocolBinding>() {

    var onAgreeListener: (() -> Unit)? = null
    var onDisagreeListener: (() -> Unit)? = null

    override fun usesCustomStyle(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userPrivacy = requireArguments().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        val title = requireContext().getString(R.string.privacy_dialog_title)
        binding.tvTitle.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + title)
        initText(requireContext(), binding.tvContent, userPrivacy)

        binding.yes.setClickListener {
            dismissAllowingStateLoss()
            onAgreeListener?.invoke()
        }
        binding.no.setClickListener {
            dismissAllowingStateLoss()
            onDisagreeListener?.invoke()
        }
    }

    fun initText(
        context: Context,
        textView: TextView,
        userPrivacy: String
    ) {
        val firstLink = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val secondLink = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val linkColor = ContextCompat.getColor(context, R.color.privacy_link_color)
        val spannable = SpannableString.valueOf(userPrivacy)
        // Underline and text size keep their defaults
        spannable.setClickableSpan(firstLink, linkColor) {
            context.openPrivacy()
        }
        spannable.setClickableSpan(secondLink, linkColor) {
            context.openUserAgreement()
        }
        textView.setLinkSpannable(spannable)
    }
}
