/*
 * Null-tolerant string helpers for parsing colours and integers, truncating and joining. Each
 * returns a fallback, or the receiver unchanged, when the input is null or short.
 */
package app.text

import strings.StringDecoder

import android.graphics.Color
import androidx.annotation.ColorInt

fun String?.parseColorOrDefault(@ColorInt default: Int): Int {
    var parsedColor = default
    this?.let {
        try {
            parsedColor = Color.parseColor(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return parsedColor
}

/**
 * Null counts as length 0 and is returned as it is. For example, "abcdef".truncate(3) gives "abc".
 */
fun String?.truncate(length: Int) = if ((this?.length ?: 0) > length) {
    this?.substring(0, length)
} else {
    this
}

fun String?.ifEmpty(default: () -> String) = if (isNullOrEmpty()) {
    default()
} else {
    this
}

/**
 * Empty entries are dropped before joining, so separators never double up. Blank entries made of
 * spaces are kept.
 */
fun List<String>.joinNonEmpty(
    separator: CharSequence = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
    prefix: CharSequence = "",
    postfix: CharSequence = "",
): String = this.filter { it.isNotEmpty() }.joinToString(
    separator = separator,
    prefix = prefix,
    postfix = postfix
)

fun String?.truncateWithSuffix(
    length: Int,
    suffix: String? = StringDecoder.decode(byteArrayOf(), byteArrayOf())
): String? {
    return if (this != null && this.length > length) {
        // The suffix goes beyond the limit. For example, "abcdef" with length 3 and suffix ".."
        // gives 5 characters.
        this.substring(0, length) + (suffix ?: "")
    } else {
        this
    }
}

fun String?.toIntOrDefault(default: Int = 0) = this?.toIntOrNull() ?: default
