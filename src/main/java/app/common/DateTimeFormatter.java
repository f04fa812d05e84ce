/*
 * Static helpers that pad date and time fields to two digits and look up short weekday and month
 * names in the context's configured locale.
 */
package app.common;

import android.content.Context;

import java.text.DateFormatSymbols;

/**
 * 日期时间显示：月、日、时、分补足两位，星期与月份名称按当前语言。
 */
public class DateTimeFormatter {
    private static String twoDigits(int value) {
        // Pads single digits: 7 gives "07", and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String formatMonth(int month) {
        return twoDigits(month);
    }

    public static String formatDay(int day) {
        return twoDigits(day);
    }

    public static String formatHour(int hour) {
        return twoDigits(hour);
    }

    public static String formatMinute(int minute) {
        return twoDigits(minute);
    }

    /** week as Calendar.DAY_OF_WEEK: 1 Sunday to 7 Saturday. */
    public static String getWeekName(Context context, int week) {
        // getShortWeekdays leaves index 0 unused, so week indexes the array directly. A value
        // outside 1..7 throws.
        return DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getShortWeekdays()[week];
    }

    /** month 1 to 12. */
    public static String getMonthName(Context context, int month) {
        // getShortMonths puts January at index 0, hence month - 1: month 12 reads index 11.
        return DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getShortMonths()[month - 1];
    }
}
