/*
 * Filters tracked events by an on/off switch, hash sampling, exclude-prefix overrides and a
 * one-second debounce. collect launches checkCollect on an IO coroutine; checkCollect runs
 * shouldReport under the mutex, logs the result, and inserts the mapped record only when it
 * passes. setConfig sets the values that shouldReport and isReportable read.
 */
package LanvaVio

import app.agent.AppConfigStore
import app.agent.log
import strings.StringDecoder
import app.trackevent.EventApiService
import app.trackevent.TrackEventMapper
import cn.solroto.api.model.TrackEventParam
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object EventCollector {

    private val scope = CoroutineScope(Dispatchers.IO)

    // 缓存上次上报时间
    private val lastReportTimes = ConcurrentHashMap<String, Long>()

    private var enabled = true
    private var percent = 100
    private var excludeKeys: List<String> = emptyList()

    fun setConfig(report: Int, percent: Int, exclude: List<String>) {
        log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            "setConfig, report = $report, percent = $percent, exclude = $exclude"
        )
        enabled = report == 1
        this.percent = percent
        this.excludeKeys = exclude
    }

    // 采样 + 白名单 + 去抖
    fun shouldReport(param: TrackEventParam): Boolean {
        if (!enabled) return false

        // A percent outside 0..100 counts as 100. The sample hash is compared against p * 100, so
        // percent 30 admits hashes 0..2999 and drops 3000 and up. A key matching an exclude prefix
        // skips this check. A missing or non-numeric hash counts as 0.
        val p = if (percent !in 0..100) 100 else percent
        val key = param.excludeKey()

        val hashInt = AppConfigStore.getSampleHash()?.toIntOrNull() ?: 0
        if (!isExcluded(key) && hashInt >= p * 100) {
            return false
        }

        val cacheKey = param.cacheKey()
        val lastTime = lastReportTimes[cacheKey] ?: 0L
        val now = System.currentTimeMillis()

        // Passes only if strictly more than 1000 ms have passed since the last accepted event with
        // this cache key. A rejected event does not refresh the stored time.
        return if (now - lastTime > 1000) {
            lastReportTimes[cacheKey] = now
            true
        } else {
            false
        }
    }

    fun isExcluded(key: String): Boolean {
        return excludeKeys.any { key.startsWith(it) }
    }

    suspend fun checkCollect(param: TrackEventParam) {
        // The lock makes the debounce read and write one step, so two concurrent events with the
        // same cache key cannot both pass.
        val needReport = mutex.withLock {
            shouldReport(param)
        }

        log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            "checkCollect, needReport = $needReport, param = $param"
        )

        if (needReport) {
            EventApiService.insert(TrackEventMapper.toRecord(param))
        }
    }

    // 仅判断采样与白名单，不含开关与去抖
    fun isReportable(param: TrackEventParam): Boolean {
        val p = if (percent !in 0..100) 100 else percent
        val key = param.excludeKey()

        val hashInt = AppConfigStore.getSampleHash()?.toIntOrNull() ?: 0
        return isExcluded(key) || hashInt < p * 100
    }

    fun collect(param: TrackEventParam) {
        scope.launch {
            checkCollect(param)
        }
    }

    private val mutex = Mutex()
}
