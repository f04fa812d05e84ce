/*
 * Top-level time helpers, exposed to Java as TimeUtil, for parsing and formatting dates and for
 * splitting a millisecond duration into hour, minute and second fields. Each field formatter takes
 * the whole duration and extracts one unit. It puts the prefix before a single digit and returns a
 * fixed string at the top of the range. The combined formatters join these fields with colons.
 * Weekday lookup uses a default-locale Calendar and the names from TimeRange.
 */
@file:JvmName("TimeUtil")

package app.time

import android.text.format.DateFormat
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val MILLIS_PER_SECOND = 1_000L
const val MILLIS_PER_MINUTE = 60_000L
const val MILLIS_PER_HOUR = 3_600_000L
const val MILLIS_PER_DAY = 86_400_000L
const val MILLIS_PER_WEEK = 604_800_000L
/**
 * This is 210 × 86,400,000, which exceeds the Int range, so it must be a Long.
 */
const val MILLIS_PER_210_DAYS = 18_144_000_000L

fun currentMillis(): Long = System.currentTimeMillis()

/**
 * A parse exception or a null parse result both return default, and a new SimpleDateFormat is
 * built on each call, so no instance is shared between threads.
 */
fun parseTimeMillis(value: String, pattern: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()), default: Long = 0L, locale: Locale = Locale.CHINA): Long = try {
  SimpleDateFormat(pattern, locale).parse(value)?.time ?: default
} catch (e: Exception) {
  default
}

fun formatHours(millis: Long, prefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String {
  // Hours have no day wrap: 90,000,000 ms gives 25, which takes the >= 24 branch and returns the
  // fixed string, and negative durations print as prefix + "0".
  val hours = millis / MILLIS_PER_HOUR
  return when { hours <= 0L -> prefix + "0"; hours < 10L -> prefix + hours; hours >= 24L -> StringDecoder.decode(byteArrayOf(), byteArrayOf()); else -> hours.toString() }
}

fun formatMinutes(millis: Long, prefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String {
  // minutes within the current hour
  val minutes = (millis - millis / MILLIS_PER_HOUR * MILLIS_PER_HOUR) / MILLIS_PER_MINUTE
  // For example, 3,723,000 ms (1 h 2 min 3 s) leaves 123,000 ms after the whole hour, so minutes
  // is 2 and the result is prefix + "2".
  return when { minutes <= 0L -> prefix + "0"; minutes < 10L -> prefix + minutes; minutes >= 59L -> StringDecoder.decode(byteArrayOf(), byteArrayOf()); else -> minutes.toString() }
}

fun formatSeconds(millis: Long, prefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String {
  // seconds within the current minute
  val seconds = millis % MILLIS_PER_MINUTE / MILLIS_PER_SECOND
  // This uses the same branches as formatMinutes, so exactly 59 seconds yields the fixed string
  // rather than "59", and 3,723,000 ms gives prefix + "3".
  return when { seconds <= 0L -> prefix + "0"; seconds < 10L -> prefix + seconds; seconds >= 59L -> StringDecoder.decode(byteArrayOf(), byteArrayOf()); else -> seconds.toString() }
}

fun formatHourMinute(hourMinute: Long): String = formatHours(hourMinute) + ":" + formatMinutes(hourMinute)

fun formatHourMinuteSecond(hourMinuteSecond: Long): String = formatHours(hourMinuteSecond) + ":" + formatMinutes(hourMinuteSecond) + ":" + formatSeconds(hourMinuteSecond)

fun formatMinuteSecond(minuteSecond: Long): String = formatMinutes(minuteSecond) + ":" + formatSeconds(minuteSecond)

fun formatDateMillis(millis: Long, pattern: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String = formatDate(Date(millis), pattern)

fun formatDate(date: Date, pattern: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())): String = DateFormat.format(pattern, date).toString()

/**
 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the default time zone, so a list with fewer
 * than seven names can throw IndexOutOfBoundsException.
 */
fun getWeekdayName(weekdayMillis: Long, weekdayNames: List<String> = TimeRange.weekdayNames): String {
  val calendar = Calendar.getInstance().apply { time = Date(weekdayMillis) }
  return weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}
