/*
 * Checks that LifecycleHub passes AppState foreground changes to registered listeners and exposes
 * the running application.
 */
package app.buildinfo

import app.lifecycle.ActivityCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LifecycleHubTest {
    @Test
    fun passesForegroundChangesAndTheApplication() {
        val seen = mutableListOf<Boolean>()
        val listener = object : ActivityCallback {
            override fun onForegroundChanged(isForeground: Boolean) { seen += isForeground }
        }
        // Adding with true delivers the current state, false, at once; the change to true follows.
        LifecycleHub.addListener(true, listener)
        AppState.foreground = true
        assertTrue(LifecycleHub.isForeground)
        LifecycleHub.removeListener(listener)
        // After removal, the change back to false is not delivered, so seen holds only [false,
        // true].
        AppState.foreground = false
        assertEquals(listOf(false, true), seen)

        assertSame(RuntimeEnvironment.getApplication(), LifecycleHub.application)
    }
}
