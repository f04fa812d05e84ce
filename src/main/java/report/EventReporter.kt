/*
 * Sends named analytics events through AnalyticsHelper, each enriched with build details, a stored
 * value and current-screen names. A lazily opened multi-process MMKV store, initialized on first
 * access, saves a formatted current time when a value it reads is blank, and later supplies a
 * value to addDeviceInfo. Public methods feed either reportEvent, which starts from a copy of the
 * caller's parameters, or reportError, which starts from a map holding the reason's string form.
 * Both wrap their work in runCatching, so failures in decoding, lookup or tracking are dropped
 * silently.
 */
package report

import android.app.ActivityThread
import android.os.Build

import com.obrato.statistics.AnalyticsHelper
import com.tencent.mmkv.MMKV

import strings.StringDecoder

object EventReporter {

    val storeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * MMKV must be initialized with the application before mmkvWithID is called, so both run
     * inside the lazy block on first access.
     */
    private val mmkvLazy = lazy {
        MMKV.initialize(ActivityThread.currentApplication())
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MMKV.MULTI_PROCESS_MODE).apply {

            // Stores the current date once, if no value is saved yet.
            runCatching {
                // Failures here are caught, so the store is still returned even if reading or
                // formatting throws.
                var save = this.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""
                // Only a missing or whitespace value is replaced, so an existing saved value is
                // kept.
                if (save.isBlank() == true) {
                    save = java.text.SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), java.util.Locale.CHINA)
                        .format(java.util.Date(System.currentTimeMillis()))
                    this.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), save)
                }
            }
        }
    }
    val mmkv by mmkvLazy

    /**
     * The second event appends the current process name, which tells apart starts in different app
     * processes.
     */
    fun reportAppStart() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        reportError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ActivityThread.currentProcessName()
        )
    }

    /**
     * Entries are written after the caller's parameters are copied in, so matching keys are
     * overwritten; an absent property or stored value becomes an empty string.
     */
    private fun addDeviceInfo(map: MutableMap<String, String>) {
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Build.VERSION.SDK_INT.toString()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Build.BRAND
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Build.MODEL
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Build.ID
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = mmkv.getString(storeKey, "") ?: ""

        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ActivityCallback.getCurrentPage()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ActivityCallback.getCurrentActivity()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ActivityCallback.getCurrentFragment()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ActivityCallback.getTopActivity()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ActivityCallback.getVisibleActivity()
    }

    fun reportEvent(eventName: String, params: Map<String, String>) {
        runCatching {
            // The copy lets device entries be added without changing the caller's map.
            val custom = params.toMutableMap()
            addDeviceInfo(custom)
            AnalyticsHelper.trackEventWithParams(eventName, custom)
        }
    }

    private fun reportError(eventName: String, reason: Throwable? = null) {
        runCatching {
            val custom = mutableMapOf<String, String>()
            // No caller here passes a reason, so this records the text null.
            custom[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = reason.toString()
            addDeviceInfo(custom)
            AnalyticsHelper.trackEventWithParams(eventName, custom)
        }
    }

    fun reportPageView(pageName: String) {
        reportError(pageName)
    }

    fun reportClick(actionName: String) {
        reportError(actionName)
    }

    fun reportResume() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportPause() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportShow() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportHide() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportMessage() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * @param eventName 事件名
     * @param params 业务参数
     */
    fun reportEventWithParams(eventName: String, params: Map<String, String>) {
        reportEvent(eventName, params)
    }

    fun reportLaunch() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportExit() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportWarning() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun reportCrash() {
        reportError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
