/*
 * Extension helpers that turn a null receiver into a fallback: a zero-like default for the type, a
 * value the caller gives, or a thrown IllegalStateException.
 */
package app.text

import strings.StringDecoder

/**
 * error() throws IllegalStateException, with the caller's message placed between two decoded
 * strings.
 */
fun <T : Any> T?.requireNotNullWithMessage(message: String): T {
    return this ?: error(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
}

fun Boolean?.orFalse() = this ?: false

fun Long?.orZero() = this ?: 0

fun Char?.orNul() = this ?: '\u0000'

fun Float?.orZero() = this ?: 0f

fun Int?.orZero() = this ?: 0

/**
 * Whitespace-only strings also fall back to the message.
 */
fun String?.orMessageIfEmptyOrNull(message: String) =
    if (isNullOrBlank()) message else this

fun <T> T?.orElse(other: T) = this ?: other

fun Byte?.orZero() = this ?: 0

fun String?.orEmpty() = this ?: ""

fun Short?.orZero() = this ?: 0

fun Double?.orZero() = this ?: 0.0
