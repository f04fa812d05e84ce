/*
 * Converts between stored EventRecord rows and TrackEventParam objects, turning the optional extra
 * into a JSON string with Gson and back again.
 */
package app.trackevent

import cn.solroto.api.model.TrackEventParam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TrackEventMapper {

    fun toParam(entity: EventRecord): TrackEventParam {
        return TrackEventParam(
            entity.category,
            entity.action,
            entity.label,
            entity.value,
            runCatching {
                val type = object : TypeToken<TrackEventParam.OptExtra?>() {}.type
                // Malformed JSON gives a null extra instead of an exception, so one bad row still
                // maps.
                Gson().fromJson<TrackEventParam.OptExtra>(entity.extraJson, type)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        )
    }

    fun toRecord(item: TrackEventParam): EventRecord {
        val json = runCatching {
            // Gson writes a null extra as the text null, which toParam reads back as a null extra.
            Gson().toJson(item.opt_extra)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        return EventRecord(0, item.category, item.action, item.opt_label, item.opt_value, json)
    }

}
