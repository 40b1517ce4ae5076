/*
 * Converts between picker date text and epoch milliseconds with one of two fixed patterns, chosen
 * by the same precise-time flag on both sides so that text written by long2Str parses back.
 */
package com.norritra.greenlightpi.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as text for CustomDatePicker: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the time.
 */
public class DateFormatUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Milliseconds of the given date text, or 0 if it does not parse.
     */
    public static long str2Long(String dateStr, boolean showPreciseTime) {
        try {
            // A new formatter per call means no formatter instance is shared between threads;
            // parsing uses the default time zone.
            return new SimpleDateFormat(showPreciseTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            // Null text ends here too, through the NullPointerException.
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean showPreciseTime) {
        return new SimpleDateFormat(showPreciseTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(timestamp);
    }
}
