/*
 * Returns this package's version name, or an empty string if the lookup throws.
 */
package ext

import android.content.Context

fun Context.getVersionName(): String {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: Exception) {
        ""
    }
}
