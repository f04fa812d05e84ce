/*
 * Holds seven weekday name strings and formats a start and end epoch-millisecond pair as two dates
 * joined by a separator.
 */
package app.time

import strings.StringDecoder

object TimeRange {

  /**
   * getWeekdayName indexes this list with Calendar.DAY_OF_WEEK minus one, so index 0 is used for
   * Sunday and the list needs all seven entries.
   */
  val weekdayNames = listOf(
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf()),
  StringDecoder.decode(byteArrayOf(), byteArrayOf())
)

  @JvmStatic
  @JvmOverloads
  fun formatRangeWithSeparator(startMillis: Long?, endMillis: Long?, pattern: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()), separator: CharSequence = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String {
    // A null bound is not skipped: it is formatted as 0L, the epoch instant in the device time
    // zone, and both sides use the same pattern.
    val startText = formatDateMillis(startMillis ?: 0L, pattern)
    val endText = formatDateMillis(endMillis ?: 0L, pattern)
    return startText + separator + endText
  }

}
