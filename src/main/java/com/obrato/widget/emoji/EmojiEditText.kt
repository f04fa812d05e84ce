/*
 * Sends the whole edit buffer to EmojiParser.replaceEmojis after every text change, so parsing
 * works on the live editable text.
 */
package com.obrato.widget.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import emoji.EmojiParser

class EmojiEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        EmojiParser.replaceEmojis(context, text!!)
    }
}
