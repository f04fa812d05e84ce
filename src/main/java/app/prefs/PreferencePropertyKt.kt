/*
 * Shorthand for building a PreferenceProperty, for use with by on a property of a PrefsSource.
 */
package app.prefs

fun <T> preferenceOf(key: String, defaultValue: T): PreferenceProperty<T> {
  return PreferenceProperty(key, defaultValue)
}
