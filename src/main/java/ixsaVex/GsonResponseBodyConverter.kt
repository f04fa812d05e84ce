package ixsaVex

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>,
    val plainBody: Boolean
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        val bytes = value.bytes()
        val json = String(bytes)
        return adapter.fromJson(json)
    }
}
