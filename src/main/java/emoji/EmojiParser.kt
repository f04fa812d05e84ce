/*
 * Replaces delimited codes in a Spannable with EmojiSpan images. replaceEmojis clears old spans,
 * matches the codes and resolves each one to a resource ID through resolveResourceId, which fills
 * the shared resourceIdCache.
 */
package emoji

import android.content.Context
import android.text.Spannable

import strings.StringDecoder

object EmojiParser {
    @JvmField
    val resourceIdCache: MutableMap<String, Int> = LinkedHashMap()

    fun replaceEmojis(context: Context, spannable: Spannable) {
        // Clearing earlier EmojiSpans first lets this run again on edited text without stacking
        // spans.
        spannable.getSpans(0, spannable.length, EmojiSpan::class.java).forEach {
            spannable.removeSpan(it)
        }

        val regex = Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        regex.findAll(spannable).asSequence().toList().forEach { match ->
            // Strip the surrounding delimiter characters to get the resource name
            val emojiCode = match.value.substring(1, match.value.length - 1)
            // A cached 0 also counts as a hit, so unknown names are not looked up again.
            val resourceId = resourceIdCache[emojiCode]
                ?: resolveResourceId(context, emojiCode)

            if (resourceId != 0) {
                // range.last is inclusive, so a match over 4..9 spans from 4 to 10.
                spannable.setSpan(
                    EmojiSpan(context, resourceId),
                    match.range.first,
                    match.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun resolveResourceId(context: Context, resourceName: String): Int {
        return try {
            val id = context.resources.getIdentifier(
                resourceName,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                context.packageName
            )
            resourceIdCache[resourceName] = id
            id
        } catch (error: Exception) {
            0
        }
    }
}
