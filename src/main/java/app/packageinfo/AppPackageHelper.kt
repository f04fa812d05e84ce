/*
 * Reads package metadata through PackageManager, using the caller's own package unless a name is
 * passed. Each method catches any Throwable and returns a fallback (false, 0, empty string or
 * null) instead of throwing.
 */
package app.packageinfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

object AppPackageHelper {
    /**
     * 根据包名获取指定app是否为debug
     */
    fun isDebuggable(context: Context, pkgName: String = context.packageName): Boolean {
        // Stays false when the lookup throws, such as for a package that is not installed.
        var debuggable = false
        try {
            debuggable =
                (context.packageManager.getPackageInfo(pkgName, 0).applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return debuggable
    }

    fun getVersionCode(context: Context, pkgName: String = context.packageName): Long {
        var versionCode = 0L
        try {
            // The int version code is widened to Long; 0 also means the lookup failed.
            versionCode = context.packageManager.getPackageInfo(pkgName, 0).versionCode.toLong()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getVersionName(context: Context, pkgName: String = context.packageName): String {
        var versionName = ""
        try {
            // A null versionName becomes an empty string, the same as a failed lookup.
            versionName = context.packageManager.getPackageInfo(pkgName, 0).versionName ?: ""
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return versionName
    }

    fun getAppIcon(context: Context): Drawable? {
        var drawable: Drawable? = null
        try {
            // Always the calling app's icon, since no package name is accepted.
            drawable = context.applicationInfo.loadIcon(context.packageManager)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return drawable
    }
    fun getAppName(context: Context): String {
        var appName = ""
        try {
            appName = context.packageManager
                .getPackageInfo(
                    context.packageName, 0
                ).applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Throwable) {
        }
        return appName
    }
}
