/*
 * Shows a user-protocol dialog whose body text comes from a fragment argument, with two decoded
 * phrases styled as colored clickable links that open the privacy policy and the user agreement
 * through PrivacyDialogHelper. The agree and disagree buttons both dismiss the dialog first and
 * then call their optional callback, so the host must assign those callbacks before a button is
 * tapped.
 */
package com.ixnovik.privacy.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.text.setClickListener
import com.solroto.base.binding.BindingDialogFragment
import com.ixnovik.privacy.PrivacyDialogHelper
import com.ixnovik.privacy.R
import com.ixnovik.privacy.databinding.PrivacyDialogUserProtocolBinding
import strings.StringDecoder
import app.text.setClickableSpan
import app.text.setLinkSpannable

class FirstDialogFragment : BindingDialogFragment<PrivacyDialogUserProtocolBinding>() {

    var onAgreeListener: (() -> Unit)? = null
    var onDisagreeListener: (() -> Unit)? = null

    override fun usesCustomStyle(): Boolean = true

    override fun inflateBinding() = PrivacyDialogUserProtocolBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle, while a bundle
        // without this key just yields empty content text.
        val userPrivacy = requireArguments().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        val title = requireContext().getString(R.string.privacy_dialog_title)
        binding.tvTitle.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + title)
        initText(requireContext(), binding.tvContent, userPrivacy)

        binding.yes.setClickListener {
            // Dismissing with state loss allowed lets the tap close the dialog even after the host
            // has saved its state; the callback runs only after dismissal.
            dismissAllowingStateLoss()
            onAgreeListener?.invoke()
        }
        binding.no.setClickListener {
            dismissAllowingStateLoss()
            onDisagreeListener?.invoke()
        }
    }

    /**
     * Wraps the text in a SpannableString, asks setClickableSpan to mark each decoded phrase with
     * the shared link color and its own click action, then hands the result to the TextView
     * through setLinkSpannable.
     */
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
            PrivacyDialogHelper.showPrivacyPolicy(context)
        }
        spannable.setClickableSpan(secondLink, linkColor) {
            PrivacyDialogHelper.showUserAgreement(context)
        }
        // The spans are attached before this call, so the view receives the finished text.
        textView.setLinkSpannable(spannable)
    }
}
