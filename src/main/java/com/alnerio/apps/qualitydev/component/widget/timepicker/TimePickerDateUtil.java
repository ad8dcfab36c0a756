/*
 * Small helpers that turn text into a Date and back using the two shared formats. They return null
 * or an empty string instead of throwing for missing or unparseable input.
 */
package com.alnerio.apps.qualitydev.component.widget.timepicker;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器用到的日期解析和格式化
 */
public class TimePickerDateUtil {

    /**
     * 默认日期格式
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 完整的日期时间格式，用于解析各个滚轮拼出的时间
     */
    public static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * @return 解析失败或文字为空时返回 null
     */
    public static Date parseDate(String text, SimpleDateFormat format) {
        // Null or empty text gives null, as does a null format.
        if (TextUtils.isEmpty(text) || format == null) {
            return null;
        }
        try {
            // parse(String) reads only as much of the text as the pattern needs, so extra trailing
            // characters do not by themselves produce null.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getCalendarField(Date date, int field) {
        // Calendar.getInstance uses the default time zone, so fields such as the hour follow the
        // device setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        // Missing input gives an empty string rather than null, so the result can be displayed
        // directly.
        if (date == null || format == null) {
            return "";
        }
        return format.format(date);
    }
}
