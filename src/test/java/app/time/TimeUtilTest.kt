/*
 * Tests the time helpers: formatting and parsing with a pattern, splitting a duration into
 * zero-padded hour, minute and second fields, weekday lookup, range formatting and numeral labels.
 * Timestamps come from the local millis helper, so the expectations use the same default time zone
 * as the code under test.
 */
package app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    /**
     * Builds a timestamp in the default zone, with the month as a zero-based Calendar constant.
     * clear() zeroes seconds and milliseconds, so parsing a minute-precision string matches
     * exactly.
     */
    private fun millis(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) =
        Calendar.getInstance().apply { clear(); set(y, m, d, h, min) }.timeInMillis

    @Test
    fun dateFormatsAndParsesBack() {
        val t = millis(2024, Calendar.MARCH, 5, 14, 7)
        assertEquals("2024-03-05 14:07", formatDateMillis(t, "yyyy-MM-dd HH:mm"))
        assertEquals(t, parseTimeMillis("2024-03-05 14:07", "yyyy-MM-dd HH:mm"))
    }

    @Test
    fun unparsableTextGivesTheDefault() {
        assertEquals(-1L, parseTimeMillis("soon", "yyyy-MM-dd", -1L))
    }

    @Test
    fun hoursArePrefixedBelowTenAndNonPositiveGivesZero() {
        // A negative duration clamps to zero, and the "0" prefix is added only below ten: 5 h 59
        // min floors to 5 and becomes "05", while 12 stays "12".
        assertEquals("00", formatHours(-MILLIS_PER_HOUR, "0"))
        assertEquals("05", formatHours(5 * MILLIS_PER_HOUR + 59 * MILLIS_PER_MINUTE, "0"))
        assertEquals("12", formatHours(12 * MILLIS_PER_HOUR, "0"))
    }

    @Test
    fun minutesAndSecondsCountWithinTheirHourAndMinute() {
        // Minutes are taken within the hour and seconds within the minute, so whole hours are
        // discarded: one hour gives minute "00", and one hour plus 42 seconds gives second "42".
        assertEquals("07", formatMinutes(2 * MILLIS_PER_HOUR + 7 * MILLIS_PER_MINUTE, "0"))
        assertEquals("25", formatMinutes(3 * MILLIS_PER_HOUR + 25 * MILLIS_PER_MINUTE, "0"))
        assertEquals("00", formatMinutes(MILLIS_PER_HOUR, "0"))
        assertEquals("04", formatSeconds(3 * MILLIS_PER_MINUTE + 4 * MILLIS_PER_SECOND, "0"))
        assertEquals("42", formatSeconds(MILLIS_PER_HOUR + 42 * MILLIS_PER_SECOND, "0"))
    }

    @Test
    fun weekdayNamesStartOnSunday() {
        val names = listOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa")
        // The first timestamp falls on a Sunday and the second on the following Saturday at 23:59.
        // So the list is indexed from Sunday at zero, and the last minute of a day still counts as
        // that day.
        assertEquals("Su", getWeekdayName(millis(2024, Calendar.JANUARY, 7), names))
        assertEquals("Sa", getWeekdayName(millis(2024, Calendar.JANUARY, 13, 23, 59), names))
    }

    @Test
    fun rangeJoinsBothEndsAndTakesMissingOnesAsEpoch() {
        // The epoch year is computed in the default zone rather than written out, because in zones
        // behind UTC the epoch instant falls in the previous year.
        val epochYear = SimpleDateFormat("yyyy").format(Date(0))
        val t = millis(2024, Calendar.MARCH, 5)
        assertEquals("$epochYear ~ 2024", TimeRange.formatRangeWithSeparator(null, t, "yyyy", " ~ "))
        assertEquals("2024 ~ $epochYear", TimeRange.formatRangeWithSeparator(t, null, "yyyy", " ~ "))
    }

    @Test
    fun chineseNumeralsMapOneToSizeAndGiveOtherNumbersAsText() {
        val labels = ChineseNumerals.numerals
        // Numbers from 1 to the label count map to labels[n - 1]; 0, negatives and anything past
        // the list come back as plain decimal text.
        assertEquals(labels[0], ChineseNumerals.toChineseNumeral(1))
        assertEquals(labels[labels.size - 1], ChineseNumerals.toChineseNumeral(labels.size))
        assertEquals("10", ChineseNumerals.toChineseNumeral(10))
        assertEquals("0", ChineseNumerals.toChineseNumeral(0))
        assertEquals("-3", ChineseNumerals.toChineseNumeral(-3))
    }
}
