/*
 * Tests the Activity property delegates extra, extraWithDefault, lazyExtra and
 * lazyExtraWithDefault, which read the activity's intent extras. It checks defaults for missing
 * keys, caching once a lazy value is found, writing through an assignment, and the maps returned
 * by getIntentExtras and getBundleMap.
 */
package app.bundle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.bundle.BundleExtras.getBundleMap
import app.bundle.BundleExtras.getIntentExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Each property uses a different delegate, and the intent is read only when a property is
 * accessed.
 */
class ExtrasActivity : Activity() {
    var name: String? by extra("name")
    val count: Int? by extraWithDefault("count", 5)
    val lazyName: String? by lazyExtra("name")
    val lazyLabel: String? by lazyExtraWithDefault("label", "none")
}

@RunWith(RobolectricTestRunner::class)
class IntentExtraPropertyTest {
    /**
     * Only create() is needed: it attaches the given intent, which is all the delegates read.
     */
    private fun start(intent: Intent) =
        Robolectric.buildActivity(ExtrasActivity::class.java, intent).create().get()

    @Test
    fun extrasAreReadAndMissingOnesGiveTheDefault() {
        val activity = start(Intent().putExtra("name", "Ann"))
        assertEquals("Ann", activity.name)
        assertEquals(5, activity.count)
        assertEquals("Ann", activity.lazyName)
        assertEquals("none", activity.lazyLabel)
    }

    @Test
    fun foundValuesAreCachedButMissingOnesAreLookedUpAgain() {
        val activity = start(Intent().putExtra("name", "Ann"))
        assertEquals("Ann", activity.lazyName)
        activity.intent = Intent().putExtra("name", "Bob")
        // Once found, the lazy value is cached, so replacing the intent does not change it.
        assertEquals("Ann", activity.lazyName)

        val empty = start(Intent())
        // A missing extra reads as null, and a later intent's value is picked up on the next read.
        assertNull(empty.name)
        empty.intent = Intent().putExtra("name", "Bob")
        assertEquals("Bob", empty.name)
    }

    @Test
    fun assignedValueReplacesTheExtra() {
        val activity = start(Intent().putExtra("name", "Ann"))
        // Assigning through the extra delegate replaces the stored value, and the next read
        // returns it.
        activity.name = "Cy"
        assertEquals("Cy", activity.name)
    }

    @Test
    fun backingMapsAreExposed() {
        val intent = Intent().putExtra("a", 1).putExtra("b", "x")
        assertEquals(mapOf("a" to 1, "b" to "x"), intent.getIntentExtras())
        // An intent with no extras gives null, not an empty map.
        assertNull(Intent().getIntentExtras())
        val bundle = Bundle().apply { putLong("n", 2L) }
        assertEquals(mapOf("n" to 2L), bundle.getBundleMap())
    }
}
