/*
 * Null-tolerant string checks for form input, plus integer parsing and HTML conversion delegated
 * to HtmlUtils.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.text.Spanned;
import android.text.TextUtils;

import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

import java.util.regex.Pattern;

/**
 * 字符串判断与转换
 */
public class StringUtils {

    /**
     * 1 开头的 11 位手机号
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 5 到 11 位、不以 0 开头的 QQ 号
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    /**
     * 6 到 16 位的字母、数字或下划线
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");

    /**
     * Empty means null or length 0, so a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isMobile(String str) {
        // Each validator returns false for null instead of passing null to the matcher, which
        // would throw.
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isQQ(String str) {
        return str != null && QQ.matcher(str).matches();
    }

    public static boolean isPassword(String str) {
        // By default \w is ASCII letters, digits and underscore, so "abc_123" passes, while
        // "abc-123" and a 17-character string fail.
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * 转成整数，空或不是整数时为 0
     */
    public static int toInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. A value beyond int range such as
            // "3000000000" throws NumberFormatException and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String nullToEmpty(String str) {
        // Callers can set or join the result without a null check.
        return str == null ? "" : str;
    }

    public static Spanned fromHtml(String html) {
        // Conversion is left entirely to HtmlUtils.toSpanned.
        return HtmlUtils.toSpanned(html);
    }
}
