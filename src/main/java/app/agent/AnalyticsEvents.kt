/*
 * Builds analytics events and hands each one to EventTracker, which is imported under the alias
 * AppTracker. Every method makes one TrackEventParam and passes it to AppTracker.trackEvent once,
 * with its first two arguments taken from StringDecoder.decode. Every event also gets an OptExtra
 * whose event_time is System.currentTimeMillis() at the moment of the call. The methods differ
 * only in which slots they fill: the name, a Long value, a caller's OptExtra, a request id or
 * extra text. They share no state, so calls can come in any order.
 */
package app.agent

import strings.StringDecoder
import app.agent.EventTracker as AppTracker

import cn.solroto.api.model.TrackEventParam

/**
 * A singleton with no fields, so its methods can be called from anywhere without setup.
 */
object AnalyticsEvents {
    /**
     * Sends the event name and value as given, so a null value stays null in the param, with a
     * fresh OptExtra stamped with the current time.
     */
    fun reportEvent(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * Builds the same TrackEventParam as reportEvent: name, value and a freshly timed OptExtra.
     */
    fun reportEventWithValue(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * The value slot of the param is always the literal null here, whatever the caller passes.
     */
    fun reportEventNoValue(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * The caller's extra keeps its other fields, but its event_time is always replaced. For
     * example, an extra with event_time = 5 is sent carrying the current clock time instead. A
     * null extra falls back to a new OptExtra with only event_time set.
     */
    fun reportEventWithExtra(
        name: String,
        value: Long? = null,
        extra: TrackEventParam.OptExtra? = null
    ) {
        // A given extra is copied with the current time as its event time
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        // safeExtra is never null at this point, because the elvis branch above always produces an
        // OptExtra.
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, safeExtra
            )
        )
    }

    /**
     * Sends a null value and carries the request id inside the extra rather than in the param's
     * own slots.
     */
    fun reportEventWithRequestId(
        name: String,
        requestId: String?,
        extra: TrackEventParam.OptExtra? = null
    ) {
        // The time stamp is applied before request_id is written, so the caller's extra cannot
        // override the event time.
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        // Set unconditionally, so a null requestId clears any request_id the caller's extra held.
        // The field is written on the object returned by copy.
        safeExtra.request_id = requestId
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, safeExtra
            )
        )
    }

    /**
     * All three string arguments come from StringDecoder.decode, so the caller supplies no name
     * here. The time argument goes into the value slot: reportEventTime(1500) sends value 1500,
     * while event_time is still the current clock.
     */
    fun reportEventTime(time: Long) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    fun reportEventWithTag(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    fun reportEventWithLabel(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * Works like reportEventWithRequestId, but writes extraData into the extra's extra field. A
     * null extraData likewise clears that field on the copy.
     */
    fun reportEventWithExtraData(
        name: String,
        extraData: String? = null,
        extra: TrackEventParam.OptExtra? = null
    ) {
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        safeExtra.extra = extraData
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, safeExtra
            )
        )
    }

    /**
     * Has the same body as reportEventWithExtra: the value is passed through and the extra is
     * re-timed.
     */
    fun reportEventWithOptions(
        name: String,
        value: Long? = null,
        extra: TrackEventParam.OptExtra? = null
    ) {
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, safeExtra
            )
        )
    }

    fun reportEventWithCount(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * Takes only a name; the value is null and the extra holds nothing but the event time.
     */
    fun reportSimpleEvent(name: String) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    fun reportEventWithAmount(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }

    /**
     * Same steps as reportEventWithRequestId: copy or create the extra, stamp the time, set
     * request_id, then send with a null value.
     */
    fun reportEventWithRequest(
        name: String,
        requestId: String?,
        extra: TrackEventParam.OptExtra? = null
    ) {
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        safeExtra.request_id = requestId
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, safeExtra
            )
        )
    }

    /**
     * Its result matches reportEventWithOptions for the same arguments.
     */
    fun reportEventWithOptionsAndValue(
        name: String,
        value: Long? = null,
        extra: TrackEventParam.OptExtra? = null
    ) {
        val safeExtra = extra?.copy(event_time = System.currentTimeMillis())
            ?: TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, safeExtra
            )
        )
    }

    /**
     * Takes no caller extra, so the OptExtra carries only the time and the given text, and the
     * value is null.
     */
    fun reportEventWithExtraText(name: String, extraText: String) {
        val safeExtra = TrackEventParam.OptExtra(event_time = System.currentTimeMillis(), extra = extraText)
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, null, safeExtra
            )
        )
    }

    /**
     * Like the other name-and-value senders, it passes value through unchanged, so omitting it
     * yields a null value in the event.
     */
    fun reportEventWithCode(name: String, value: Long? = null) {
        AppTracker.trackEvent(
            TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                name, value, TrackEventParam.OptExtra(event_time = System.currentTimeMillis())
            )
        )
    }
}
