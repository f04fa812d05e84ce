/*
 * Records app events and device identifiers. Each setter stores its value in AppConfigStore on the
 * caller's thread, then starts a DeviceRegistrar sync on the shared IO scope. Events go straight
 * to EventCollector. checkForeground must run once to register the lifecycle listener, which emits
 * start events when the app comes to the foreground and stop events carrying the foreground
 * duration when it leaves. It also emits page-show events through checkPageShow. launchTime and
 * lastCheckTime are mutable state shared by those callbacks.
 */
package app.agent

import android.app.Activity
import app.lifecycle.ActivityCallback as AppLifecycleListener

import cn.solroto.api.model.HeaderBean
import cn.solroto.api.model.TrackEventParam

import strings.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tracking.AppReporter
import LanvaVio.DeviceRegistrar
import LanvaVio.EventCollector

object EventTracker {
    /**
     * Initialized when the object is first touched, so a stop before any foreground callback
     * measures from that moment.
     */
    private var launchTime: Long = System.currentTimeMillis()
    /**
     * Zero lets the first matching resume pass the debounce check, because the current time minus
     * zero is far above the interval.
     */
    private var lastCheckTime = 0L
    private const val debounceInterval = 60_000L
    /**
     * Every sync below is launched here, so each setter returns before its sync finishes.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun trackEvent(param: TrackEventParam) {

        EventCollector.collect(param)
    }

    fun setImei(imei: String) {

        AppConfigStore.saveImei(imei)
        scope.launch {
            DeviceRegistrar.syncImeiStatus()
        }
    }

    fun setConfig(
        report: Int,
        percent: Int,
        excludedIds: List<String>,
        keepAliveMillis: Int
    ) {

        // Three values configure collection, and the fourth separately sets the AppReporter
        // interval.
        EventCollector.setConfig(report, percent, excludedIds)
        AppReporter.setIntervalMillis(keepAliveMillis)
    }

    fun saveLocation(location: HeaderBean.Location) {

        AppConfigStore.saveLocation(location)
        scope.launch {
            DeviceRegistrar.syncOaidStatus()
        }
    }

    fun setAppId(appId: String) {

        AppConfigStore.saveAccount(appId)
        scope.launch {
            DeviceRegistrar.syncAndroidIdStatus()
        }
    }

    fun setUserInfo(userId: String?, userInfo: String?) {

        // A null userId drops the whole call, so userInfo is not stored either. A null userInfo on
        // its own is stored as an empty string.
        if (userId == null) return
        AppConfigStore.saveUserId(userId)
        AppConfigStore.saveUserInfo(userInfo ?: "")
        scope.launch {
            DeviceRegistrar.syncUdidStatus()
        }
    }

    suspend fun checkForeground(targetActivity: Class<out Activity>, isForeground: Boolean) {

        DeviceRegistrar.registered = isForeground
        // The keep-alive starts before the listener exists, so it does not wait for the first
        // foreground change.
        AppReporter.startKeepAlive()

        AppLifecycle.addListener(true, object : AppLifecycleListener {

            override fun onForegroundChanged(isForeground: Boolean) {

                Logger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "isForeground = $isForeground")
                val name = AppLifecycle.topActivity?.javaClass?.simpleName
                if (isForeground) {
                    launchTime = System.currentTimeMillis()
                    EventCollector.collect(TrackEventParam.appStart(name))
                    EventCollector.collect(
                        TrackEventParam(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null,
                            TrackEventParam.OptExtra(System.currentTimeMillis())
                        )
                    )
                } else {
                    // Time spent in the foreground since the last launch
                    val duration =
                        if (launchTime == 0L) 0L else System.currentTimeMillis() - launchTime
                    EventCollector.collect(TrackEventParam.appStop(name, duration))
                    EventCollector.collect(
                        TrackEventParam(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            duration,
                            TrackEventParam.OptExtra(System.currentTimeMillis())
                        )
                    )
                }
            }

            override fun onActivityResumed(activity: Activity) {

                // Registration is launched on every resume without waiting. The page-show check
                // below runs immediately on the callback thread.
                scope.launch {
                    DeviceRegistrar.registerDevice(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                if (checkPageShow(activity, targetActivity)) {
                    EventCollector.collect(TrackEventParam.pageShow())
                }
            }

        })

        // Registers once during setup, on top of the per-resume registrations made by the
        // listener.
        DeviceRegistrar.registerDevice(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        trackEvent(TrackEventParam.ping())
    }

    // True at most once per debounce interval, and only for the given activity class
    fun checkPageShow(
        activity: Activity,
        mainActivity: Class<out Activity>
    ): Boolean {

        // The comparison uses the exact class, so subclasses of mainActivity never match. With
        // lastCheckTime at 0, a match at 100000 ms returns true. A match at 130000 returns false
        // because the gap is 30000. A match at 160001 returns true. A gap of exactly 60000 fails
        // because the test is strictly greater.
        return if (activity::class.java == mainActivity) {
            val now = System.currentTimeMillis()
            if (now - lastCheckTime > debounceInterval) {
                lastCheckTime = now
                true
            } else {
                false
            }
        } else {
            false
        }

    }
}
