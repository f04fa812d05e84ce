/*
 * Describes one analytics event as a category, an action, an optional label, an optional numeric
 * value and an OptExtra bundle, with companion factories that build each kind of event from preset
 * category and action strings. Every factory stamps OptExtra.event_time with the current
 * wall-clock milliseconds, so two events built from the same inputs at different moments are not
 * equal. The preset strings come from StringDecoder, either when the companion initializes or on
 * each call. cacheKey and excludeKey turn the first three fields into lookup strings for callers
 * that group events.
 */
package cn.solroto.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import strings.StringDecoder

@Keep
data class TrackEventParam(
    /**
     * 事件类别
     *
     */
    val category: String?,

    /**
     * 事件动作
     *
     */
    val action: String?,

    /**
     * 事件标签
     *
     */
    val opt_label: String?,

    /**
     * 事件值
     *
     */
    val opt_value: Long?,

    /**
     * 自定义扩展
     */
    val opt_extra: OptExtra?,
) : Serializable {

    data class OptExtra(
        /**
         * 事件时间
         */
        @SerializedName("event_time")
        val event_time: Long = 0L,
        /**
         * 广告ecpm
         */
        @SerializedName("ecpm")
        val ecpm: Double? = null,
        /**
         * 广告类型
         */
        @SerializedName("ad_type")
        val ad_type: Int? = null,

        /**
         * request id
         */
        @SerializedName("request_id")
        var request_id: String? = null,

        /**
         * 额外参数
         */
        @SerializedName("extra")
        var extra: String? = null
    ) {
        /**
         * Prints every field, including null ones, which appear as "null".
         */
        override fun toString(): String {
            return "OptExtra(event_time=${event_time}, ecpm=${ecpm}, ad_type=${ad_type}, request_id=${request_id}, extra=${extra})"
        }
    }

    /**
     * Structural equality over all five fields. opt_extra is compared with OptExtra's data-class
     * equality, so a different event_time alone makes two events unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackEventParam) return false

        if (category != other.category) return false
        if (action != other.action) return false
        if (opt_label != other.opt_label) return false
        if (opt_value != other.opt_value) return false
        if (opt_extra != other.opt_extra) return false

        return true
    }

    /**
     * 由类别、动作与标签组成的缓存键
     */
    fun cacheKey(): String {
        // Joins the parts with double underscores and ignores opt_value and opt_extra. A null part
        // prints as "null": category "a", action "b" and a null label give "a__b__null". Events
        // that differ only in value or time share this key.
        return "${category}__${action}__${opt_label}"
    }

    /**
     * 由类别、动作与标签组成的过滤键
     */
    fun excludeKey(): String {
        // Uses the same three fields as cacheKey but joins them with single underscores, so the
        // two keys for one event differ: "a_b_null" versus "a__b__null".
        return "${category}_${action}_${opt_label}"
    }

    /**
     * Hashes the same five fields as equals with the 31-multiplier scheme and maps null to 0, so
     * equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (opt_label?.hashCode() ?: 0)
        result = 31 * result + (opt_value?.hashCode() ?: 0)
        result = 31 * result + (opt_extra?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmField
        val category_app: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_page: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_config: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_scene: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_device: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_ad: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val category_h5: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_start: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_stop: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_show: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_get: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_reg: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_ping: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val action_view: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        /**
         * 应用启动事件
         *
         */
        fun appStart(opt_label: String?): TrackEventParam {
            // Passes the label through unchanged and leaves the value null.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                opt_label,
                null,
                optExtraTime()
            )
        }

        /**
         * 应用停止事件
         *
         */
        fun appStop(opt_label: String?, opt_value: Long?): TrackEventParam {
            // Unlike appStart, keeps the caller's opt_value, which may be null.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                opt_label,
                opt_value,
                optExtraTime()
            )
        }

        /**
         * Used by most factories. It sets only event_time, so ecpm, ad_type, request_id and extra
         * stay null.
         */
        private fun optExtraTime(): OptExtra {
            return OptExtra(
                event_time = System.currentTimeMillis()
            )
        }


        /**
         * 场景曝光事件
         *
         */
        @JvmStatic
        fun sceneExpose(scene: String): TrackEventParam {
            // Removes every occurrence of one decoded substring from scene before using the result
            // as the label. The value stays null.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                scene.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""),
                null,
                optExtraTime()
            )
        }

        /**
         * 场景展示事件
         *
         */
        fun sceneShow(scene: String, value: Int): TrackEventParam {
            // Cleans the label the same way as sceneExpose and widens the Int value to Long, so 3
            // becomes 3L.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                scene.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""),
                value.toLong(),
                optExtraTime()
            )
        }

        /**
         * 设备事件
         *
         */
        @JvmStatic
        @JvmOverloads
        fun device(action: String, label: String?, value: Int? = null): TrackEventParam {
            // The category is fixed, but the action comes from the caller. @JvmOverloads also
            // gives Java an overload without value, and value then stays null.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action,
                label,
                value?.toLong(),
                optExtraTime()
            )
        }


        /**
         * 设备注册事件
         *
         */
        fun registerDevice(register: Boolean): TrackEventParam {
            // The label is one of two decoded strings, chosen by register. Everything else is
            // fixed.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                if (register) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null,
                optExtraTime()
            )
        }


        /**
         * ping事件
         *
         */
        fun ping(): TrackEventParam {
            // Carries no label or value, only the preset category, the preset action and the
            // timestamp.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null,
                null,
                optExtraTime()
            )
        }


        /**
         * 配置获取事件
         *
         */
        fun configGet(opt_label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): TrackEventParam {
            // The default label is decoded on every call that omits it, because Kotlin evaluates
            // default arguments per call.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                opt_label,
                null,
                optExtraTime()
            )
        }

        /**
         * 广告事件
         *
         */
        @JvmStatic
        @JvmOverloads
        fun ad(
            action: String,
            opt_label: String,
            opt_value: Int? = null,
            ecpm: Double? = null,
            ad_type: Int? = null,
            request_id: String? = null
        ): TrackEventParam {
            // Builds OptExtra directly instead of through optExtraTime, so ecpm, ad_type and
            // request_id travel with the timestamp. extra stays null, and opt_value is widened to
            // Long when present.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action,
                opt_label,
                opt_value?.toLong(),
                OptExtra(
                    event_time = System.currentTimeMillis(),
                    ecpm = ecpm,
                    ad_type = ad_type,
                    request_id = request_id
                )
            )
        }

        /**
         * 页面曝光事件
         *
         */
        fun pageShow(): TrackEventParam {
            // All three string fields are preset, so only the timestamp differs between calls.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null,
                optExtraTime()
            )
        }

        /**
         *  h5事件
         */
        fun h5(opt_value: Int): TrackEventParam {
            // Uses a preset category, action and label, with the caller's Int widened to Long as
            // the value.
            return TrackEventParam(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                opt_value.toLong(),
                optExtraTime()
            )
        }

    }
}
