/*
 * Bundles a device's identifiers, build details, OS details, ad setting, app data, market channel,
 * location and risk assessment into one Serializable header object. Os, Ad and the Build-backed
 * Device fields fill themselves in when constructed, so callers supply only identifiers, app data
 * and the optional sections. Market, Location and Risk are nullable so that a section can be left
 * out.
 */
package cn.solroto.api.model

import android.os.Build
import android.os.Parcelable
import strings.StringDecoder
import app.agent.DeviceInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize

data class HeaderBean(
    val device: Device,
    val os: Os = Os(),
    val ad: Ad = Ad(),
    val app: App,
    val market: Market?,
    val location: Location?,
    val risk: Risk?
) : Serializable {

    /**
     * Build-backed defaults read the running device at construction time. The identifier fields
     * are nullable so that missing ones can be passed as null, and only tkid defaults to null.
     */
    data class Device(
        val imei: String?,
        val oaid: String?,
        val mac: String?,
        val mac1: String?,
        val android_id: String?,
        val device_id: String?,
        val bucket_id: String?,
        val brand: String = Build.BRAND,
        val manufacturer: String = Build.MANUFACTURER,
        val model: String = Build.MODEL,
        val board: String = Build.BOARD,
        val hardware: String = Build.HARDWARE,
        val fingerprint: String = Build.FINGERPRINT,
        val host: String = Build.HOST,
        val bdid: String?,
        val tkid: String? = null,
        val atid: String?,
        val dmid: String?
    ) : Serializable

    /**
     * huawei_os_type picks one of two decoded strings, depending on whether DeviceInfo reports
     * HarmonyOS. core_version falls back to "" when the system property is absent, so it never
     * holds null despite its nullable type.
     */
    data class Os(
        val build_id: String = Build.ID,
        val huawei_os_type: String = if (DeviceInfo.instance.isHarmonyOs()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ),
        val release_version: String = Build.VERSION.RELEASE,
        val sdk_version_int: Int = Build.VERSION.SDK_INT,
        val core_version: String? = System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: "",
        val version_incremental: String = Build.VERSION.INCREMENTAL
    ) : Serializable

    data class Ad(
        val mediation_type: Int = 1
    ) : Serializable

    data class App(
        val id: String,
        val package_name: String,
        val version_name: String,
        val version_code: Int,
        val activation_time: String?,
        val install_time: String?
    ) : Serializable

    data class Market(
        val channel_code: String?,
        val market_code: String?
    ) : Serializable

    /**
     * Location is also Parcelable, so unlike the other sections it can be put into a Bundle or an
     * Intent.
     */
    @Parcelize
    data class Location(
        val province: String?,
        val city: String?,
        val district: String?,
        val street: String?,
        val latitude: String?,
        val longitude: String?
    ) : Parcelable, Serializable

    /**
     * Every field is nullable, so a partial risk result can still be built.
     */
    data class Risk(
        val level: Int?,
        val code: String?,
        val advice: String?,
        val score: Int?,
        val tags: String?,
        val aly_tags: String?,
        val aly_score: String?
    ) : Serializable
}
