/*
 * Sink for ad events. value and ecpm may be null, adType carries an AdConstants ordinal, and
 * timeMillis is the report time.
 */
package ads.facade

/** Receives every ad event that app.analytics.AdEventReporter reports. */
interface AdCallback {
    fun report(
        tag: String,
        event: String,
        placementId: String,
        value: Long?,
        timeMillis: Long,
        ecpm: Double?,
        adType: Int,
        sceneId: String
    )
}
