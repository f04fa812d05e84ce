/*
 * Reads an Activity's intent extra by name on first access, falls back to the default when it is
 * absent, and caches the result until setValue overwrites it.
 */
package app.bundle

import android.app.Activity
import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate to lazily read the Extra from Intent.
 */
class IntentExtraProperty<T>(private val extraName: String,
                             private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    private var cachedValue: T? = null
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // The lookup reruns whenever the cache is null, so with a null default a missing extra is
        // queried again on every read.
        if (cachedValue == null) {
            var foundValue = thisRef.intent
                ?.run { findExtra(extraName) }
            cachedValue = (foundValue ?: defaultValue) as T?
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}

fun Intent.findExtra(name: String): Any? = extras?.get(name)
