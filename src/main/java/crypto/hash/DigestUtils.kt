/*
 * Digests a string's UTF-8 bytes with a runtime-named MessageDigest, then formats each byte with a
 * decoded pattern and joins the pieces without separators.
 */
@file:JvmName("DigestUtils")

package crypto.hash

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import strings.StringDecoder

/**
 * 计算摘要并将结果逐字节格式化
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun digest(input: String): String {
    val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
    return formatBytes(bytes)
}

@Throws(IOException::class)
fun formatBytes(bytes: ByteArray): String {
    // Each format call receives one signed Byte value.
    return bytes.joinToString("") { b ->
        String.format(StringDecoder.decode(byteArrayOf(), byteArrayOf()), b)
    }
}
