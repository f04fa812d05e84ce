/*
 * Runs a device check and a session/token registry under Robolectric. The first test sets the
 * secure mock-location flag, starts the asynchronous check and waits on a latch for its single
 * verdict, then compares the reported codes and the summary string. The second test takes the
 * registry through the call order it needs: lookup before registration, a failed and then a
 * successful register, a refused repeat, activation, token dispatch, then stop and release.
 */
package com.quatatec.security

import android.provider.Settings
import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import ms.bz.bd.c.token.TokenManager
import ms.bz.bd.c.token.a
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecuritySdkTest {
    /**
     * A getter, so each use reads the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun checksReportWhatTheyFind() {
        Settings.Secure.putInt(app.contentResolver, "mock_location", 1)
        // Copy-on-write lists, because the callbacks may run on a thread other than the one that
        // asserts.
        val found = CopyOnWriteArrayList<Int>()
        val safe = CopyOnWriteArrayList<Boolean>()
        // Only the verdict callback counts this down, so the test relies on every finding arriving
        // before the verdict.
        val done = CountDownLatch(1)
        SecuritySdk.check(app, { found += it }, { safe += it; done.countDown() })
        // await returns false after five seconds with no verdict, which fails the test instead of
        // hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // mock location, and no accelerometer here
        assertEquals(listOf(1002, 1007), found)
        assertEquals(listOf(false), safe)
        // On the same device state, the synchronous variant is expected to return "2/7".
        assertEquals("2/7", SecuritySdk.checkAll(app))
    }

    @Test
    fun tokenManagerRegistersOnceAndHandsOutTokens() {
        assertNull(TokenManager.getSession("diary"))
        // A config with none of its fields set throws here, and the later true result shows the
        // failure did not count as a registration.
        assertThrows(NullPointerException::class.java) { TokenManager.register(app, a(), "app", "channel") }
        val tokens = mutableListOf<String>()
        val config = a().apply {
            l丨 = "diary"
            lI1L1lIIL.add(PglITokenObserver { tokens += it })
        }
        assertTrue(TokenManager.register(app, config, "app", "channel"))
        assertTrue(TokenManager.initialized)
        // A second register with the same config returns false and leaves the first registration
        // in place.
        assertFalse(TokenManager.register(app, config, "app", "channel"))
        assertNull(TokenManager.getSession("other"))
        assertTrue(TokenManager.getSession("diary")!!.sessionId.isNotEmpty())

        TokenManager.activate("diary")
        // The empty token does not reach the observer, and a dispatched token is not what getToken
        // returns afterwards.
        TokenManager.dispatchToken("")
        TokenManager.dispatchToken("t1")
        assertEquals(listOf("t1"), tokens)
        assertNull(TokenManager.getToken())
        // TokenManager is reached through static-style calls, so its state outlives this method;
        // stop and release end it here.
        TokenManager.stop()
        TokenManager.release()
    }
}
