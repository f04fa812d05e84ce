package app.loading

import java.io.Serializable

data class FlagPair(
    val firstFlag: Boolean,
    val secondFlag: Boolean = true
) : Serializable {

    companion object {
        val enabled: FlagPair = FlagPair(firstFlag = true)

        val disabled: FlagPair = FlagPair(firstFlag = false)
    }
}
