/*
 * Checks the analytics wrapper from start to finish under Robolectric. It must be initialised with
 * a key and a channel, then return a device identifier and write tracked events to the log, where
 * ShadowLog captures them.
 */
package com.obrato.statistics

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {
    @Test
    fun initsFetchesOaidAndTracksEvents() {
        AnalyticsHelper.initSdk(RuntimeEnvironment.getApplication(), "key", "channel")
        AnalyticsHelper.initAnalytics(false)
        // fetchOaid is a suspending call, so runBlocking waits for its result.
        assertEquals("00000000-0000-0000-0000-000000000000", runBlocking { AnalyticsHelper.fetchOaid() })

        AnalyticsHelper.trackEventWithParams("diary_saved", mapOf("count" to 2))
        AnalyticsHelper.trackEvent("chart_opened")
        // Each event is logged under one tag as its name, followed by its parameter map in Map's
        // toString form when parameters are given. The log order matches the call order.
        assertEquals(
            listOf("diary_saved {count=2}", "chart_opened"),
            ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }
        )
    }
}
