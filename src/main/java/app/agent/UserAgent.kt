package app.agent

import android.content.Context
import android.content.pm.PackageManager
import strings.StringDecoder

/**
 * Builds the user-agent string.
 */
object UserAgent {

    /**
     * Get user-agent string.
     */
    fun getUserAgent(context: Context): String {
        // Replace non-printable characters with their formatted code
        val systemProperty = System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        val buffer = StringBuffer()
        for (index in systemProperty.indices) {
            val c = systemProperty.get(index)
            if (c.code <= 0x1F || c.code >= 0x7F) {
                buffer.append(String.format(StringDecoder.decode(byteArrayOf(), byteArrayOf()), c.code))
            } else {
                buffer.append(c)
            }
        }
        val sanitized = buffer.toString()
        sanitized.indexOf(' ')
        val pieces = sanitized.split(' ').toMutableList()
        pieces[0] = context.packageName + "/" + getVersionName(context)
        pieces.add("ClientId/" + AppConfigStore.getClientId())
        return pieces.joinToString(" ")
    }

    /**
     * Gets the app's version name, or an empty string if the package is not found.
     */
    fun getVersionName(context: Context): String? {
        var versionName: String = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
}
