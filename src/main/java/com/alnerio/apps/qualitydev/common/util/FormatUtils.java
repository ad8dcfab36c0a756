/*
 * Formats text with the device's default locale and never throws for a bad format.
 */
package com.alnerio.apps.qualitydev.common.util;

import java.util.Locale;

/**
 * String.format 的封装，格式与参数不符时返回原格式串
 */
public class FormatUtils {

    public static String format(String format, Object... args) {
        if (format == null) {
            // A null format gives the empty string, not "null".
            return "";
        }
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
