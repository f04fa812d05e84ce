/*
 * Holds a URL, method and data string, parsed from JSON by Gson.
 */
package cn.solroto.api.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class H5RequestBean(
    val url: String?,
    val method: String?,
    val data: String?
) : Serializable {

    companion object {
        fun fromJson(content: String): H5RequestBean? {
            // Any parse failure is printed and turned into null, so callers must handle null.
            return runCatching {
                Gson().fromJson<H5RequestBean>(content, object : TypeToken<H5RequestBean>() {}.type)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        }
    }

}
