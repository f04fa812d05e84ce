/*
 * Small TextView helpers for line separators, length limits and trimmed text.
 */
package app.text

import android.text.InputFilter
import android.widget.TextView
import strings.StringDecoder

val lineSeparator: String by lazy {
    // The value is read once, on first access, and falls back to "\n" when the property is
    // missing.
    System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: "\n"
}

fun TextView.setMaxLength(maxLength: Int) {
    // This replaces all existing input filters rather than adding one.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun TextView.appendLineSeparator() {
    append(lineSeparator)
}

val TextView.trimmedText get() = text.toString().trim()
