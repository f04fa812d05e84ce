/*
 * Maps small positive integers to entries of a lazily built list of nine decoded strings, and
 * falls back to plain decimal text for anything outside that range.
 */
package app.time

import strings.StringDecoder

object ChineseNumerals {

  val numeralsLazy = lazy {
      listOf(
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf()),
      StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
  }
  val numerals by numeralsLazy

  /**
   * The index is number - 1, so 1 gives the first entry and 9 the last, while 0, negatives and 10
   * or more return number.toString(), e.g. 12 gives "12"; the first call triggers the lazy
   * decoding.
   */
  @JvmStatic
  fun toChineseNumeral(number: Int): String = if (number in 1..numerals.size) numerals[number - 1] else number.toString()
}
