package com.alnerio.apps.qualitydev.utils.other;

/**
 * 数字转换
 */
public class NumberUtils {

    /**
     * 转成 float；空串或格式不对时抛 NumberFormatException，null 时抛 NullPointerException
     */
    public static float toFloat(String str) {
        return Float.parseFloat(str.trim());
    }
}
