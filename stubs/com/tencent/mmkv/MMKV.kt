// Stand-in for MMKV (com.tencent:mmkv), whose store is native Android code that cannot load here:
// each MMKV keeps its values in the SharedPreferences file of its id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(prefs: SharedPreferences) :
    SharedPreferences by prefs, SharedPreferences.Editor by prefs.edit() {

    fun containsKey(key: String): Boolean = contains(key)

    fun encode(key: String, value: Int): Boolean = edit().putInt(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String?): Boolean = edit().putString(key, value).commit()

    // A Parcelable is kept as its marshalled parcel, in Base64.
    fun encode(key: String, value: Parcelable?): Boolean = encode(key, value?.let {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(it, 0)
        Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP).also { parcel.recycle() }
    })

    fun decodeInt(key: String, defaultValue: Int = 0): Int = getInt(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = getBoolean(key, defaultValue)

    fun decodeString(key: String, defaultValue: String? = null): String? = getString(key, defaultValue)

    companion object {
        const val MULTI_PROCESS_MODE = 2

        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE))

        @JvmStatic
        fun mmkvWithID(id: String, mode: Int): MMKV = mmkvWithID(id)
    }
}
