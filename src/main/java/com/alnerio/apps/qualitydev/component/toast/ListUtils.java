/*
 * Static helpers that turn a possibly null list into a usable one, plus small tools for dp
 * conversion, click debouncing, header-safe strings and URL query parsing. The alias methods
 * forward either to safeList or to copy, and the choice matters. safeList returns the caller's own
 * list, so later changes show up in the original, while copy returns a detached list.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表的空值处理与复制，以及几个尺寸/点击小工具
 */
public class ListUtils {

    /**
     * 两次允许的点击之间的最小间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 800;
    /**
     * One value shared by every caller of isClickAllowed, so an allowed click anywhere blocks the
     * next click anywhere within the interval; it starts at 0.
     */
    private static long lastClickTime;

    /**
     * null 时返回新的空列表，否则返回原列表
     */
    public static <T> List<T> safeList(List<T> list) {
        // A new empty list is made on each null call, so adding to it affects no stored field.
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return safeList(list);
    }

    public static <T> List<T> ensureNotNull(List<T> list) {
        return safeList(list);
    }

    public static <T> List<T> ensureList(List<T> list) {
        return safeList(list);
    }

    public static <T> List<T> nonNull(List<T> list) {
        return safeList(list);
    }

    /**
     * 复制为新列表；null 时返回空列表
     */
    public static <T> List<T> copy(List<? extends T> list) {
        // A shallow copy: element objects are shared with the source list.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static <T> List<T> copyOf(List<? extends T> list) {
        return copy(list);
    }

    public static <T> List<T> copyList(List<? extends T> list) {
        return copy(list);
    }

    public static <T> List<T> normalize(List<? extends T> list) {
        return copy(list);
    }

    public static <T> List<T> toTemplates(List<? extends T> list) {
        return copy(list);
    }

    /**
     * 不做检查的列表类型转换
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> cast(List<?> list) {
        // No runtime check happens; a wrong T shows up later as a ClassCastException where an
        // element is read.
        return (List<T>) list;
    }

    /**
     * 数组转为可修改的列表
     */
    public static <T> List<T> asList(T[] array) {
        // Arrays.asList alone gives a fixed-size list backed by the array; wrapping it in
        // ArrayList allows add and remove and detaches the list from the array.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * dp 转 px
     */
    public static int toPixels(Context context, int dp) {
        // applyDimension returns a float that the cast truncates; 3 dp at density 1.5 is 4.5,
        // returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        return toPixels(context, dp);
    }

    /**
     * 防止连续点击：距上次允许的点击超过 CLICK_INTERVAL 才返回 true
     */
    public static boolean isClickAllowed() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or block clicks.
        long now = SystemClock.elapsedRealtime();
        // Strictly greater than the interval, so a click exactly 800 ms after the last allowed one
        // is refused and one at 801 ms passes; refused clicks do not reset the timer.
        if (now - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 去掉不能放进 http 头的字符（控制字符和非 ASCII 字符）；null 时返回空串
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The same filter as DeviceStrings.normalize but without a trim, so spaces at either
            // end are kept.
            if (c > '\u001f' && c < '\u007f') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 取出 url 中 ? 之后的参数（a=1&b=2），按出现顺序；url 为 null 或没有参数时返回空表
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only the first ? counts; a later ? stays inside the names or values.
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 requires a non-empty name: "=x" is stored whole as a key with an empty value,
            // and "?a=1&&b=" gives {a=1, b=}. Values are not URL-decoded, and a repeated name
            // overwrites the earlier value but keeps its first position.
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                params.put(pair, "");
            }
        }
        return params;
    }
}
