/*
 * Converts server field strings into a color int or a boolean.
 */
package com.alnerio.apps.qualitydev.utils.other;

import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

/**
 * 服务端字段的转换
 */
public class ConvertUtils {

    public static int toColor(String color) {
        return ColorUtils.parseColor(color);
    }

    /**
     * "1" 或 "true" 为真
     */
    public static boolean toBoolean(String flag) {
        // Null is false; "TRUE" counts, "yes" does not.
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }
}
