package ixsaVex

import com.google.gson.Gson
import strings.StringDecoder

object SignatureParams {
    fun buildParams(): Map<String, String> {
        val params = collectValues()
        val json = runCatching { Gson().toJson(params) }
            .onFailure { it.printStackTrace() }
            .getOrDefault("")

        val sign = sign(params)
        return mapOf(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to json,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to sign
        )
    }

    fun collectValues(): List<String> {
        val timestamp = System.currentTimeMillis().toString()
        val nonce: String = SignUtil.randomNonce()
        return listOf(timestamp, nonce)
    }

    fun sign(values: List<String>): String {
        val signList = values.toMutableList()
        val leadingValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!signList.contains(leadingValue)) {
            signList.add(0, leadingValue)
        }
        return SignUtil.signParams(signList)
    }
}
