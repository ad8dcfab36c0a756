/*
 * Formats dates and re-formats server date strings. parse picks a candidate pattern by the trimmed
 * length of the input. The string formatters print the parsed date through a given format, or
 * return the input text unchanged when it cannot be parsed. SimpleDateFormat is not thread-safe,
 * so within this class the shared constants are used only under a lock on the instance.
 */
package com.alnerio.apps.qualitydev.component.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 日期，例如 2017-05-20
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 日期和时间，例如 2017-05-20 14:30
     */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * 完整时间，例如 2017-05-20 14:30:00
     */
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 服务器日期字符串可能的格式
     */
    private static final String[] SERVER_PATTERNS = {"yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};

    /**
     * 完整时间格式 yyyy-MM-dd HH:mm:ss
     */
    public static String format(Date date) {
        // A new formatter on each call shares no state between threads; a null date throws
        // NullPointerException from SimpleDateFormat.
        return new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).format(date);
    }

    public static String format(Date date, SimpleDateFormat format) {
        // Locks on the passed format itself, so threads that use the same shared instance take
        // turns.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * 按 pattern 格式化；没有日期时为空串
     */
    public static String format(Date date, String pattern) {
        // A null date gives ""; an invalid pattern throws IllegalArgumentException from the
        // SimpleDateFormat constructor.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把服务器返回的日期字符串按 format 重新格式化；无法解析时原样返回，null 返回空串
     */
    public static String format(String dateText, SimpleDateFormat format) {
        if (TextUtils.isEmpty(dateText)) {
            return "";
        }
        Date date = parse(dateText);
        // Text that parse rejects is returned unchanged, so a value like "pending" is displayed as
        // it came.
        return date == null ? dateText : format(date, format);
    }

    /**
     * 服务器日期字符串显示为日期和时间
     */
    public static String formatTime(String dateText) {
        return format(dateText, DEFAULT_FORMAT);
    }

    /**
     * 服务器日期字符串显示为日期
     */
    public static String formatDate(String dateText) {
        return format(dateText, DATE_FORMAT);
    }

    /**
     * 按服务器可能的格式依次解析，全部失败返回 null
     */
    public static Date parse(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            // The five pattern lengths all differ (14, 19, 16, 10 and 8), so at most one pattern
            // is tried. Text of any other length, for example with milliseconds, gives null.
            if (pattern.length() != dateText.trim().length()) {
                continue;
            }
            try {
                SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over into the next year.
                parser.setLenient(false);
                // No time zone is set on the parser, so the text is read in the device's default
                // time zone.
                return parser.parse(dateText.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
