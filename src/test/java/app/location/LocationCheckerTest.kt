/*
 * Tests LocationChecker. checkLocationPermission gives 0 only with fine location granted, and 1014
 * otherwise. checkMockLocation gives 1002 when the mock_location setting is 1, or when a provider
 * the granted permissions allow has a last known location flagged as mock; otherwise it gives 0.
 * The shadow LocationManager supplies those last known locations.
 */
package app.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationCheckerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)
    private val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /**
     * Stores a last known location flagged as mock for the given provider.
     */
    private fun mockAt(provider: String) =
        locations.setLastKnownLocation(provider, Location(provider).apply { isMock = true })

    @Test
    fun fineLocationPermissionIsRequired() {
        assertEquals(1014, LocationChecker.checkLocationPermission(app))
        shadowApp.grantPermissions(ACCESS_COARSE_LOCATION)
        // Coarse permission alone is not enough.
        assertEquals(1014, LocationChecker.checkLocationPermission(app))
        shadowApp.grantPermissions(ACCESS_FINE_LOCATION)
        assertEquals(0, LocationChecker.checkLocationPermission(app))
    }

    @Test
    fun mockLocationSettingIsReported() {
        assertEquals(0, LocationChecker.checkMockLocation(app))
        Settings.Secure.putInt(app.contentResolver, "mock_location", 1)
        assertEquals(1002, LocationChecker.checkMockLocation(app))
    }

    @Test
    fun mockFixIsSeenOnlyThroughPermittedProviders() {
        mockAt(LocationManager.GPS_PROVIDER)
        // With no permission granted, the GPS location is not read, so it is not seen as mock.
        assertEquals(0, LocationChecker.checkMockLocation(app))
        shadowApp.grantPermissions(ACCESS_COARSE_LOCATION)
        // Coarse permission still does not expose GPS.
        assertEquals(0, LocationChecker.checkMockLocation(app))
        mockAt(LocationManager.NETWORK_PROVIDER)
        // Under coarse permission the network provider is read, and its mock location is reported.
        assertEquals(1002, LocationChecker.checkMockLocation(app))
    }

    @Test
    fun finePermissionFallsBackToThePassiveProvider() {
        shadowApp.grantPermissions(ACCESS_FINE_LOCATION)
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, Location("passive"))
        // With fine permission the passive provider is read; a location that is not mock gives 0.
        assertEquals(0, LocationChecker.checkMockLocation(app))
        mockAt(LocationManager.PASSIVE_PROVIDER)
        assertEquals(1002, LocationChecker.checkMockLocation(app))
    }
}
