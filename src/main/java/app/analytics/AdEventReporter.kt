/*
 * Turns ad lifecycle events into calls on the app-supplied AdSdkManager.adCallback. Each call is
 * stamped with the shared tag, a decoded event name, the current time and the AdConstants ordinal.
 * The public methods differ only in what they put in the value and ecpm slots: a count, zero, or
 * null. When no callback is set, every report is dropped silently. generateRandomId is separate
 * and returns a fresh UUID string.
 */
package app.analytics

import ads.facade.AdSdkManager
import strings.StringDecoder
import java.util.UUID

object AdEventReporter {
    /**
     * Decoded once, when the object is first used, and sent as the first argument of every report.
     */
    @JvmField
    val tag: String = StringDecoder.decode(ByteArray(0), ByteArray(0))

    /**
     * 上报数值事件（使用 event value 参数）
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param countValue 计数值
     * @param floatValue 浮点数值
     * @param eventType 事件类型
     */
    /**
     * Reports an event with a numeric value.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param countValue Count measurement value
     * @param floatValue Decimal/float measurement value
     * @param eventType Ad event type classification
     */
    fun reportShown(
        page: String,
        action: String,
        countValue: Int,
        floatValue: Double,
        eventType: AdConstants
    ) {
        // Arguments follow AdCallback.report, so action fills placementId and page fills sceneId.
        // The Int count widens to Long, and this is the only method that passes an ecpm.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            countValue.toLong(),
            System.currentTimeMillis(),
            floatValue,
            eventType.ordinal,
            page
        )
    }

    /**
     * 上报索引事件（使用 event value 参数）
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param value 事件值
     * @param eventType 事件类型
     */
    /**
     * Reports an indexed event.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param value Value to report
     * @param eventType Ad event type classification
     */
    fun reportClosed(
        page: String,
        action: String,
        value: Int,
        eventType: AdConstants
    ) {
        // Same shape as reportShown, but ecpm is null. value widens to Long, so 3 goes out as 3L.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            value.toLong(),
            System.currentTimeMillis(),
            null,
            eventType.ordinal,
            page
        )
    }

    /**
     * 上报零值事件（使用 event value 参数）
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param eventType 事件类型
     */
    /**
     * Reports an event with a zero value.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param eventType Ad event type classification
     */
    fun reportLoaded(
        page: String,
        action: String,
        eventType: AdConstants
    ) {
        // The value is a fixed 0L rather than null, unlike reportRequest, so the two differ in the
        // value slot.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            0L,
            System.currentTimeMillis(),
            null,
            eventType.ordinal,
            page
        )
    }

    /**
     * 上报事件（没有计数值）
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param eventType 事件类型
     */
    /**
     * Reports an event without a count value.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param eventType Ad event type classification
     */
    fun reportRequest(
        page: String,
        action: String,
        eventType: AdConstants
    ) {
        // Passes null for both value and ecpm.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            null,
            System.currentTimeMillis(),
            null,
            eventType.ordinal,
            page
        )
    }

    /**
     * 上报计数事件
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param countValue 计数值
     * @param eventType 事件类型
     */
    /**
     * Reports a counted event.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param countValue Count measurement value
     * @param eventType Ad event type classification
     */
    fun reportClicked(
        page: String,
        action: String,
        countValue: Int,
        eventType: AdConstants
    ) {
        // countValue goes out as the value, and ecpm stays null.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            countValue.toLong(),
            System.currentTimeMillis(),
            null,
            eventType.ordinal,
            page
        )
    }

    /**
     * 上报简单事件（没有数值）
     *
     * @param page 页面参数
     * @param action 操作参数
     * @param eventType 事件类型
     */
    /**
     * Reports a simple event with no numeric value.
     *
     * @param page Event page or location information
     * @param action Action or event type
     * @param eventType Ad event type classification
     * @note Sets event value to 0
     */
    fun reportLoadFailed(
        page: String,
        action: String,
        eventType: AdConstants
    ) {
        // Uses the same value and ecpm slots as reportLoaded: 0L and null.
        AdSdkManager.adCallback?.report(
            tag,
            StringDecoder.decode(ByteArray(0), ByteArray(0)),
            action,
            0L,
            System.currentTimeMillis(),
            null,
            eventType.ordinal,
            page
        )
    }

    /**
     * Each call makes a new random UUID and removes every match of the decoded pattern from its
     * text.
     */
    fun generateRandomId(): String {
        return UUID.randomUUID().toString().replace(
            Regex(StringDecoder.decode(ByteArray(0), ByteArray(0))),
            ""
        )
    }
}
