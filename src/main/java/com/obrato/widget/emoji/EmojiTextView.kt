package com.obrato.widget.emoji

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import emoji.EmojiParser

/**
 * Runs every non-blank text through EmojiParser before it is displayed.
 */
class EmojiTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null and blank text skip parsing and go straight to the superclass.
        if (text == null || text.isBlank()) {
            super.setText(text, type)
            return
        }

        // The builder is a copy, so the parser can edit it and add spans without changing the
        // caller's CharSequence.
        val ssb = SpannableStringBuilder(text)
        EmojiParser.replaceEmojis(context, ssb)
        super.setText(ssb, type)
    }
}
