/*
 * Two OkHttp interceptors that AppConfigStore installs on its shared client. One stamps each
 * request with the putHeader entries; the other decrypts response bodies when encryption is on.
 */
package app.agent

import ixsaVex.AesCipher
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Adds the headers put with AppConfigStore.putHeader to every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any same-named header already on the request. ConcurrentHashMap lets
        // putHeader run on another thread while this loop iterates.
        extraHeaders.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }

    companion object {
        val instance = HeaderInterceptor()
        val extraHeaders = ConcurrentHashMap<String, String>()
    }
}

/**
 * Hands on response bodies as JSON: with encryption on, the body is decrypted with AesCipher.
 */
class JsonResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        // With encryption off, or without a body, the response passes through untouched. With
        // encryption on, error responses are rewritten too.
        if (!AppConfigStore.encryptEnabled || body == null) return response
        // string() consumes the body, so a new body is built from the text. When decryptString
        // yields null the raw text is passed on, and the original content type is kept.
        val text = body.string()
        val json = AesCipher.decryptString(text) ?: text
        return response.newBuilder().body(json.toResponseBody(body.contentType())).build()
    }

    companion object {
        val instance = JsonResponseInterceptor()
    }
}
