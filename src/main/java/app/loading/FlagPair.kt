/*
 * Serializable pair of refresh flags; the shared enabled and disabled instances both keep success
 * true.
 */
package app.loading

import java.io.Serializable

data class FlagPair(
    val refreshing: Boolean,
    val success: Boolean = true
) : Serializable {

    companion object {
        val enabled: FlagPair = FlagPair(refreshing = true)

        val disabled: FlagPair = FlagPair(refreshing = false)
    }
}
