/*
 * Exposes one lazily opened MMKV instance as both the SharedPreferences reader and the editor for
 * PrefsSource, plus two boolean settings, defaulting to false, delegated through preferenceOf.
 */
package app.prefs2

import android.app.ActivityThread
import android.content.SharedPreferences
import app.prefs.PrefsSource
import app.prefs.preferenceOf
import strings.StringDecoder
import com.tencent.mmkv.MMKV

object PrefStore: PrefsSource {
  /**
   * MMKV.initialize runs inside the lazy block, so the library is set up with the current
   * application before the first instance is opened, and nothing touches MMKV until store is first
   * read.
   */
  val storeLazy = lazy {
    MMKV.initialize(ActivityThread.currentApplication())
    MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
  }
  val store by storeLazy

  var privacyAgreed by preferenceOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
  var pushEnabled by preferenceOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

  override fun getPreferences(): SharedPreferences {
    return store
  }

  /**
   * Returns the same object that getPreferences returns, because MMKV implements the Editor
   * interface itself.
   */
  override fun edit(): SharedPreferences.Editor {
    return store
  }
}
