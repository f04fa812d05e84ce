/*
 * Checks BitmapSaver.saveToFile with a 4 by 4 bitmap: writing to a fresh file in a temporary
 * folder gives true and a non-empty file, while a path inside a folder that does not exist gives
 * false and leaves no file behind.
 */
package media.bitmap

import android.graphics.Bitmap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BitmapSaverTest {
    @get:Rule val tmp = TemporaryFolder()
    private val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Test
    fun savesTheBitmapToTheFile() {
        val file = tmp.newFile("a.png")
        assertTrue(BitmapSaver.saveToFile(bitmap, file))
        assertTrue(file.length() > 0)
    }

    @Test
    fun unwritablePathGivesFalse() {
        val file = File(tmp.root, "missing/a.png")
        assertFalse(BitmapSaver.saveToFile(bitmap, file))
        assertFalse(file.exists())
    }
}
