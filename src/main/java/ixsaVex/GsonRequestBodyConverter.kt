package ixsaVex

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import app.agent.AppConfigStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import strings.StringDecoder
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T> (
    val gson: Gson,
    val adapter: TypeAdapter<T>,
    val plainBody: Boolean
) : Converter<T, RequestBody> {
    private val mediaType = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toMediaType()
    private val charset = Charset.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), charset)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        jsonWriter.close()

        val plainBytes = buffer.readByteArray()
        if (AppConfigStore.loggingEnabled) {
            AppConfigStore.logLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "<<<<<<request_body>>>>>>${String(plainBytes)}")
        }
        val outgoingBytes = if (plainBody) plainBytes else AesCipher.encrypt(plainBytes)
        return outgoingBytes.toRequestBody(mediaType)
    }
}
