/*
 * Reads flags and integers that arrive as strings.
 */
package com.alnerio.apps.qualitydev.utils.other;

/**
 * 服务端以字符串下发的数字与标志位："1"/"true" 为真，非数字按 0 处理
 */
public class NumberParser {

    public static boolean toBoolean(String text) {
        // Null gives false, and only exactly "1" counts as a digit flag, so " 1" and "2" are
        // false.
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    public static boolean parseBoolean(String text) {
        return toBoolean(text);
    }

    public static int toInt(String text) {
        try {
            // Catching RuntimeException covers both null, which throws from trim, and
            // NumberFormatException: " 12 " gives 12, while "1.5" gives 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
