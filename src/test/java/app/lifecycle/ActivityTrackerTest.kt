/*
 * Tests ActivityTracker's foreground state, top activity and listener callbacks across a real
 * lifecycle, plus ProcessNameHelper and PackageInfoHelper lookups on the test application.
 */
package app.lifecycle

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class Plain : Activity()

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun tracksForegroundAndTopActivity() {
        // Registered before any activity is built, so both activities' callbacks are seen.
        ActivityTracker.register(app)
        val changes = mutableListOf<Boolean>()
        ActivityTracker.addListener(object : ActivityCallback {
            override fun onForegroundChanged(isForeground: Boolean) { changes += isForeground }
        })
        val first = Robolectric.buildActivity(Plain::class.java).setup()
        val second = Robolectric.buildActivity(Plain::class.java).setup()
        // The top activity is the one resumed last.
        assertSame(second.get(), ActivityTracker.topActivity)
        first.pause().stop()
        second.pause().stop()
        // With both activities stopped, the app counts as being in the background.
        assertTrue(ActivityTracker.isAppInBackground())
        first.start().resume()
        assertTrue(ActivityTracker.isAppForeground())
        assertSame(first.get(), ActivityTracker.topActivity)
        // Only going to the background and coming back are recorded; the first activity's start
        // adds no entry.
        assertEquals(listOf(false, true), changes)
        first.pause().stop().destroy()
        second.destroy()
        // Once every activity is destroyed, no top activity remains.
        assertNull(ActivityTracker.topActivity)
    }

    @Test
    fun readsProcessAndPackageInfo() {
        assertTrue(ProcessNameHelper.isMainProcess(app))
        assertFalse(PackageInfoHelper.isDebuggable(app))
        // An unknown package gives 0L and an empty name instead of throwing.
        assertEquals(0L, PackageInfoHelper.getVersionCode(app, "no.such.app"))
        assertEquals("", PackageInfoHelper.getVersionName(app, "no.such.app"))
    }
}
