/*
 * Reads package metadata through PackageManager and catches any Throwable, so callers get a
 * fallback instead of an exception: false, 0, an empty string or null. Methods with a packageName
 * parameter default to the calling context's own package.
 */
package app.lifecycle

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

object PackageInfoHelper {

    fun isDebuggable(context: Context, packageName: String = context.packageName): Boolean {
        return try {
            (context.packageManager.getPackageInfo(packageName, 0)
                .applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun getVersionCode(context: Context, packageName: String = context.packageName): Long {
        return try {
            // The int versionCode is widened to Long. A lookup failure, such as an unknown package
            // name, returns 0 through the catch.
            context.packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    fun getVersionName(context: Context, packageName: String = context.packageName): String {
        return try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun getAppIcon(context: Context): Drawable? {
        return try {
            context.applicationInfo.loadIcon(context.packageManager)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * This is a member extension, so it can be called only inside PackageInfoHelper or a scope
     * that brings it in, such as with(PackageInfoHelper). Failures give an empty string without
     * printing a stack trace.
     */
    val Context.appName: String
        get() {
            return try {
                packageManager.getPackageInfo(packageName, 0).applicationInfo.loadLabel(packageManager).toString()
            } catch (e: Throwable) {
                    ""
            }
        }
}
