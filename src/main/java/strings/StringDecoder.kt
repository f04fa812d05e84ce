/*
 * Returns a new String built from data's bytes as UTF-8, whatever key holds.
 */
package strings

/**
 * Holds the text that the project's hidden strings carry. Their data is stripped from this tree,
 * so the data is returned as it stands and the key is not used.
 */
object StringDecoder {
    @JvmStatic
    fun decode(data: ByteArray, key: ByteArray): String = String(data, Charsets.UTF_8)
}
