/*
 * Holds one EmojiTextView for a RecyclerView row and sets its text.
 */
package emoji

import androidx.recyclerview.widget.RecyclerView

import com.obrato.widget.emoji.EmojiTextView

class EmojiViewHolder(val textView: EmojiTextView) : RecyclerView.ViewHolder(textView) {
    fun setEmojiText(text: String) {
        textView.text = text
    }
}
