package ads.facade

/** Receives every ad event that app.analytics.EventReporter reports. */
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
