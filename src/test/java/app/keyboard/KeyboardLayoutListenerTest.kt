/*
 * Tests KeyboardLayoutListener's thresholds. The covered height is the view's height minus the
 * visible frame's height, and events fire only when the keyboard state changes.
 */
package app.keyboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyboardLayoutListenerTest {
    /**
     * Host reports a visible frame of 100 by visibleHeight, so the test sets the covered height
     * directly.
     */
    class Host(context: Context) : View(context) {
        var visibleHeight = 0
        override fun getWindowVisibleDisplayFrame(r: Rect) = r.set(0, 0, 100, visibleHeight)
    }

    @Test
    fun keyboardCountsAsShownAboveAndHiddenBelow300Pixels() {
        // Height 2000, so the covered heights below are 300, 500, 600, 300, 200 and 300.
        val host = Host(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 2000) }
        val events = mutableListOf<String>()
        val listener = object : KeyboardLayoutListener(host) {
            override fun onKeyboardShown(coveredHeight: Int) { events += "shown $coveredHeight" }
            override fun onKeyboardHidden() { events += "hidden" }
        }
        for (visible in listOf(1700, 1500, 1400, 1700, 1800, 1700)) {
            host.visibleHeight = visible
            listener.onGlobalLayout()
        }
        // 300 does not count as shown; 500 fires "shown 500"; 600 fires nothing more; the next 300
        // fires hidden; 200 and 300 fire nothing.
        assertEquals(listOf("shown 500", "hidden"), events)
    }
}
