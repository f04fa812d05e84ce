/*
 * PrefStore.privacyAgreed reads false on fresh storage, and true once it is assigned.
 */
package app.prefs2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefStoreTest {
    @Test
    fun flagsAreStoredAndReadBack() {
        assertEquals(false, PrefStore.privacyAgreed)
        PrefStore.privacyAgreed = true
        assertEquals(true, PrefStore.privacyAgreed)
    }
}
