/*
 * Exposes the entries of an Intent's extras or of a Bundle as a map by reading private framework
 * members through reflection. Handles are resolved lazily once; a failed lookup leaves a handle
 * null, which makes the functions return null, and any exception while reading is printed and also
 * yields null.
 */
package app.bundle

import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import java.lang.reflect.Field
import java.lang.reflect.Method

// Reads the hidden backing maps of Intent extras and Bundles via reflection.
object BundleExtras {
    private val bundleClass: Class<out BaseBundle> = BaseBundle::class.java
    /**
     * Unlike the other handles, a failed lookup here throws on first use, which getIntentExtras
     * catches and turns into null.
     */
    private val extrasField by lazy {
        Intent::class.java.getDeclaredField("mExtras").apply {
            isAccessible = true
        }
    }
    private val mapField: Field? by lazy {
        try {
            bundleClass.getDeclaredField("mMap").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    private val unparcelMethod: Method? by lazy {
        try {
            bundleClass.getDeclaredMethod("unparcel").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun Intent.getIntentExtras(): Map<String, Any?>? = try {
        mapField?.run {
            val extras = extrasField.get(this@getIntentExtras) as? Bundle
            // The map is only populated after the bundle has been unparcelled.
            extras?.let { unparcelMethod?.invoke(it) }

            get(extras) as? Map<String, Any?>
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun Bundle.getBundleMap(): Map<String, Any?>? = try {
        // Without the unparcel handle the map is read as it is.
        unparcelMethod?.invoke(this)
        mapField?.get(this) as? Map<String, Any?>
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
