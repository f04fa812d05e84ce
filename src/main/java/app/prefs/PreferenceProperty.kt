/*
 * Delegates a property to one key of the owner's prefs, picking the typed getter by the default
 * value's runtime type and the typed putter by the assigned value's type; any type other than Int,
 * Long, Float, Boolean or String throws IllegalArgumentException.
 */
package app.prefs

import strings.StringDecoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T>(
  private val key: String, private val defaultValue: T
) : ReadWriteProperty<PrefsSource, T> {
  override fun getValue(thisRef: PrefsSource, property: KProperty<*>): T {
    // A null default matches no branch, so reading the property then throws instead of returning
    // null.
    return when (defaultValue) {
      is Int -> thisRef.prefs.getInt(key, defaultValue)
      is Long -> thisRef.prefs.getLong(key, defaultValue)
      is Float -> thisRef.prefs.getFloat(key, defaultValue)
      is Boolean -> thisRef.prefs.getBoolean(key, defaultValue)
      is String -> thisRef.prefs.getString(key, defaultValue)
      else -> throw IllegalArgumentException(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
          StringDecoder.decode(byteArrayOf(), byteArrayOf()) + defaultValue
      )
    } as T
  }

  override fun setValue(thisRef: PrefsSource, property: KProperty<*>, value: T) {
    // Writing null also throws, even for a String property, because the branch follows the
    // assigned value rather than the default.
    when (value) {
      is Int -> thisRef.edit().putInt(key, value).commit()
      is Long -> thisRef.edit().putLong(key, value).commit()
      is Float -> thisRef.edit().putFloat(key, value).commit()
      is Boolean -> thisRef.edit().putBoolean(key, value).commit()
      is String -> thisRef.edit().putString(key, value).commit()
      else -> throw IllegalArgumentException(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
          StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
      )
    }
  }

}
