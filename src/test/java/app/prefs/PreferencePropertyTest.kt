/*
 * Tests the preferenceOf delegate. Each property reads and writes SharedPreferences under its key,
 * with the default deciding the stored type. Int, Long, Float, Boolean and String round-trip; a
 * Double property throws IllegalArgumentException on both read and write.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencePropertyTest {
    /**
     * Source exposes the test's SharedPreferences and its editor, through which the delegates read
     * and write.
     */
    class Source(private val p: SharedPreferences) : PrefsSource {
        override fun getPreferences() = p
        override fun edit(): SharedPreferences.Editor = p.edit()
        var i by preferenceOf("i", 1)
        var l by preferenceOf("l", 2L)
        var f by preferenceOf("f", 0.5f)
        var b by preferenceOf("b", false)
        var s by preferenceOf("s", "d")
        var d by preferenceOf("d", 1.0)
    }

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)

    @Test
    fun eachSupportedTypeDefaultsAndRoundTripsUnderItsKey() {
        val src = Source(prefs)
        assertEquals(listOf(1, 2L, 0.5f, false, "d"), listOf(src.i, src.l, src.f, src.b, src.s))
        src.i = 3; src.l = 4L; src.f = 1.5f; src.b = true; src.s = "x"
        assertEquals(listOf(3, 4L, 1.5f, true, "x"), listOf(src.i, src.l, src.f, src.b, src.s))
        // prefs.all shows each value stored under its own key with its own type; d is never
        // written.
        assertEquals(mapOf("i" to 3, "l" to 4L, "f" to 1.5f, "b" to true, "s" to "x"), prefs.all)
    }

    @Test
    fun unsupportedTypeIsRejectedOnReadAndWrite() {
        val src = Source(prefs)
        assertThrows(IllegalArgumentException::class.java) { src.d }
        assertThrows(IllegalArgumentException::class.java) { src.d = 2.0 }
    }
}
