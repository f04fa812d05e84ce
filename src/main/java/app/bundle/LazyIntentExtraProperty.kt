/*
 * A property delegate for an Activity that takes its value from the launching Intent's extras.
 */
package app.bundle

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that reads the Extra from Intent once, on first use.
 */
class LazyIntentExtraProperty<T>(private val extraName: String,
                                 private val defaultValue: T) : ReadOnlyProperty<Activity, T> {

    private var cachedValue: T? = null
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Only a non-null result is cached, so a null extra with a null default is looked up again
        // on every read.
        if (cachedValue == null) {
            // Falls back to defaultValue when the intent is null or findExtra yields null.
            cachedValue = (thisRef.intent?.findExtra(extraName) ?: defaultValue) as T?
        }
        return cachedValue as T
    }
}
