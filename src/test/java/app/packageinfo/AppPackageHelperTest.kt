/*
 * Tests AppPackageHelper against the shadow PackageManager. It reads the version name, the version
 * code as a Long and the debuggable flag of an installed package, gives empty values for an
 * unknown one, and reads the app name from the application label.
 */
package app.packageinfo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppPackageHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun readsVersionAndDebugFlagOfAnInstalledPackage() {
        // Installs a package whose ApplicationInfo carries FLAG_DEBUGGABLE, so isDebuggable can be
        // checked.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "x.y"
            versionName = "1.2"
            // The deprecated Int field is set, and the helper returns it as a Long.
            @Suppress("DEPRECATION")
            versionCode = 7
            applicationInfo = ApplicationInfo().apply { packageName = "x.y"; flags = ApplicationInfo.FLAG_DEBUGGABLE }
        })
        assertEquals("1.2", AppPackageHelper.getVersionName(app, "x.y"))
        assertEquals(7L, AppPackageHelper.getVersionCode(app, "x.y"))
        assertTrue(AppPackageHelper.isDebuggable(app, "x.y"))
    }

    @Test
    fun unknownPackageGivesEmptyValues() {
        assertEquals("", AppPackageHelper.getVersionName(app, "no.such"))
        assertEquals(0L, AppPackageHelper.getVersionCode(app, "no.such"))
        // An unknown package gives "", 0L and false instead of throwing.
        assertFalse(AppPackageHelper.isDebuggable(app, "no.such"))
    }

    @Test
    fun appNameIsTheApplicationLabel() {
        // Changes the test app's own label, which getAppName then returns.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.nonLocalizedLabel = "Diary"
        assertEquals("Diary", AppPackageHelper.getAppName(app))
    }
}
