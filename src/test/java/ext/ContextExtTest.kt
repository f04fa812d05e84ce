/*
 * Checks the getVersionName extension on the Robolectric application by editing the package info
 * its shadow package manager holds: a set version name comes back unchanged and a null one as
 * empty text.
 */
package ext

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContextExtTest {
    private val app = RuntimeEnvironment.getApplication()
    private val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)

    @Test
    fun versionNameOfOwnPackage() {
        info.versionName = "3.4"
        assertEquals("3.4", app.getVersionName())
    }

    @Test
    fun missingVersionNameGivesEmptyText() {
        info.versionName = null
        assertEquals("", app.getVersionName())
    }
}
