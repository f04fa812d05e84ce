/*
 * Small helpers for timing a suspend block, turning exceptions into null, and casting.
 */
package app.text

import kotlinx.coroutines.delay

suspend inline fun <T> withMinimumDuration(duration: Long, block: suspend () -> T): T {
    val start = System.currentTimeMillis()
    val result = block()
    val elapsed = System.currentTimeMillis() - start
    if (elapsed >= duration) {
        return result
    }

    // With a duration of 500 and an elapsed time of 120, the function suspends for another 380
    // before returning.
    delay(duration - elapsed)
    return result
}

inline fun <T> tryOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T> Any?.cast(): T? = this as? T
/**
 * Unlike cast, this throws ClassCastException on a type mismatch.
 */
inline fun <reified T> Any.castChecked(): T = this as T
