/*
 * Hashes a string's UTF-8 bytes with a MessageDigest named by a runtime-decoded string and renders
 * each digest byte as two DIGITS characters, high nibble first.
 */
package crypto.hash

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import strings.StringDecoder

object DigestHasher {

    @JvmField
    val DIGITS: CharArray = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toCharArray()

    @Throws(NoSuchAlgorithmException::class)
    fun hash(input: String): String {
        val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
        return toHex(bytes)
    }

    // 每个字节按高低 4 位各取一个字符
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking turns a negative byte like -1 into 255, keeping both indexes in 0..15.
            val v = b.toInt() and 0xFF
            sb.append(DIGITS[v shr 4])
            sb.append(DIGITS[v and 0x0F])
        }
        return sb.toString()
    }
}
