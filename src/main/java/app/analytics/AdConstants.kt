/*
 * Reports send the ordinal: adType 0, interstitialType 1, NATIVE 2, REWARD_VIDEO 3. Reordering the
 * constants changes the reported values.
 */
package app.analytics

/** Ad types; AdEventReporter reports the ordinal. adType is the splash ad. */
enum class AdConstants {
    adType, interstitialType, NATIVE, REWARD_VIDEO
}
