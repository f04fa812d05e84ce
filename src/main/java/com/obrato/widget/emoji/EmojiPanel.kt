package com.obrato.widget.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import strings.StringDecoder

/**
 * Builds 105 code strings once and shows them through one EmojiAdapter in a ten-column grid. The
 * caller's selection listener is passed on to that adapter. It can be set or replaced at any time,
 * and taps made before it is set are dropped.
 */
class EmojiPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    // Codes for emojis 1..105, each built from the decoded prefix, the number and a closing "]"
    val emojiCodes: List<String> = (1..105).map { StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + "]" }

    val emojiAdapter = EmojiAdapter(emojiCodes)

    init {
        // With ten columns, the 105 codes fill ten full rows plus a last row of five.
        layoutManager = GridLayoutManager(context, 10)
        adapter = emojiAdapter
    }

    fun setEmojiSelectListener(listener: EmojiSelectListener) {
        this.emojiAdapter.listener = listener
    }

    interface EmojiSelectListener {
        fun onEmojiSelected(emojiCode: String)
    }
}
