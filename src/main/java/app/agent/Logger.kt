/*
 * Writes debug-level logs; the top-level log function forwards here.
 */
package app.agent

import android.util.Log

/**
 * Debug log of the tracking agent.
 */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

fun log(tag: String, msg: String) = Logger.log(tag, msg)
