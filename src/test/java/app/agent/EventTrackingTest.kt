/*
 * Robolectric tests for event tracking. Reports made through AnalyticsEvents and EventTracker
 * reach EventCollector, which logs each one on a line starting "checkCollect". The test polls
 * ShadowLog for those lines, because delivery is not synchronous. The second test moves a real
 * activity in and out of the foreground and counts the app-start, app-stop, page and ping lines
 * that the trackers produce.
 */
package app.agent

import android.app.Activity
import app.lifecycle.ActivityCallback
import app.trackevent.EventApiService
import app.trackevent.TrackEventMapper
import cn.solroto.api.model.TrackEventParam
import kotlinx.coroutines.runBlocking
import LanvaVio.EventCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Home's simple class name becomes the label of the app start and stop reports.
 */
class Home : Activity()

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {

    // What the collector was handed, as it logs it, once [done] holds (at most 3 s).
    private fun collected(done: (List<String>) -> Boolean): List<String> {
        // Polls every 20 ms. On timeout it returns the lines seen so far, so the assertions that
        // follow fail with what did arrive.
        val end = System.currentTimeMillis() + 3000
        while (true) {
            val lines = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("checkCollect") }
            if (done(lines) || System.currentTimeMillis() > end) return lines
            Thread.sleep(20)
        }
    }

    @Test
    fun reportsReachTheCollectorAndMapToRecords() {
        // Exclusion matches the configured "ad_" at the start of the name only: "ad_show_banner"
        // is excluded, "page_ad_" is not.
        EventCollector.setConfig(0, 100, listOf("ad_"))
        AnalyticsEvents.reportEvent("open_diary")
        AnalyticsEvents.reportEventWithCode("code", 3)
        EventTracker.trackEvent(TrackEventParam.device("saved", "imei", 1))
        val expected = listOf("opt_label=open_diary", "opt_label=code, opt_value=3", "action=saved, opt_label=imei, opt_value=1")
        val lines = collected { lines -> expected.all { e -> lines.any { e in it } } }
        // Each expected report must appear on a line that also shows needReport = false.
        expected.forEach { e -> assertTrue(lines.any { "needReport = false" in it && e in it }) }
        assertTrue(EventCollector.isExcluded("ad_show_banner"))
        assertFalse(EventCollector.isExcluded("page_ad_"))

        val param = TrackEventParam("app", "start", "Home", 5L, TrackEventParam.OptExtra(7L, request_id = "r1"))
        val record = TrackEventMapper.toRecord(param)
        assertEquals(listOf<Any?>("app", "start", "Home", 5L), listOf(record.category, record.action, record.label, record.value))
        // Mapping to a record and back gives an equal param, so the extra fields (7L and
        // request_id) survive the round trip.
        assertEquals(param, TrackEventMapper.toParam(record))
        // The store cannot open here (see the README): its reads give their defaults.
        assertEquals(0, runBlocking { EventApiService.count() })
    }

    @Test
    fun foregroundChangesReachListenersAndTracking() {
        // The lifecycle hooks are registered before any activity is built, so Home's whole
        // lifecycle is seen.
        AppLifecycle.register(RuntimeEnvironment.getApplication())
        // The last argument is kept small so keep-alive pings arrive within the 3 s polling
        // window; it is set back to 60_000 once polling ends.
        EventTracker.setConfig(0, 100, emptyList(), 50)
        val home = Robolectric.buildActivity(Home::class.java).setup()
        val seen = mutableListOf<Boolean>()
        AppLifecycle.addListener(true, object : ActivityCallback {
            override fun onForegroundChanged(isForeground: Boolean) { seen += isForeground }
        })
        runBlocking { EventTracker.checkForeground(Home::class.java, false) }
        home.pause().stop()
        home.start().resume()
        // The first true is delivered when the listener is added, since Home is already resumed;
        // pause and stop give false, start and resume give true.
        assertEquals(listOf(true, false, true), seen)

        // app start twice and app stop with its duration, labelled Home; foreground twice and page
        // show once, unlabelled; pings from checkForeground and the keep-alive
        val counts = { lines: List<String> ->
            listOf("opt_label=Home, opt_value=null", "opt_label=Home, opt_value=\\d+", "opt_label=, opt_value=null", "opt_label=null, opt_value=null")
                .map { p -> lines.count { Regex(p).containsMatchIn(it) } }
        }
        // Polls until every count reaches its floor: two app starts, one app stop with a numeric
        // duration, three unlabelled lines and at least three pings.
        val found = counts(collected { counts(it).let { c -> c[0] >= 2 && c[1] >= 1 && c[2] >= 3 && c[3] >= 3 } })
        EventTracker.setConfig(0, 100, emptyList(), 60_000)
        // The first three counts must match exactly, so no extra start, stop, foreground or page
        // report is allowed; pings are only bounded below.
        assertEquals(listOf(2, 1, 3), found.take(3))
        assertTrue(found[3] >= 3)
    }
}
