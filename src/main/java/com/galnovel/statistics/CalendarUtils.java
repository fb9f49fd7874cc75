/*
 * Day-level helpers over "yyyy-MM-dd" strings. A new SimpleDateFormat is built on each call,
 * because that class is not thread-safe.
 */
package com.galnovel.statistics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** The day of a time in ms, e.g. "2024-05-01". */
    public static String getTime(long time) {
        // Formatting uses the default time zone, so the day follows local time.
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(new Date(time));
    }

    public static boolean isToday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        // Parsing and formatting again normalises the input, so a day written without leading
        // zeros matches its padded form. Unparsable text throws ParseException.
        return format.format(format.parse(day)).equals(getTime(System.currentTimeMillis()));
    }
}
