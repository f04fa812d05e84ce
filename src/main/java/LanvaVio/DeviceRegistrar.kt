/*
 * Sends a one-time device registration event for each installed app version, and reports the
 * current registration flag whenever any stored identity is synced.
 */
package LanvaVio

import app.agent.AppConfigStore
import cn.solroto.api.model.TrackEventParam

/**
 * Registers the device once per installed app version (AppConfigStore's version-keyed flag) and
 * tracks the registration state again whenever a stored identity changes.
 */
object DeviceRegistrar {

    // Whether the device may be registered now (set by EventTracker.checkForeground).
    @Volatile
    var registered = false

    suspend fun registerDevice(source: String) {
        // Nothing is sent until registered is true, and nothing is sent again once this version's
        // flag is set. The flag is saved before the event is collected, so a failed collect is not
        // retried.
        if (!registered || AppConfigStore.getRegisteredFlag()) return
        AppConfigStore.saveFlag(true)
        EventCollector.checkCollect(TrackEventParam.device(TrackEventParam.action_reg, source))
    }

    suspend fun syncImeiStatus() = syncStatus()

    suspend fun syncOaidStatus() = syncStatus()

    suspend fun syncAndroidIdStatus() = syncStatus()

    suspend fun syncUdidStatus() = syncStatus()

    /**
     * All four sync methods send this same event, carrying only the flag and not which identity
     * changed.
     */
    private suspend fun syncStatus() {
        EventCollector.checkCollect(TrackEventParam.registerDevice(AppConfigStore.getRegisteredFlag()))
    }
}
