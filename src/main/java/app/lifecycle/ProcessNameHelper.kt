/*
 * Resolves the current process's name by trying several sources in turn and memoizes the result in
 * one field shared by all callers. getProcessName overwrites the cache with each attempt's result.
 * If every source fails, the cache stays null or empty and the next call retries the whole chain.
 * isMainProcess builds on getProcessName.
 */
package app.lifecycle

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import java.lang.reflect.Method
import strings.StringDecoder

object ProcessNameHelper {

    private var cachedProcessName: String? = null

    // Tries the cached value, then the API 28 call, then reflection, then the running process list
    fun getProcessName(context: Context): String? {
        var processName: String? = null
        if (!TextUtils.isEmpty(cachedProcessName)) {
            processName = cachedProcessName
        } else {
            cachedProcessName = getProcessNameApi28()
            if (!TextUtils.isEmpty(cachedProcessName)) {
                processName = cachedProcessName
            } else {
                cachedProcessName = readProcessNameReflectively()
                processName = if (!TextUtils.isEmpty(cachedProcessName)) {
                    cachedProcessName
                } else {
                    cachedProcessName = queryProcessNameByPid(context)
                    cachedProcessName
                }
            }
        }
        return processName
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun readProcessNameReflectively(): String? {
        return try {
            val className =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Passing false loads the class without running its static initializers, using
            // Application's class loader.
            val targetClass = Class.forName(
                className,
                false,
                Application::class.java.classLoader
            )
            val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val method: Method =
                targetClass.getDeclaredMethod(methodName)
            method.isAccessible = true
            // A null receiver means the parameterless method must be static. Any result that is
            // not a String becomes null.
            val invoke = method.invoke(null)
            if (invoke is String) invoke else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun queryProcessNameByPid(context: Context): String? {
        val pid = Process.myPid()
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val manager = context.getSystemService(serviceName) as ActivityManager?
        if (manager != null) {
            // A null process list returns null at once. Otherwise the entry whose pid matches this
            // process supplies the name.
            for (info in manager.runningAppProcesses ?: return null) {
                if (info.pid == pid) {
                    return info.processName
                }
            }
        }
        return null
    }

    fun getProcessNameApi28(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28 on, so older devices get null and
            // the chain falls through to the next source.
            Application.getProcessName()
        } else null
    }

    /**
     * An app's main process is named after its package by default. A null lookup result gives
     * false.
     */
    fun isMainProcess(context: Context) =
        (context.packageName == getProcessName(context))
}
