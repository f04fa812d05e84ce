/*
 * At xhdpi the density factor is 2, so dpToPx(50.0) gives 100 and pxToDp(100) gives 50.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ScreenUtilsTest {
    @Test
    fun pixelsAndDpConvertBothWays() {
        assertEquals(100, ScreenUtils.dpToPx(50.0))
        assertEquals(50, ScreenUtils.pxToDp(100))
    }
}
