/*
 * Checks that GrayscaleCallbacks.register affects only activities created after it; a hardware
 * layer on the decor view is the visible sign.
 */
package app.grayscale

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class Plain : Activity()

@RunWith(RobolectricTestRunner::class)
class GrayscaleCallbacksTest {
    @Test
    fun screensCreatedAfterRegisteringAreGrey() {
        // This activity is built before registration, so its decor view keeps LAYER_TYPE_NONE.
        val before = Robolectric.buildActivity(Plain::class.java).setup().get()
        GrayscaleCallbacks.register(RuntimeEnvironment.getApplication())
        val after = Robolectric.buildActivity(Plain::class.java).setup().get()
        assertEquals(View.LAYER_TYPE_NONE, before.window.decorView.layerType)
        assertEquals(View.LAYER_TYPE_HARDWARE, after.window.decorView.layerType)
    }
}
