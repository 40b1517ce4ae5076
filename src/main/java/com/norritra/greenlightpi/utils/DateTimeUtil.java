/*
 * Parses date strings in several formats and reformats them as dates, date-times, weekday names or
 * relative ages. parse tries a fixed list of SimpleDateFormat patterns in order, and every
 * string-taking formatter goes through it. When no pattern matches, they return the input
 * unchanged, except formatCommentDate, which returns an empty string. The shared static formatters
 * use Locale.US, so output does not vary with the device language. Times without an offset are
 * read and written in the default time zone. Small helpers also turn seconds into mm:ss and
 * compare dates by calendar day.
 */
package com.norritra.greenlightpi.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description:时间、日期工具类
 */
public class DateTimeUtil {


    /**
     * Millis are truncated to whole seconds; for example, 61999 gives 61 and then "01:01".
     */
    public static String millisToMSStr(long millis) {
        return secondsToMSStr((int) (millis / 1000));
    }

    /**
     * 秒 数字 转时间字符串
     */
    public static String secondsToMSStr(int seconds) {
        int minute;
        int sec;

        // Minutes are not capped at 60; for example, 3725 seconds gives 62 and 5, shown as
        // "62:05".
        sec = seconds % 60;
        minute = seconds / 60;

        return addZero(minute) + ":" + addZero(sec);
    }

    /**
     * Only values below 10 get a leading zero; for example, 7 becomes "07" and 12 stays "12".
     */
    public static String addZero(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return "" + i;
    }
    /**
     * 以下为解决 Date To String的时包含不同格式问题
     */

    /**
     * 日期格式化 yyyy-MM-dd
     */
    private final static SimpleDateFormat mDefaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * 常用于后台返回的 不带T的时间字符串 格式化
     */
    private final static SimpleDateFormat mDefaultDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * 需要处理的各种日期格式
     */
    private final static SimpleDateFormat formatters[] = {
            // First, as the zone-less formats below would match its prefix and drop the offset.
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.US),
            mDefaultDateTimeFormatter,
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US),
            mDefaultDateFormatter,
            new SimpleDateFormat("yyyy年MM月dd日", Locale.US)
    };

    /**
     * SimpleDateFormat.parse accepts a match at the start of the string and ignores trailing text,
     * so the first pattern that fits wins. For example, "2020-01-02 03:04:05" fails the two T
     * patterns and is taken by the third, while "2020-01-02" falls through to the date-only
     * pattern. Null means no pattern matched.
     */
    @Nullable
    public static Date parse(@NonNull String dateTime) {
        Date result = null;
        for (SimpleDateFormat formatter : formatters) {
            try {
                result = formatter.parse(dateTime);
                break;
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        return result;
    }

    @NonNull
    public static String formatDateTime(@NonNull String dateTime) {
        // Unparseable input comes back as given, so callers can display the result without a null
        // check.
        String result = dateTime;
        Date date = parse(dateTime);
        if (date == null) return result;
        try {
            // For example, "2020-01-02T03:04:05.12" is parsed by the second pattern and written as
            // "2020-01-02 03:04:05".
            result = mDefaultDateTimeFormatter.format(date);
        } catch (Exception e) {
            //ui意外地崩溃，直接忽略
        }

        return result;
    }

    public static String formatDate(@NonNull Date date) {
        return mDefaultDateFormatter.format(date);
    }

    /**
     * Keeps only the day; for example, "2020-01-02 03:04:05" gives "2020-01-02".
     */
    public static String formatDate(@NonNull String dateTime) {
        String result = dateTime;
        Date date = parse(dateTime);
        if (date == null) return result;
        try {
            result = mDefaultDateFormatter.format(date);
        } catch (Exception e) {
            //ui意外地崩溃，直接忽略
        }

        return result;
    }

    /**
     * 将时间字符串按指定格式重新格式化
     * @param dateString 时间字符串
     * @param format     时间格式
     * @return 格式化后的字符串，无法解析时返回原字符串
     */
    public static String formatDate(@NonNull String dateString, String format) {
        String result = dateString;
        Date date = parse(dateString);
        if (date == null) return result;
        return formatDate(date, format);
    }

    public static String formatDate(@NonNull String dateString, SimpleDateFormat format) {
        String result = dateString;
        Date date = parse(dateString);
        if (date == null) return result;
        return formatDate(date, format);
    }

    public static String formatDate(@NonNull Date date, String format) {
        // A new formatter is built from the pattern on each call; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        return dateFormat.format(date);
    }

    public static String formatDate(@NonNull Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    @NonNull
    public static String getWeekDayByDate(@NonNull String date) {
        String result = date;
        Date date1 = parse(date);
        if (date1 == null) return result;
        // The weekday is read in the default time zone, so a string with an offset can land on a
        // different day than at its source.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        int dow = cal.get(Calendar.DAY_OF_WEEK);

        switch (dow) {
            case Calendar.MONDAY:
                result = "周一";
                break;
            case Calendar.TUESDAY:
                result = "周二";
                break;
            case Calendar.WEDNESDAY:
                result = "周三";
                break;
            case Calendar.THURSDAY:
                result = "周四";
                break;
            case Calendar.FRIDAY:
                result = "周五";
                break;
            case Calendar.SATURDAY:
                result = "周六";
                break;
            case Calendar.SUNDAY:
                result = "周日";
                break;
            default:
                // DAY_OF_WEEK is always 1 to 7, and all seven are handled above.
                throw new InvalidParameterException("Invalid day of week : " + dow);
        }

        return result;
    }

    public static String formatCommentDate(String date) {
        // Unlike the other formatters, a failed parse gives an empty string rather than the input.
        String result = "";
        Date date1 = parse(date);
        if (date1 == null) return result;
        Date nowDate = new Date();
        //获得两个时间的差
        long second = (nowDate.getTime() - date1.getTime()) / 1000;

        if (second < 60) {
            result = "刚刚";
        } else if (second < 3600) {
            // For example, 150 seconds gives 2, shown as "2分钟前".
            long minute = second / 60;
            result = minute + "分钟前";
        } else {
            // Hours are not capped at a day; for example, 90000 seconds gives "25小时前".
            long hour = second / 3600;
            result = hour + "小时前";
        }
        return result;
    }

    /**
     * 判断两个日期是否为同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Year, month and day of month are compared in the default time zone, ignoring the time of
        // day.
        boolean flag = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return flag;
    }
}
