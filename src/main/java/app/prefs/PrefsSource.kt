/*
 * prefs is a getter, so each read calls getPreferences again.
 */
package app.prefs

import android.content.SharedPreferences

interface PrefsSource {
  val prefs: SharedPreferences
    get() = getPreferences()

  fun getPreferences(): SharedPreferences

  fun edit(): SharedPreferences.Editor
}
