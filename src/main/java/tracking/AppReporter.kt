/*
 * Runs one loop on the IO dispatcher that waits the interval and then sends a ping event through
 * EventCollector, until its job is cancelled. startKeepAlive does nothing while a loop is active,
 * and the first ping comes only after one full interval.
 */
package tracking

import LanvaVio.EventCollector
import cn.solroto.api.model.TrackEventParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Keeps the app's event stream alive: once started, tracks a ping event every interval.
 */
object AppReporter {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var intervalMillis = 60_000
    private var keepAlive: Job? = null

    fun setIntervalMillis(millis: Int) {
        intervalMillis = millis
    }

    fun startKeepAlive() {
        if (keepAlive?.isActive == true) return
        keepAlive = scope.launch {
            while (isActive) {
                // The interval is read again on each round, so setIntervalMillis takes effect from
                // the next wait.
                delay(intervalMillis.toLong())
                EventCollector.collect(TrackEventParam.ping())
            }
        }
    }
}
