// Stand-in for MMKV (com.tencent:mmkv), whose store is native Android code that cannot load here:
// each MMKV keeps its values in the SharedPreferences file of its id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(prefs: SharedPreferences) :
    SharedPreferences by prefs, SharedPreferences.Editor by prefs.edit() {

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE))
    }
}
