package com.mivirel.device.base.util;

import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /** The hour of the day, 0 to 23. */
    public static int getHour(Date date) {
        // Uses the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The weekday's name, 0 (Sunday) to 6 (Saturday). */
    public static String getWeekName(int day) {
        // A day outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return WEEK_NAMES[day];
    }

    /** 0 (Sunday) to 6 (Saturday). */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); minus 1 gives the WEEK_NAMES index.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** "yyyy-MM-dd HH:mm:ss"; text in another form reads as now. */
    public static Date parseDate(String text) {
        return parse("yyyy-MM-dd HH:mm:ss", text);
    }

    private static Date parse(String pattern, String text) {
        try {
            // A new formatter per call, since SimpleDateFormat instances are not thread-safe to
            // share. Text after the pattern's last field is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception e) {
            // Any failure, null text included, yields the current time, so callers cannot tell bad
            // input from now.
            return new Date();
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static long toMillis(String text) {
        return parseDate(text).getTime();
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String format(Date date) {
        return formatDateTime(date);
    }

    /** "yyyy-MM-dd HH:mm" as epoch millis; text in another form reads as now. */
    public static long parseDateTime(String text) {
        return parse("yyyy-MM-dd HH:mm", text).getTime();
    }
}
