/*
 * Runs two static device checks that return integer codes instead of throwing. checkMockLocation
 * returns 1002 when mock locations appear to be in use and 0 otherwise, and
 * checkLocationPermission returns 1014 when fine location is not granted on API 23+.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

public class LocationChecker {

    /**
     * 检测模拟定位
     * 1. 检查mock_location系统设置
     * 2. API >= 23 时依次检查 gps/passive（需ACCESS_FINE_LOCATION）和 network（需ACCESS_COARSE_LOCATION）的lastKnownLocation是否来自Mock
     *
     * @return 0=正常, 1002=模拟定位
     */
    @SuppressLint("MissingPermission")
    public static int checkMockLocation(Context context) {
        // ---- 方式1: mock_location系统设置检测 ----
        boolean mockLocationEnabled = Settings.Secure.getInt(
                context.getContentResolver(), "mock_location", 0) != 0;
        // A nonzero secure mock_location setting is enough to return 1002 before any location
        // provider is queried.
        if (mockLocationEnabled) {
            return 1002;
        }
        // ---- 方式2: API 23+ 检查lastKnownLocation是否来自Mock ----
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Below API 23 no provider is read and location stays null, so only the setting above
            // can yield 1002.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // Passive is tried only when GPS has no last fix.
                    if (location == null) {
                        location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    }
                }
                // Network is the fallback whether fine permission was denied or both the GPS and
                // passive providers returned null.
                if (location == null) {
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
            }
            if (location != null && location.isFromMockProvider()) {
                return 1002;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 检测精确定位权限（仅API 23+ Runtime Permission）
     *
     * @return 0=已授权, 1014=需要授权
     */
    public static int checkLocationPermission(Context context) {
        // Before API 23 this always returns 0, since there is no runtime permission to check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return 1014;
            }
        }
        return 0;
    }
}
