/*
 * Shows each code string in its own EmojiTextView cell and reports taps to an optional listener.
 * The click handler is attached once, when a view is created, and binding only changes the text.
 */
package com.obrato.widget.emoji

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import emoji.EmojiViewHolder

class EmojiAdapter(val emojis: List<String>) : RecyclerView.Adapter<EmojiViewHolder>() {

    var listener: EmojiPanel.EmojiSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val textView = EmojiTextView(parent.context)
        // The handler reads the view's text at click time, so a recycled view reports its latest
        // bound text. Taps are ignored while no listener is set.
        textView.setOnClickListener { dispatchOnEmojiClick(this@EmojiAdapter, textView, it) }

        return EmojiViewHolder(textView)
    }

    override fun getItemCount(): Int {
        return emojis.size
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.setEmojiText(emojis[position])
    }

    companion object {

        private fun dispatchOnEmojiClick(adapter: EmojiAdapter, textView: EmojiTextView, view: View) {
            adapter.listener?.onEmojiSelected(textView.text.toString())
        }
    }
}
